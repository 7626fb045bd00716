/*
 * Stand-in: a small working replacement of the enterprise server behind Constants.DOMAIN, which
 * can't be had here. It serves the app's calls on a loopback port, computing every answer from its
 * state: stubs/seed.json plus what the app has sent. Its JSON keys are those of the app's POJOs.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class EnterpriseServer {

    static final String PATH = "/bee-enterpriseapp/authenticate/";
    static final String SEED = "stubs/seed.json";

    private final HttpServer server;
    private final Set<String> keys = new HashSet<>();
    private JsonObject state;

    private EnterpriseServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    /** Starts the server on the port (0: any free one). */
    public static EnterpriseServer start(int port) throws IOException {
        return new EnterpriseServer(port);
    }

    /** The value for Constants.DOMAIN: the base URL every app call is built from. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH.substring(0, PATH.length() - 1);
    }

    /** Back to the seed: what was sent and every key handed out are forgotten. */
    public synchronized void reset() throws IOException {
        state = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        state.add("locationTraces", new JsonArray());
        keys.clear();
    }

    /** A copy of one part of the state: users, categories, customers, quotations, salesOrders, locationTraces. */
    public synchronized JsonArray state(String part) {
        return state.getAsJsonArray(part).deepCopy();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring(PATH.length());
        JsonObject body = readBody(exchange);
        JsonObject answer;
        if (call.equals("login")) {
            answer = login(body);
        } else if (!keys.contains(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")))) {
            send(exchange, 401, status("FAIL"));
            return;
        } else {
            switch (call) {
                case "getCategoriesAndProducts": answer = listed("categories", state.getAsJsonArray("categories")); break;
                case "CustomerSearch": answer = listed("customers", matching(state.getAsJsonArray("customers"), body)); break;
                case "updateCustomer": answer = updateCustomer(body); break;
                case "updateQuotation": answer = updateQuotation(body); break;
                case "getQuotations": answer = listed("quotations", matching(quotations(), body)); break;
                case "updateSalesOrder": answer = updateSalesOrder(body); break;
                case "getSalesOrderSearchResult": answer = listed("salesOrders", matching(salesOrders(false), body)); break;
                case "getActiveSalesOrders": answer = listed("salesOrders", salesOrders(true)); break;
                case "addmylocation": answer = addLocation(body); break;
                default: send(exchange, 404, status("FAIL")); return;
            }
        }
        send(exchange, 200, answer);
    }

    private JsonObject login(JsonObject body) {
        for (JsonElement user : state.getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            if (u.get("userName").equals(body.get("userName")) && u.get("password").equals(body.get("password"))) {
                String key = UUID.randomUUID().toString();
                keys.add(key);
                JsonObject answer = status("SUCCESS");
                answer.addProperty("authenticationKey", key);
                return answer;
            }
        }
        return status("FAIL");
    }

    private JsonObject updateCustomer(JsonObject body) {
        JsonArray customers = state.getAsJsonArray("customers");
        JsonArray stored = new JsonArray();
        for (JsonElement sent : body.getAsJsonArray("customers")) {
            JsonObject customer = sent.getAsJsonObject().deepCopy();
            String id = text(customer, "customerId");
            if (id.equals("-1")) {
                int next = nextId(customers, "customerId");
                customer.addProperty("customerId", String.valueOf(next));
                customer.addProperty("displayId", String.format("CUS%03d", next));
                customers.add(customer);
            } else {
                int index = indexOf(customers, "customerId", id);
                if (index < 0) {
                    return status("FAIL");
                }
                customer.addProperty("displayId", text(customers.get(index).getAsJsonObject(), "displayId"));
                customers.set(index, customer);
            }
            stored.add(customer);
        }
        return listed("customers", stored);
    }

    private JsonObject updateQuotation(JsonObject body) {
        JsonArray quotations = state.getAsJsonArray("quotations");
        JsonArray ids = new JsonArray();
        for (JsonElement sent : body.getAsJsonArray("quotations")) {
            JsonObject quotation = sent.getAsJsonObject().deepCopy();
            String mode = text(quotation, "newOrUpdate");
            quotation.remove("newOrUpdate");
            for (JsonElement line : quotation.getAsJsonArray("quotationDetails")) {
                line.getAsJsonObject().remove("check");
            }
            if (indexOf(state.getAsJsonArray("customers"), "customerId", text(quotation, "customerId")) < 0) {
                return status("FAIL");
            }
            if (mode.equals("new")) {
                quotation.addProperty("quotationId", nextId(quotations, "quotationId"));
                quotations.add(quotation);
            } else if (mode.equals("update")) {
                int index = indexOf(quotations, "quotationId", text(quotation, "quotationId"));
                if (index < 0) {
                    return status("FAIL");
                }
                quotations.set(index, quotation);
            } else {
                return status("FAIL");
            }
            ids.add(quotation.get("quotationId"));
        }
        JsonObject answer = status("SUCCESS");
        answer.add("quotationIds", ids);
        return answer;
    }

    private JsonObject updateSalesOrder(JsonObject body) {
        JsonArray orders = state.getAsJsonArray("salesOrders");
        JsonArray ids = new JsonArray();
        for (JsonElement sent : body.getAsJsonArray("salesOrders")) {
            JsonObject order = sent.getAsJsonObject().deepCopy();
            if (indexOf(state.getAsJsonArray("customers"), "customerId", text(order, "customerId")) < 0) {
                return status("FAIL");
            }
            int lineId = 0;
            for (JsonElement o : orders) {
                lineId = Math.max(lineId, nextId(o.getAsJsonObject().getAsJsonArray("salesOrderDetails"), "orderDetailId") - 1);
            }
            for (JsonElement l : order.getAsJsonArray("salesOrderDetails")) {
                JsonObject line = l.getAsJsonObject();
                line.addProperty("orderDetailId", ++lineId);
                line.addProperty("deliveredQuantity", 0);
                line.addProperty("cancelledQuantity", 0);
                line.add("listTransactions", new JsonArray());
            }
            order.addProperty("orderId", nextId(orders, "orderId"));
            order.addProperty("active", true);
            orders.add(order);
            ids.add(order.get("orderId"));
        }
        JsonObject answer = status("SUCCESS");
        answer.add("salesOrderIds", ids);
        return answer;
    }

    private JsonObject addLocation(JsonObject body) {
        JsonArray traces = state.getAsJsonArray("locationTraces");
        traces.addAll(body.getAsJsonArray("locationTraces"));
        JsonObject answer = status("SUCCESS");
        answer.addProperty("kept", traces.size());
        return answer;
    }

    /** Quotations as the app reads them: display keys, customer fields and full products filled in. */
    private JsonArray quotations() {
        JsonArray out = new JsonArray();
        for (JsonElement q : state.getAsJsonArray("quotations")) {
            JsonObject quotation = withCustomer(q.getAsJsonObject(), String.format("QUO%03d", q.getAsJsonObject().get("quotationId").getAsInt()));
            fillProducts(quotation.getAsJsonArray("quotationDetails"));
            out.add(quotation);
        }
        return out;
    }

    private JsonArray salesOrders(boolean activeOnly) {
        JsonArray out = new JsonArray();
        for (JsonElement o : state.getAsJsonArray("salesOrders")) {
            if (activeOnly && !o.getAsJsonObject().get("active").getAsBoolean()) {
                continue;
            }
            JsonObject order = withCustomer(o.getAsJsonObject(), String.format("SO%03d", o.getAsJsonObject().get("orderId").getAsInt()));
            fillProducts(order.getAsJsonArray("salesOrderDetails"));
            out.add(order);
        }
        return out;
    }

    private JsonObject withCustomer(JsonObject record, String displayKey) {
        JsonObject out = record.deepCopy();
        out.addProperty("displayKey", displayKey);
        int index = indexOf(state.getAsJsonArray("customers"), "customerId", text(record, "customerId"));
        if (index >= 0) {
            JsonObject customer = state.getAsJsonArray("customers").get(index).getAsJsonObject();
            out.addProperty("customerDisplayKey", text(customer, "displayId"));
            out.addProperty("customerFirstName", text(customer, "firstName"));
            out.addProperty("customerLastName", text(customer, "lastName"));
            out.addProperty("customerEmailId", text(customer, "email"));
            out.addProperty("customerMobile", text(customer, "mobile"));
        }
        return out;
    }

    private void fillProducts(JsonArray lines) {
        for (JsonElement l : lines) {
            String id = productId(l);
            for (JsonElement c : state.getAsJsonArray("categories")) {
                for (JsonElement p : c.getAsJsonObject().getAsJsonArray("products")) {
                    if (text(p.getAsJsonObject(), "productId").equals(id)) {
                        l.getAsJsonObject().add("product", p.deepCopy());
                    }
                }
            }
        }
    }

    /** The records whose fields equal (ignoring case) every non-empty field of the query. */
    private static JsonArray matching(JsonArray records, JsonObject query) {
        JsonArray out = new JsonArray();
        for (JsonElement r : records) {
            boolean all = true;
            for (String field : query.keySet()) {
                String wanted = text(query, field).trim();
                if (!wanted.isEmpty() && !text(r.getAsJsonObject(), field).equalsIgnoreCase(wanted)) {
                    all = false;
                }
            }
            if (all) {
                out.add(r.deepCopy());
            }
        }
        return out;
    }

    private static String productId(JsonElement line) {
        return text(line.getAsJsonObject().getAsJsonObject("product"), "productId");
    }

    private static int nextId(JsonArray records, String field) {
        int max = 0;
        for (JsonElement r : records) {
            max = Math.max(max, Integer.parseInt(text(r.getAsJsonObject(), field)));
        }
        return max + 1;
    }

    private static int indexOf(JsonArray records, String field, String value) {
        for (int i = 0; i < records.size(); i++) {
            if (text(records.get(i).getAsJsonObject(), field).equals(value)) {
                return i;
            }
        }
        return -1;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject listed(String name, JsonArray records) {
        JsonObject answer = status("SUCCESS");
        answer.add(name, records);
        return answer;
    }

    private static JsonObject status(String statusMessage) {
        JsonObject message = new JsonObject();
        message.addProperty("statusMessage", statusMessage);
        JsonObject answer = new JsonObject();
        answer.add("message", message);
        return answer;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
    }

    private static void send(HttpExchange exchange, int code, JsonObject answer) throws IOException {
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Alone: java stub.EnterpriseServer PORT */
    public static void main(String[] args) throws IOException {
        EnterpriseServer server = start(Integer.parseInt(args[0]));
        System.out.println("Enterprise server stand-in at " + server.url());
    }
}
