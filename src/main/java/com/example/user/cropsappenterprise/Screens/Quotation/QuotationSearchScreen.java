/*
 * Lets the user search quotations by any of six fields. The Search button runs validateall, checks
 * connectivity, and then SearchFromServerDB posts the trimmed field values as JSON to the
 * quotations endpoint with a stored authorization key. A progress dialog opens before the request
 * and closes on every response path. An empty result shows an alert; otherwise the parsed
 * GetQuotationsList goes to QuotationSearchScreenList as an intent extra. init must run before the
 * click listener is set, because it binds the views, the connection detector and the Gson instance
 * that the later steps use.
 */
package com.example.user.cropsappenterprise.Screens.Quotation;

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
import com.example.user.cropsappenterprise.App.app.AppController;
import com.example.user.cropsappenterprise.Connection.ConnectionDetector;
import com.example.user.cropsappenterprise.Pojo.Customer.GetQuotation.GetQuotationsList;
import com.example.user.cropsappenterprise.R;
import com.example.user.cropsappenterprise.Utils.Constants;
import com.example.user.cropsappenterprise.Utils.StoreData;
import com.example.user.cropsappenterprise.Utils.UtilityMethods;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuotationSearchScreen extends AppCompatActivity {
    EditText et_customer_id,et_quotation_number,et_first_name,et_last_name,et_email,et_phone;

    Button btn_search;
    ConnectionDetector cd;
    /**
     * Refreshed on every click, so a connection lost after the screen opened is seen at the next
     * search.
     */
    Boolean isInternetPresent = false;

    Map<String, String> jsonParams;
    Gson gson;
    GetQuotationsList getQuotationList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotation_search_screen);
        init();
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isInternetPresent = cd.isConnectingToInternet();
                // validateall runs first, so its warning shows even when offline; with valid input
                // but no connection the click does nothing more.
                if(!validateall()&&isInternetPresent){
                    SearchFromServerDB();
                }

            }
        });
    }

    private void SearchFromServerDB() {
        // Shown before the request is queued and dismissed in each branch of both listeners, so
        // any new exit path must dismiss it too.
        UtilityMethods.progressDialogShow(this,"Loading","Searching...!");
        JSONObject obj = new JSONObject();
        // All six fields are sent, trimmed, with empty ones as empty strings; a JSONException here
        // is only logged, and the request still goes out with whatever keys were put.
        try {
            obj.put("customerEmailId",et_email.getText().toString().trim());
            obj.put("customerMobile",et_phone.getText().toString().trim());
            obj.put("customerLastName",et_last_name.getText().toString().trim());
            obj.put("customerFirstName",et_first_name.getText().toString().trim());
            obj.put("customerDisplayKey",et_customer_id.getText().toString().trim());
            obj.put("displayKey",et_quotation_number.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest searchRequest = new JsonObjectRequest(Request.Method.POST,
                Constants.GET_QUOTATIONS,obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.v("Response",response.toString());
                        if(!response.toString().equals("")){
                          // Gson maps the JSON object straight onto GetQuotationsList, and the
                          // size of its quotations list picks the branch below.
                          getQuotationList = gson.fromJson(response.toString(),GetQuotationsList.class);

                            if(getQuotationList.getQuotations().size()==0){
                                UtilityMethods.progressDialogDismiss();
                                UtilityMethods.messageAlert(QuotationSearchScreen.this,"Result","Quotations Not Found");
                            }else {
                                Intent i = new Intent(QuotationSearchScreen.this,QuotationSearchScreenList.class);
                                // Passed whole as an extra; QuotationSearchScreenList reads it
                                // back with getSerializableExtra under the same key, so the type
                                // must stay Serializable.
                                i.putExtra("quotationList",getQuotationList);
                                UtilityMethods.progressDialogDismiss();
                                startActivity(i);
                            }

                        }else {
                            UtilityMethods.progressDialogDismiss();
                            UtilityMethods.messageAlert(QuotationSearchScreen.this,"Result","Quotations Not Found");
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("QuotationSearchScreenVolley", "Error: " + error.getMessage());
                UtilityMethods.progressDialogDismiss();
                // Timeouts, HTTP errors and other request failures go to the shared exception
                // handler after the dialog is closed.
                UtilityMethods.exceptionHandler(error,QuotationSearchScreen.this);
            }
        }){

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String,String> params = new HashMap<>();
                // The value saved under AUTHENTICATION_KEY is sent with every search; if none is
                // stored, the header carries the text false.
                params.put("Authorization", StoreData.getString(getApplicationContext(),Constants.AUTHENTICATION_KEY,"false"));
                return params;
            }
        };
        // A 30 second timeout with zero retries, so a slow server produces one error instead of a
        // repeated POST.
        searchRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        // Queued through the app-wide AppController queue, tagged with this screen's name.
        AppController.getInstance().addToRequestQueue(searchRequest,"QuotationSearchScreen");

    }

    // Returns true when the input is invalid and the search must not run.
    private boolean validateall() {
        boolean isInvalid = true;
         // Rules are checked in order and only the first one that fails is shown: all fields
         // empty, customer ID longer than 9, phone not exactly 10 characters, then any filled
         // field shorter than 3.
         if(et_customer_id.getText().toString().equals("")&&et_quotation_number.getText().toString().equals("")
                 &&et_first_name.getText().toString().equals("")&&et_last_name.getText().toString().equals("")
                 &&et_email.getText().toString().equals("")&&et_phone.getText().toString().equals("")){
             UtilityMethods.messageAlert(QuotationSearchScreen.this,"Warning","Fill any one detail.!");
         }else if(et_customer_id.getText().toString().length()>9){
             UtilityMethods.messageAlert(QuotationSearchScreen.this,"Customer ID","Please Enter a Valid Customer ID");
         }else if(et_phone.getText().toString().length()>0&&(et_phone.getText().toString().length()<10||et_phone.getText().toString().length()>10)){
             UtilityMethods.messageAlert(QuotationSearchScreen.this,"Mobile Number","Please Enter a Valid Mobile Number");
         } else if ((!et_quotation_number.getText().toString().equals("")&&et_quotation_number.getText().toString().length()<3)||
                (!et_customer_id.getText().toString().equals("")&&et_customer_id.getText().toString().length()<3)||
                (et_first_name.getText().toString().length()<3&&!et_first_name.getText().toString().equals(""))||
                (!et_last_name.getText().toString().equals("") &&et_last_name.getText().toString().length()<3)||(!et_email.getText().toString().equals("")&&et_email.getText().toString().length()<3)||
                (!et_phone.getText().toString().equals("")&&et_phone.getText().toString().equals(""))){
             UtilityMethods.messageAlert(QuotationSearchScreen.this,"Warning","Minimum 3 characters required to search");
        }else {
                   isInvalid = false;
        }
        return isInvalid;
    }

    /**
     * Binds the views and creates the helpers that the click handler and the request rely on; it
     * must run after setContentView so findViewById finds the layout's views.
     */
    private void init(){
        et_customer_id = (EditText)findViewById(R.id.et_customer_id);
        et_quotation_number = (EditText)findViewById(R.id.et_quotation_number);
        et_first_name = (EditText)findViewById(R.id.et_first_name);
        et_last_name = (EditText)findViewById(R.id.et_last_name);
        et_email = (EditText)findViewById(R.id.et_email);
        et_phone = (EditText)findViewById(R.id.et_phone);
        btn_search = (Button)findViewById(R.id.btn_search);
        jsonParams = new HashMap<>();
        cd = new ConnectionDetector(getApplicationContext());
        gson = new Gson();
    }
}
