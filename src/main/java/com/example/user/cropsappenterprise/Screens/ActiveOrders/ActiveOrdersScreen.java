/*
 * Shows the signed-in user's active sales orders and opens one when it is tapped. onCreate first
 * binds views and helpers, then checks connectivity: with a connection it loads from the server,
 * otherwise it takes the local path. The server path shows a progress dialog and queues an
 * authenticated GET on the app-wide Volley queue. On a success status, Gson parses the whole
 * response into an order list that feeds the adapter; any other status, or a network error,
 * dismisses the dialog and shows a message. A tapped row's SalesOrder is passed as an intent extra
 * to ActiveOrdersScreenList.
 */
package com.example.user.cropsappenterprise.Screens.ActiveOrders;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
import com.example.user.cropsappenterprise.Pojo.Customer.ActiveOrders.SalesOrder;
import com.example.user.cropsappenterprise.R;
import com.example.user.cropsappenterprise.Utils.Constants;
import com.example.user.cropsappenterprise.Utils.StoreData;
import com.example.user.cropsappenterprise.Utils.UtilityMethods;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveOrdersScreen extends AppCompatActivity {

    private ProgressDialog pDialog;
    ActiveOrdersList activeOrdersList;
    ConnectionDetector cd;
    Boolean isInternetPresent =false;

    ActiveOrderAdapter activeOrderAdapter;
    Gson gson;
    ListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activer_orders_screen);
        // init must run first, because initializeActiveOrders uses the connection detector, the
        // Gson instance and the list view that it creates.
        init();
        initializeActiveOrders();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item at the tapped position is the SalesOrder taken from
                // activeOrdersList when the adapter was built.
                SalesOrder salesOrder = (SalesOrder) listView.getAdapter().getItem(position);
                Intent i = new Intent(ActiveOrdersScreen.this,ActiveOrdersScreenList.class);
                // ActiveOrdersScreenList reads this back with getSerializableExtra under the same
                // "salesOrder" key, so the key and SalesOrder's serializability must stay in step.
                i.putExtra("salesOrder",salesOrder);
                startActivity(i);


            }
        });
    }

    private void initializeActiveOrders() {
        // The result is stored in the field and decides which load path runs each time this is
        // called.
        isInternetPresent = cd.isConnectingToInternet();
        if(isInternetPresent){
            getFromServerDB();
        }
        else {
            getFromLocalDB();
        }

    }

    public void getFromServerDB(){
        UtilityMethods.progressDialogShow(ActiveOrdersScreen.this,"Please Wait....!","Loading Order Details");
        JsonObjectRequest getactiveorders = new JsonObjectRequest(Request.Method.GET,
                Constants.ACTIVE_ORDERS , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("Response", response.toString());
                try {
                    // Success means response.message.statusMessage equals Constants.SUCCESS; if
                    // the message object or field is absent, a JSONException is thrown and caught
                    // below.
                    if(response.getJSONObject(Constants.MESSAGE).getString(Constants.STATUS_MESSAGE).equals(Constants.SUCCESS))
                    {
                        // The full response string is parsed, so ActiveOrdersList has to mirror
                        // the top-level JSON shape, not just the orders array.
                        activeOrdersList = gson.fromJson(response.toString(), ActiveOrdersList.class);
                        activeOrderAdapter = new ActiveOrderAdapter(ActiveOrdersScreen.this, R.layout.active_order_listdetails, activeOrdersList.getSalesOrders());
                        listView.setAdapter(activeOrderAdapter);
                        UtilityMethods.progressDialogDismiss();
                    }
                    else
                    {
                        UtilityMethods.progressDialogDismiss();
                        UtilityMethods.messageAlert(ActiveOrdersScreen.this,"Result","There are no active Orders..!");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("ActiveOrdersScreenVolley", "Error: " + error.getMessage());
                UtilityMethods.progressDialogDismiss();
                UtilityMethods.exceptionHandler(error,ActiveOrdersScreen.this);

            }

        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                // The stored authentication key is sent as the Authorization header, with "false"
                // given as the fallback argument when it is read.
                headers.put("Authorization",StoreData.getString(getApplicationContext(), Constants.AUTHENTICATION_KEY,"false"));
                return headers;
            }

        };
        // Each attempt gets a 30000 ms timeout and 0 retries, so a single timeout reaches the
        // error listener at once.
        getactiveorders.setRetryPolicy(new DefaultRetryPolicy(30000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().addToRequestQueue(getactiveorders,"ActiveOrdersScreen");
    }

    private void getFromLocalDB() {

    }

    /**
     * Finds the order list view and creates the connection detector and Gson parser that the
     * loading methods rely on.
     */
    private void init() {
        listView = findViewById(R.id.listview1);
        cd = new ConnectionDetector(getApplicationContext());
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        gson = new Gson();

    }
}
