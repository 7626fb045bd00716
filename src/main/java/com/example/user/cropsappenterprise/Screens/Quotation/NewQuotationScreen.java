/*
 * Collects up to five customer search fields, checks them, then looks for matching customers
 * either on the server or in the local customer database, depending on connectivity at the moment
 * of the tap. Both paths put the matches into the held CustomersList and pass it under the
 * "customerList" extra to NewQuotationScreenList; an empty result shows an alert instead. Server
 * matches are also written into the local database, which is how later offline searches can find
 * them. init must run before the click listener can fire, since it creates the connection
 * detector, Gson, database helper and list that both search paths use.
 */
package com.example.user.cropsappenterprise.Screens.Quotation;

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
 * Activity holding the search form; the String fields keep the values read from the form on the
 * last tap that passed validation.
 */
public class NewQuotationScreen extends AppCompatActivity {
    EditText et_customer_id, et_first_name, et_last_name, et_email, et_phone;
    String customer_id, first_name, last_name, email, phone;
    Button btn_search;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    Gson gson;
    CustomersDB customersDB;
    CustomersList customersList;
    /**
     * Used both as the tag the request is queued under and as the prefix of the Volley log tag.
     */
    private String mSearchCustomerScreenTag = "NewQuotationScreen";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_quotation_screen);
        init();
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inputs are read and connectivity checked only after validation passes, so an
                // invalid form starts no search and leaves the previous field values in place.
                if (validateAll()){
                    customer_id = et_customer_id.getText().toString();
                    first_name = et_first_name.getText().toString();
                    last_name = et_last_name.getText().toString();
                    email = et_email.getText().toString();
                    phone = et_phone.getText().toString();
                    // Connectivity is sampled on each tap, so the same form can go to the server
                    // on one tap and to the local database on the next.
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent){
                        SearchFromServerDB(customer_id, first_name, last_name, email, phone);
                    }else {
                        SearchFromLocalDB(customer_id, first_name, last_name, email, phone);
                    }
                }

            }
        });
    }

    /**
     * Offline path: the result replaces the held list and opens the list screen, as the online path
     * does; an alert is shown when nothing matches.
     */
    private void SearchFromLocalDB(String customer_id, String first_name, String last_name, String email, String phone){
        customersList.setCustomers( customersDB.searchCustomer(customer_id, first_name, last_name, email, phone));
        if (customersList.getCustomers().size() <= 0){
            UtilityMethods.messageAlert(NewQuotationScreen.this, "Result", "Customer Not Found..!");
        }else {
            Intent i = new Intent(NewQuotationScreen.this, NewQuotationScreenList.class);
            i.putExtra("customerList", customersList);
            startActivity(i);
        }
    }

    /**
     * Posts the search fields as JSON to Constants.SEARCH_CUSTOMER, with a progress dialog shown
     * until the response or error callback dismisses it; blank fields are sent as empty strings.
     */
    private void SearchFromServerDB(String customer_id, String first_name, String last_name, String email, String phone){
        UtilityMethods.progressDialogShow(NewQuotationScreen.this, "Please Wait....!", "Customer Searching..");
        JSONObject obj = new JSONObject();
        try {
            obj.put("displayId", customer_id);
            obj.put("firstName", first_name);
            obj.put("lastName", last_name);
            obj.put("email", email);
            obj.put("mobile", phone);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This method returns right after queuing; the listeners below run later, when Volley
        // delivers the reply.
        final JsonObjectRequest searchRequest = new JsonObjectRequest(Request.Method.POST,
                Constants.SEARCH_CUSTOMER, obj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A reply counts as a hit only when its message object's status equals
                    // Constants.SUCCESS and the parsed list is non-empty; any other status gives
                    // the same not-found alert as an empty list.
                    if (response.getJSONObject(Constants.MESSAGE).getString(Constants.STATUS_MESSAGE).equals(Constants.SUCCESS)){
                        // The whole response is mapped onto CustomersList by Gson, replacing the
                        // list created in init.
                        customersList = gson.fromJson(response.toString(), CustomersList.class);
                        if (customersList.getCustomers().size() != 0){
                            // Storing server matches here is what lets SearchFromLocalDB return
                            // them when the device is offline.
                            customersDB.addToCustomerDB(customersList.getCustomers());
                            Intent i = new Intent(NewQuotationScreen.this, NewQuotationScreenList.class);
                            i.putExtra("customerList", customersList);
                            startActivity(i);
                        }else {
                            UtilityMethods.messageAlert(NewQuotationScreen.this, "Result", "Customer Not Found");
                        }
                    }else {
                        UtilityMethods.messageAlert(NewQuotationScreen.this, "Result", "Customer Not Found");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch so the dialog closes even when the response lacks the
                // message object or status key and a JSONException is caught.
                UtilityMethods.progressDialogDismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(mSearchCustomerScreenTag+"Volley", "Error: " + error.getMessage());
                UtilityMethods.progressDialogDismiss();
                UtilityMethods.exceptionHandler(error, NewQuotationScreen.this);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The Authorization header carries the stored authentication key, or the literal
                // "false" when none has been stored.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", StoreData.getString(getApplicationContext(), Constants.AUTHENTICATION_KEY, "false"));
                return params;
            }
        };
        // A 30000 ms timeout with zero retries: a slow server fails once after 30 seconds and goes
        // to the error listener instead of being posted again.
        searchRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(searchRequest, mSearchCustomerScreenTag);
    }

    /**
     * Binds the form views and creates the helpers used by the click handler and both search
     * paths; onCreate calls it before setting the listener.
     */
    private void init() {
        et_customer_id = (EditText) findViewById(R.id.et_customer_id);
        et_first_name  = (EditText) findViewById(R.id.et_first_name);
        et_last_name   = (EditText) findViewById(R.id.et_last_name);
        et_email       = (EditText) findViewById(R.id.et_email);
        et_phone       = (EditText) findViewById(R.id.et_phone);
        btn_search     = (Button)   findViewById(R.id.btn_search);
        cd = new ConnectionDetector(this);
        gson = new Gson();
        customersDB = new CustomersDB(this);
        customersList = new CustomersList();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Returns false and shows one alert for the first rule that fails, in order: all fields empty,
     * customer ID longer than 9 characters, phone given but not exactly 10 characters, or a given
     * ID, first name, last name or email shorter than 3 characters.
     */
    private boolean validateAll() {
        boolean flag = true;
        if (et_customer_id.getText().toString().equals("") && et_first_name.getText().toString().equals("")
                && et_last_name.getText().toString().equals("") && et_email.getText().toString().equals("")
        && et_phone.getText().toString().equals("")){
            flag = false;
            UtilityMethods.messageAlert(NewQuotationScreen.this, "Warning", "Fill any one detail.!");
        }else if (et_customer_id.getText().toString().length() > 9) {
            flag = false;
            UtilityMethods.messageAlert(NewQuotationScreen.this, "Customer ID", "Please Enter a Valid Customer ID");
        }else if (et_phone.getText().toString().length() > 0 && et_phone.getText().toString().length() < 10 || et_phone.getText().toString().length() > 10) {
            flag = false;
            UtilityMethods.messageAlert(NewQuotationScreen.this, "Mobile Number", "Please Enter a Valid Mobile Number");
        }else if ((!et_customer_id.getText().toString().equals("") && et_customer_id.getText().toString().length() < 3) || (et_first_name.getText().toString().length() < 3 && !et_first_name.getText().toString().equals(""))
                || (!et_last_name.getText().toString().equals("") && et_last_name.getText().toString().length() < 3) || (!et_email.getText().toString().equals("") && et_email.getText().toString().length() < 3) || (!et_phone.getText().toString().equals("") && et_phone.getText().toString().equals(""))){
            // For example, a first name "Al" with every other field empty passes the first three
            // checks and stops here.
            flag = false;
            UtilityMethods.messageAlert(NewQuotationScreen.this, "Warning", "Minimum 3 characters required to search");
        }
        return flag;
    }
}
