/*
 * Runs a five-field customer search: each button press runs validateAll, copies the field texts
 * into the string fields, then checks connectivity and picks the server path or the local path.
 * Both paths put their result into the shared customersList field. When that list is non-empty,
 * they pass it under the "customerList" extra to SearchCustomerScreenList. The server path shows a
 * progress dialog, queues an authorized Volley POST and closes the dialog in the response or error
 * callback. It also hands each hit to customersDB before opening the list.
 */
package com.example.user.cropsappenterprise.Screens.CustomerInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.example.user.cropsappenterprise.App.app.AppController;
import com.example.user.cropsappenterprise.Connection.ConnectionDetector;
import com.example.user.cropsappenterprise.LocalDB.CustomersDB;
import com.example.user.cropsappenterprise.Pojo.Customer.CustomersList;
import com.example.user.cropsappenterprise.R;
import com.example.user.cropsappenterprise.Utils.Constants;
import com.example.user.cropsappenterprise.Utils.StoreData;
import com.example.user.cropsappenterprise.Utils.UtilityMethods;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search form for customers. Online it queries the server, offline it looks in the local customer
 * table; either way it opens the result list on a hit and alerts when nothing matches.
 */
public class SearchCustomerScreen extends AppCompatActivity {

    ConnectionDetector cd;
    /**
     * Holds only the latest connectivity answer; it is overwritten on each valid click before it
     * is read.
     */
    Boolean isInternetPresent = false;
    Gson gson;
    EditText et_customer_id,et_first_name,et_last_name,et_email,et_phone;
    Button btn_search;
    CustomersDB customersDB;
    /**
     * Shared result holder: created empty in init, refilled by the local search, replaced by the
     * parsed reply on the server path, then sent on as an intent extra.
     */
    CustomersList customersList;
    /**
     * Snapshots of the field texts taken on each valid click; they are passed on untrimmed, so
     * surrounding spaces reach both the server query and the local lookup.
     */
    String customer_id,first_name,last_name,email,phone;
    /**
     * Used both as the prefix of the Volley log tag and as the tag the request is queued under.
     */
    private String mSearchCustomerScreenTag = "SearchCustomerScreenTag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_customer_screen);

        //init method for initialize the objects
        init();

        //onclick method for the search button click
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateAll shows its own alert and returns false on bad input, so no field is
                // read and no search runs.
                if(validateAll()) {
                    customer_id = et_customer_id.getText().toString();
                    first_name = et_first_name.getText().toString();
                    last_name = et_last_name.getText().toString();
                    email = et_email.getText().toString();
                    phone = et_phone.getText().toString();

                    // Checked at each press rather than once in onCreate, so a dropped connection
                    // sends the next search to the local table.
                    isInternetPresent = cd.isConnectingToInternet();

                    //To check if internet connection available or not
                    if (isInternetPresent) {
                        //search customer name on server if exists
                        SearchFromServerDB(customer_id,first_name, last_name,email,phone);
                    } else {
                        //search customer name on local database if exists
                        SearchFromLocalDB(customer_id,first_name, last_name,email,phone);
                    }
                }
            }
        });

    }

    /**
     * Offline lookup in the local customer table, which server search results are written into. An
     * empty result shows an alert; a non-empty one opens the list, as the server path does.
     */
    private void SearchFromLocalDB(String customer_id,String first_name, String last_name,String email,String phone) {
        // Replaces the holder's contents with whatever the local table returns for the five
        // criteria, even if a server search filled it earlier.
        customersList.setCustomers(customersDB.searchCustomer(customer_id,first_name, last_name, email, phone));

        //Show an alert when no customer matched in the local database
        if(customersList.getCustomers().size() <= 0) {
            UtilityMethods.messageAlert(SearchCustomerScreen.this,
                    "Result","Customer Not Found..!");
        } else {
            Intent intent = new Intent(SearchCustomerScreen.this,SearchCustomerScreenList.class);
            // The key must match the one SearchCustomerScreenList reads with getSerializableExtra.
            intent.putExtra("customerList",customersList);
            startActivity(intent);
        }
    }

    /**
     * Posts the five criteria to Constants.SEARCH_CUSTOMER and handles the reply asynchronously;
     * the method returns as soon as the request is queued, with the progress dialog still showing.
     */
    private void SearchFromServerDB(String displayId,String first_name, String last_name,String email,String phone) {

        UtilityMethods.progressDialogShow(SearchCustomerScreen.this,
                "Please Wait....!","Customer Searching..");

        JSONObject obj = new JSONObject();
        try {
            // The customer ID field is sent as displayId and the phone as mobile; empty fields are
            // sent as empty strings rather than left out.
            obj.put("displayId",displayId);
            obj.put("firstName",first_name);
            obj.put("lastName",last_name);
            obj.put("email",email);
            obj.put("mobile",phone);
        } catch (JSONException e) {
            // A failed put is only logged, and the request still goes out with the keys added so
            // far.
            e.printStackTrace();
        }

        final JsonObjectRequest searchRequest = new JsonObjectRequest(Request.Method.POST,
                Constants.SEARCH_CUSTOMER, obj,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // Success needs a Constants.MESSAGE object whose
                            // Constants.STATUS_MESSAGE string equals Constants.SUCCESS; if either
                            // key is missing, the lookup throws and the catch below only logs it.
                            if (response.getJSONObject(Constants.MESSAGE)
                                    .getString(Constants.STATUS_MESSAGE)
                                    .equals(Constants.SUCCESS)) {

                                    // The whole response is parsed into a new CustomersList,
                                    // replacing the holder created in init.
                                    customersList = gson.fromJson(response.toString(),CustomersList.class);
                                if(customersList.getCustomers().size() != 0){
                                    // Hits are stored locally before the list opens, so the
                                    // offline path can return them later.
                                    customersDB.addToCustomerDB(customersList.getCustomers());
                                    Intent intent = new Intent(SearchCustomerScreen.this,SearchCustomerScreenList.class);
                                    intent.putExtra("customerList",customersList);
                                    startActivity(intent);
                                } else {
                                    UtilityMethods.messageAlert(SearchCustomerScreen.this,
                                            "Result","Customer Not Found");
                                }
                            } else {
                                UtilityMethods.messageAlert(SearchCustomerScreen.this,
                                        "Result","Customer Not Found");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This runs after the try/catch, so the dialog closes on a hit, after a
                        // no-match alert, and when the status fields cannot be read.
                        UtilityMethods.progressDialogDismiss();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(mSearchCustomerScreenTag + "Volley", "Error: " + error.getMessage());
                UtilityMethods.progressDialogDismiss();
                // The dialog is closed first, then the Volley error and this activity are passed
                // to UtilityMethods.exceptionHandler.
                UtilityMethods.exceptionHandler(error,SearchCustomerScreen.this);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                // The Authorization value is read from StoreData under
                // Constants.AUTHENTICATION_KEY, with "false" given as the fallback argument; it is
                // read when Volley asks for headers, not when the request is built.
                params.put("Authorization", StoreData.getString(getApplicationContext(),
                        Constants.AUTHENTICATION_KEY, "false"));
                return params;
            }
        };
        // A 30000 ms timeout and zero retries, so a slow server gives a single timeout error after
        // 30 seconds; the 1.0 backoff multiplier has no effect without retries.
        searchRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        AppController.getInstance().addToRequestQueue(searchRequest,mSearchCustomerScreenTag);
    }

    //initialize the objects defines and finds its reference from the layout
    private void init() {
        et_customer_id = (EditText)findViewById(R.id.et_customer_id);
        et_first_name = (EditText)findViewById(R.id.et_first_name);
        et_last_name = (EditText)findViewById(R.id.et_last_name);
        et_email = (EditText)findViewById(R.id.et_email);
        et_phone = (EditText)findViewById(R.id.et_phone);
        btn_search = (Button)findViewById(R.id.btn_search);
        cd = new ConnectionDetector(SearchCustomerScreen.this);
        gson = new Gson();
        customersDB = new CustomersDB(SearchCustomerScreen.this);
        // Created here so the local search has a holder to fill even before any server search has
        // run.
        customersList = new CustomersList();
    }

    //method called when back is pressed from screen
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    //method to check validation to search method
    private boolean validateAll(){
        // Checks run in a fixed order and only the first failing rule shows an alert: all fields
        // empty, then a customer ID over 9 characters, then a phone that is filled but not exactly
        // 10 characters, then any filled field under 3 characters.
        boolean result = false;

        // check if all field names empty
        if(et_customer_id.getText().toString().equals("") &&
                et_first_name.getText().toString().equals("")&&
                et_last_name.getText().toString().equals("")&&
                et_email.getText().toString().equals("")&&
                et_phone.getText().toString().equals("")){
            UtilityMethods.messageAlert(this,"Warning","Fill any one detail.!");
        } else if(et_customer_id.getText().toString().length() > 9){
            UtilityMethods.messageAlert(this,"Customer ID","Please Enter a Valid Customer ID");
        } else if(et_phone.getText().toString().length() > 0 &&
                (et_phone.getText().toString().length() < 10 || et_phone.getText().toString().length() > 10)){
            // A phone of "98765" (5 characters) fails here, so a filled phone never reaches the
            // 3-character rule below.
            UtilityMethods.messageAlert(this,"Mobile Number","Please Enter a Valid Mobile Number");
        } else if(!et_customer_id.getText().toString().equals("") && (et_customer_id.getText().toString().length() < 3) ||
                et_first_name.getText().toString().length() < 3 && !et_first_name.getText().toString().equals("") ||
                !et_last_name.getText().toString().equals("")&& et_last_name.getText().toString().length() < 3 ||
                !et_email.getText().toString().equals("") && (et_email.getText().toString().length() < 3) ||
                !et_phone.getText().toString().equals("") && et_phone.getText().toString().equals("") ) {
            // Because && binds tighter than ||, each line is its own pair: a field fails only when
            // it is filled and shorter than 3, so an ID of "12" lands here while an empty first
            // name does not.
            UtilityMethods.messageAlert(this,"Warning",
                    "Minimum 3 characters required to search");
        } else {
            result = true;
        }

        return result;
    }
}
