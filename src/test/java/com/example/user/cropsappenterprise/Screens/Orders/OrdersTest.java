/*
 * Walks the order screens. Active orders lists sales orders; one opens its lines, and a line opens
 * its transactions. The order search finds an order by number and opens its detail, then a single
 * line. Network-backed steps use awaitNext, idleUntil or awaitAlert, while screens opened from
 * data already loaded use next; text reads a TextView's current text on an activity.
 */
package com.example.user.cropsappenterprise.Screens.Orders;

import android.widget.ListView;
import android.widget.TextView;

import com.example.user.cropsappenterprise.AppTestBase;
import com.example.user.cropsappenterprise.LocalDB.CategoriesDB;
import com.example.user.cropsappenterprise.MainActivity;
import com.example.user.cropsappenterprise.R;
import com.example.user.cropsappenterprise.Screens.ActiveOrders.ActiveOrdersScreen;
import com.example.user.cropsappenterprise.Screens.ActiveOrders.ActiveOrdersScreenList;
import com.example.user.cropsappenterprise.Screens.ActiveOrders.TransactionScreen;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Active orders and order search. */
public class OrdersTest extends AppTestBase {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void activeOrdersOpenLinesThenTransactionsOrAlert() {
        signIn();
        ActiveOrdersScreen orders = start(ActiveOrdersScreen.class);
        ListView list = orders.findViewById(R.id.listview1);
        // The list adapter is only set once the orders arrive, so the test idles until it exists.
        idleUntil(() -> list.getAdapter() != null);
        assertEquals("Sales ID: SO001", rowText(list, 0, R.id.tv_sales_order_id));
        assertEquals("Phone: 9876543210", rowText(list, 0, R.id.tv_phone));

        list.performItemClick(null, 0, 0);
        ActiveOrdersScreenList lines = next(orders, ActiveOrdersScreenList.class);
        ListView lineList = lines.findViewById(R.id.listview2);
        assertEquals(2, lineList.getAdapter().getCount());
        assertEquals("Product Name: Wheat Seed", rowText(lineList, 0, R.id.tv_product_name));

        lineList.performItemClick(null, 0, 0);
        TransactionScreen transactions = next(lines, TransactionScreen.class);
        assertEquals("Doc No: DN-001", rowText(transactions.findViewById(R.id.listview), 0, R.id.tv_doc_no));

        // The second line has no transactions, so an alert shows and no screen is started.
        lineList.performItemClick(null, 1, 1);
        assertEquals("No Transaction for these particular order", alertMessage());
        assertNull(shadowOf(lines).getNextStartedActivity());
    }

    @Test
    public void unknownKeyIsRefusedAndReported() {
        // Without signIn the request is refused and the screen reports it.
        start(ActiveOrdersScreen.class);
        awaitAlert("Your session is not authorised. Please login again.");
    }

    @Test
    public void orderSearchOpensDetailAndLine() {
        signIn();
        // Opening MainActivity starts the catalogue sync. The detail screens show product and
        // category names, so the test waits until product 101 has its name.
        start(MainActivity.class);
        idleUntil(() -> new CategoriesDB(RuntimeEnvironment.getApplication()).getProductName(101).equals("Wheat Seed"));
        OrderSearchScreen search = start(OrderSearchScreen.class);
        search.et_order_number.setText("so001");
        // The order number is typed in lower case and still matches SO001.
        search.btn_search.performClick();
        OrderSearchScreenList found = awaitNext(search, OrderSearchScreenList.class);
        found.listView.performItemClick(null, 0, 0);

        OrdersDetailScreen detail = next(found, OrdersDetailScreen.class);
        assertEquals("SO001", text(detail, R.id.tv_order_id));
        assertEquals("CUS001", text(detail, R.id.customer_id));
        // A total of 2000 with a 25 percent discount gives the final 1500.
        assertEquals("2000", text(detail, R.id.tv_total_amount));
        assertEquals("1500", text(detail, R.id.tv_final_amount));
        assertEquals("25", text(detail, R.id.et_discount));
        assertEquals("Seeds", rowText(detail.listview, 0, R.id.tv_category_name));
        assertEquals("Urea", rowText(detail.listview, 1, R.id.tv_product_name));

        detail.listview.performItemClick(null, 0, 0);
        UpdateOrderScreen line = next(detail, UpdateOrderScreen.class);
        assertEquals("Wheat Seed", text(line, R.id.tv_product));
        assertEquals("Seeds", text(line, R.id.tv_category));
        assertEquals("20 Delivered", text(line, R.id.status_delivered));
        assertEquals("5 Cancelled", text(line, R.id.status_cancelled));
        assertEquals("25 Balanced", text(line, R.id.status_balance));
        // The pickup date is first shown as stored. The picker month is zero-based, so 2027, 7, 1
        // becomes 2027-8-1 and 2027, 9, 1 becomes 2027-10-1.
        assertEquals("2026-6-18", text(line, R.id.et_date_pickup));
        pickDate(line.findViewById(R.id.et_date_pickup), 2027, 7, 1);
        assertEquals("2027-8-1", text(line, R.id.et_date_pickup));
        pickDate(line.findViewById(R.id.et_date_delivery), 2027, 9, 1);
        assertEquals("2027-10-1", text(line, R.id.et_date_delivery));
        assertEquals("Main Road", text(line, R.id.et_address_delivery));
        assertEquals("Delivery", line.sp_deliver_mode.getSelectedItem().toString());
    }

    @Test
    public void orderSearchValidationAndNoMatch() {
        signIn();
        OrderSearchScreen search = start(OrderSearchScreen.class);
        // Validation first alerts when nothing is filled, then on the three-character minimum. A
        // well-formed but unknown number reaches the server and only alerts.
        search.btn_search.performClick();
        assertEquals("Fill any one detail.!", alertMessage());
        search.et_order_number.setText("SO");
        search.btn_search.performClick();
        assertEquals("Minimum 3 characters required to search", alertMessage());
        search.et_order_number.setText("SO999");
        search.btn_search.performClick();
        awaitAlert("There are no Orders..!");
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
