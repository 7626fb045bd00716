/*
 * Validates up to six order search criteria. When a connection is present, it posts them as JSON
 * with an Authorization header to Constants.GET_SALES_ORDER_SEARCH_RESULT through the app-wide
 * Volley queue. A reply with the success status and at least one sales order is parsed with Gson
 * into ActiveOrdersList and passed to OrderSearchScreenList; a non-success status or an empty list
 * shows a no-orders alert. Each click runs validateall first, then reads connectivity, then calls
 * searchOrderOnServerDB or searchOrderOnLocalDB. A progress dialog stays up from the queuing of
 * the request until its callback.
 */
package com.example.user.cropsappenterprise.Screens.Orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.user.cropsappenterprise.Adapters.ActiveOrderAdapter;
import com.example.user.cropsappenterprise.App.app.AppController;
import com.example.user.cropsappenterprise.Connection.ConnectionDetector;
import com.example.user.cropsappenterprise.Pojo.Customer.ActiveOrders.ActiveOrdersList;
import com.example.user.cropsappenterprise.R;
import com.example.user.cropsappenterprise.Utils.Constants;
import com.example.user.cropsappenterprise.Utils.StoreData;
import com.example.user.cropsappenterprise.Utils.UtilityMethods;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderSearchScreen extends AppCompatActivity {

    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    Gson gson;
    /**
     * Six criteria fields; unlike the customer search, their texts are trimmed when the request
     * body is built.
     */
    EditText et_customer_id, et_order_number, et_first_name, et_last_name, et_email, et_phone;
    Button btn_search;
    ActiveOrderAdapter activeOrderAdapter;
    ActiveOrdersList activeOrdersList;
    Map<String, String> jsonParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search_screen);

        //init method is for initialize the objects
        init();

        //search button click xml screen
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateall shows its own alert and returns false, so connectivity is not
                // checked and no request is sent.
                if (validateall()) { //check if the details are valid or not
                    // Connectivity is checked at each press; without a connection the local-search
                    // method is called instead of the server one.
                    isInternetPresent = cd.isConnectingToInternet();

                    if (isInternetPresent) { //internet available or not
                        //search on server if exists
                        searchOrderOnServerDB();
                    } else {
                        //search on local db if exists
                        searchOrderOnLocalDB();
                    }
                }
            }
        });
    }

    private void searchOrderOnLocalDB() {

    }

    //function to search if an order exists related to the given details
    private void searchOrderOnServerDB() {

        // The dialog opens before the request is queued and is closed in each response branch, in
        // the catch and in the error listener.
        UtilityMethods.progressDialogShow(OrderSearchScreen.this,
                "Please Wait....!", "Orders Searching..");

        JSONObject obj = new JSONObject();
        try {
            // Fields are read and trimmed here, at send time, rather than copied at click time;
            // empty fields are sent as empty strings.
            obj.put("customerEmailId", et_email.getText().toString().trim());
            obj.put("customerMobile", et_phone.getText().toString().trim());
            obj.put("customerLastName", et_last_name.getText().toString().trim());
            obj.put("customerFirstName", et_first_name.getText().toString().trim());
            // The customer ID field goes out as customerDisplayKey and the order number as
            // displayKey.
            obj.put("customerDisplayKey", et_customer_id.getText().toString().trim());
            obj.put("displayKey", et_order_number.getText().toString().trim());
        } catch (JSONException e) {
            // A failed put is only logged; the request still goes out with the keys added so far.
            e.printStackTrace();
        }

        final JsonObjectRequest searchRequest = new JsonObjectRequest(Request.Method.POST,
                Constants.GET_SALES_ORDER_SEARCH_RESULT, obj,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Logs the full raw response at verbose level before any parsing.
                        Log.v("Response", response.toString());
                        try {
                            // Success requires the Constants.MESSAGE object's
                            // Constants.STATUS_MESSAGE to equal Constants.SUCCESS; any other
                            // status shows the no-orders alert.
                            if (response.getJSONObject(Constants.MESSAGE)
                                    .getString(Constants.STATUS_MESSAGE)
                                    .equals(Constants.SUCCESS)) {
                                // The whole response is parsed into ActiveOrdersList, and the size
                                // of its getSalesOrders list decides between the alert and the
                                // list screen.
                                activeOrdersList = gson.fromJson(response.toString(),
                                        ActiveOrdersList.class);
                                if(activeOrdersList.getSalesOrders().size() == 0) {
                                    // Here the dialog is closed before the alert is shown, while
                                    // in the hit branch it is closed after the next screen is
                                    // started.
                                    UtilityMethods.progressDialogDismiss();
                                    UtilityMethods.messageAlert(OrderSearchScreen.this,"Result","There are no Orders..!");
                                } else {
                                    Intent orders = new Intent(OrderSearchScreen.this,OrderSearchScreenList.class);
                                    // OrderSearchScreenList reads the list back with
                                    // getSerializableExtra under this same key.
                                    orders.putExtra("activeOrdersList",activeOrdersList);
                                    startActivity(orders);
                                    UtilityMethods.progressDialogDismiss();
                                }
                            } else {
                                UtilityMethods.progressDialogDismiss();
                                UtilityMethods.messageAlert(OrderSearchScreen.this,"Result","There are no Orders..!");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The catch also closes the dialog, so a reply without the status
                            // fields does not leave it open, though no alert is shown.
                            UtilityMethods.progressDialogDismiss();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("OrderSearchScreenVolley", "Error: " + error.getMessage());
                UtilityMethods.progressDialogDismiss();
                // After the dialog closes, the Volley error and this activity are handed to
                // UtilityMethods.exceptionHandler.
                UtilityMethods.exceptionHandler(error, OrderSearchScreen.this);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                // The Authorization header comes from StoreData under
                // Constants.AUTHENTICATION_KEY, with "false" as the fallback argument, and is read
                // when Volley builds the headers.
                params.put("Authorization", StoreData.getString(getApplicationContext()
                        , Constants.AUTHENTICATION_KEY, "false"));
                return params;
            }
        };
        // A single attempt with a 30000 ms timeout; with zero retries the 1.0 backoff multiplier
        // is never applied.
        searchRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        // Queued under the tag "OrderSearchScreen", which differs from the tag used in the log
        // call above.
        AppController.getInstance().addToRequestQueue(searchRequest, "OrderSearchScreen");
    }

    //validation check for the search button click
    private boolean validateall() {
        // Uses the same rule order as the customer search, with the order number added: all six
        // empty, then customer ID over 9, then a phone that is filled but not exactly 10
        // characters, then any filled field under 3 characters; only the first failure alerts.
        boolean result = false;

        // check if all field names empty
        if (et_customer_id.getText().toString().equals("") &&
                et_first_name.getText().toString().equals("") &&
                et_last_name.getText().toString().equals("") &&
                et_email.getText().toString().equals("") &&
                et_phone.getText().toString().equals("") &&
                et_order_number.getText().toString().equals("")) {
            UtilityMethods.messageAlert(this, "Warning", "Fill any one detail.!");
        } else if (et_customer_id.getText().toString().length() > 9) {
            UtilityMethods.messageAlert(this, "Customer ID",
                    "Please Enter a Valid Customer ID");
        } else if (et_phone.getText().toString().length() > 0 &&
                (et_phone.getText().toString().length() < 10 || et_phone.getText().toString().length() > 10)) {
            UtilityMethods.messageAlert(this, "Mobile Number",
                    "Please Enter a Valid Mobile Number");
        } else if (!et_order_number.getText().toString().equals("") && et_order_number.getText().toString().length() < 3 ||
                !et_customer_id.getText().toString().equals("") && (et_customer_id.getText().toString().length() < 3) ||
                et_first_name.getText().toString().length() < 3 && !et_first_name.getText().toString().equals("") ||
                !et_last_name.getText().toString().equals("") && et_last_name.getText().toString().length() < 3 ||
                !et_email.getText().toString().equals("") && (et_email.getText().toString().length() < 3) ||
                !et_phone.getText().toString().equals("") && et_phone.getText().toString().equals("")) {
            // && binds tighter than ||, so each pair fails only for a filled field shorter than 3;
            // for example, an order number of "A1" alone gives this alert, while "A12" passes.
            UtilityMethods.messageAlert(this, "Warning",
                    "Minimum 3 characters required to search");
        } else {
            result = true;
        }
        return result;
    }

    //initialize all objects
    private void init() {
        et_customer_id = (EditText) findViewById(R.id.et_customer_id);
        et_order_number = (EditText) findViewById(R.id.et_order_number);
        et_first_name = (EditText) findViewById(R.id.et_first_name);
        et_last_name = (EditText) findViewById(R.id.et_last_name);
        et_email = (EditText) findViewById(R.id.et_email);
        et_phone = (EditText) findViewById(R.id.et_phone);
        btn_search = (Button) findViewById(R.id.btn_search);
        // The detector gets the application context here, whereas the customer search passes the
        // activity.
        cd = new ConnectionDetector(getApplicationContext());
        gson = new Gson();
    }
}
