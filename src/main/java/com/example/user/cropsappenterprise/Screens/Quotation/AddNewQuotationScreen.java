/*
 * Collects quotation lines for one customer, shows their running total and discounted final
 * amount, and posts the finished quotation to the server. The customer comes in as an Intent
 * extra. Each tap on the plus icon starts an add-product screen for a result under request code
 * 150, and onActivityResult appends the returned QuotationDetail to quotationDetailList and
 * recomputes the totals. The delete icon drops checked lines and recomputes, and the discount
 * field recomputes only the final amount. Submit wraps the list in a Quotation inside a
 * QuotationSubmit, serializes it with Gson and sends it with Volley, using the stored
 * authorization value.
 */
package com.example.user.cropsappenterprise.Screens.Quotation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.user.cropsappenterprise.Adapters.CategoryAdapter;
import com.example.user.cropsappenterprise.App.app.AppController;
import com.example.user.cropsappenterprise.MainActivity;
import com.example.user.cropsappenterprise.Pojo.Customer.Customer;
import com.example.user.cropsappenterprise.Pojo.Customer.QuotationSubmit.Quotation;
import com.example.user.cropsappenterprise.Pojo.Customer.QuotationSubmit.QuotationDetail;
import com.example.user.cropsappenterprise.Pojo.Customer.QuotationSubmit.QuotationSubmit;
import com.example.user.cropsappenterprise.R;
import com.example.user.cropsappenterprise.Utils.Constants;
import com.example.user.cropsappenterprise.Utils.StoreData;
import com.example.user.cropsappenterprise.Utils.UtilityMethods;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNewQuotationScreen extends AppCompatActivity {

    Button btn_submit_quotation;
    ImageView img_plus, img_delete;
    ListView listView;
    CategoryAdapter categoryAdapter;
    /**
     * The single list behind both the ListView and the submitted quotation; the adapter is built
     * over this same list, so changes here appear after notifyDataSetChanged or a new adapter.
     */
    List<QuotationDetail> quotationDetailList;
    LinearLayout layout_listview;
    QuotationDetail quotationDetail;
    EditText tv_discount;
    TextView tv_total_amount, tv_customer_id, tv_final_amount;
    QuotationSubmit quotationSubmit;
    /**
     * Its text becomes the quotation's description and must be non-empty to submit.
     */
    EditText tv_quotation_id;
    Customer customer;
    /**
     * Sum of price × quantity over the list; it is reset to 0 and recomputed in full after every
     * add and delete rather than adjusted one line at a time.
     */
    int total = 0;
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_quotation_screen);
        init();

        // The customer extra must be present: its display id is shown here, and its customer id, a
        // string, is parsed to int at submit time.
        customer = (Customer) getIntent().getSerializableExtra("customer");
        tv_customer_id.setText(customer.getDisplayId());

        img_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddNewQuotationScreen.this, AddNewProductScreen.class);
                // Code 150 is the one onActivityResult matches; results under any other code, or
                // without RESULT_OK, are ignored.
                startActivityForResult(intent, 150);
            }
        });

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Restart the scan from the beginning after each removal
                int i = 0;
                // Removing at i shifts every later entry down one place, so restarting at 0
                // ensures no checked entry is skipped, at the cost of rescanning from the start
                // after each removal.
                while (quotationDetailList.size() != i) {
                    if (quotationDetailList.get(i).getCheck()) {
                        // The flag is cleared before removal, so the removed object is left
                        // unchecked.
                        quotationDetailList.get(i).setCheck(false);
                        categoryAdapter.notifyDataSetChanged();
                        quotationDetailList.remove(i);
                        i = 0;
                        continue;
                    }
                    i++;
                }

                total = 0;

                // Two lines priced 20 × 3 and 50 × 2 give a total of 60 + 100 = 160; an empty list
                // gives 0.
                for (i = 0; quotationDetailList.size() != i; i++) {
                    int rate = quotationDetailList.get(i).getPrice();
                    int qunatity = quotationDetailList.get(i).getQuantity();
                    total = total + (rate * qunatity);

                }
                tv_total_amount.setText(String.valueOf(total));
                // Final amount = round(total × (100 − discount) / 100), so a total of 160 with a
                // discount of 10 gives 144. An empty discount field counts as 0.
                float discountper = tv_discount.getText().toString().equals("") ? 0 : Float.parseFloat(tv_discount.getText().toString());
                float totalamt = Float.parseFloat(tv_total_amount.getText().toString());
                int final_amt;
                final_amt = Math.round(((100 - discountper) / 100f) * (totalamt));
                tv_final_amount.setText(String.valueOf(final_amt));
            }
        });


        tv_discount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Nothing is recomputed while either field is empty, and clearing the discount
                // leaves the final amount at its last value.
                if (!(tv_discount.getText().toString().equals("")) && !(tv_total_amount.getText().toString().equals(""))) {
                    // Values over 100 show a warning and leave the final amount unchanged; exactly
                    // 100 gives a final amount of 0.
                    if (Integer.valueOf(tv_discount.getText().toString()) <= 100) {

                        float discountper = Float.parseFloat(tv_discount.getText().toString());
                        float totalamt = Float.parseFloat(tv_total_amount.getText().toString());
                        int final_amt ;
                        final_amt = Math.round(((100 - discountper) / 100f) * (totalamt));
                        tv_final_amount.setText(String.valueOf(final_amt));

                    } else {
                        UtilityMethods.messageAlert(AddNewQuotationScreen.this, "Warning", "Discount should be less than 100");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btn_submit_quotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty list is rejected first. When the list is non-empty, at least one add
                // has run, so the total and final amount views already hold numbers for the
                // parsing below.
                if(quotationDetailList.size() == 0){
                    UtilityMethods.messageAlert(AddNewQuotationScreen.this, "Warning","Please Select atleat one product to submit quotation.");
                }
                else {
                    if (tv_quotation_id.getText().toString().equals("")) {
                        UtilityMethods.messageAlert(AddNewQuotationScreen.this, "Warning", "Enter Quotation Description");
                    } else {
                        quotationSubmit = new QuotationSubmit();
                        Quotation quotation = new Quotation();
                        quotation.setCustomerId(Integer.parseInt(customer.getCustomerId()));
                        // The id is fixed at 0 and the marker at "new" for every submission from
                        // this screen.
                        quotation.setQuotationId(0);
                        quotation.setNewOrUpdate("new");
                        // Both costs are read back from the text views, so they match what the
                        // user sees: the undiscounted sum and the rounded discounted amount.
                        quotation.setActualCost(Integer.valueOf(tv_total_amount.getText().toString()));
                        quotation.setDiscountedCost(Integer.parseInt(tv_final_amount.getText().toString()));
                        quotation.setDescription(tv_quotation_id.getText().toString());
                        quotation.setQuotationDetails(quotationDetailList);

                        List<Quotation> quotations = new ArrayList<Quotation>();
                        quotations.add(quotation);

                        quotationSubmit.setQuotations(quotations);
                        // Gson produces the JSON string, which is then parsed into a JSONObject
                        // because JsonObjectRequest takes its body in that form; a parse failure
                        // lands in the outer catch and nothing is sent.
                        final String quotationdata = gson.toJson(quotationSubmit);
                        JsonObjectRequest updateRequest = null;
                        try {
                            updateRequest = new JsonObjectRequest(Request.Method.POST, Constants.UPDATE_QUOTATION,
                                    new JSONObject(quotationdata), new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {

                                    try {
                                        Log.v("Response", response.toString());
                                        // Success is read from the status field inside the
                                        // response's message object; a reply lacking either one
                                        // throws JSONException, which is only logged.
                                        if (response.getJSONObject(Constants.MESSAGE).getString(Constants.STATUS_MESSAGE).equals(Constants.SUCCESS)) {
                                            UtilityMethods.progressDialogDismiss();
                                            UtilityMethods.messageAlert(AddNewQuotationScreen.this, "Result", "Quotation Submitted Successfully.!");
                                            // On success the app returns to MainActivity and this
                                            // screen finishes, so the entered lines are discarded.
                                            Intent i = new Intent(AddNewQuotationScreen.this, MainActivity.class);
                                            startActivity(i);
                                            finish();
                                        } else {
                                            UtilityMethods.messageAlert(AddNewQuotationScreen.this, "Result", "Quotation Submission Failed..!");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    VolleyLog.d("AddNewQuotationScreenVolley", "Error: " + error.getMessage());
                                    UtilityMethods.progressDialogDismiss();
                                    UtilityMethods.exceptionHandler(error, AddNewQuotationScreen.this);
                                }
                            }
                            ) {
                                @Override
                                public Map<String, String> getHeaders() throws AuthFailureError {
                                    HashMap<String, String> headers = new HashMap<String, String>();
                                    headers.put("Content-Type", "application/json; charset=utf-8");
                                    // The stored authentication value is sent as the Authorization
                                    // header; if none is stored, the literal "false" is sent
                                    // instead.
                                    headers.put("Authorization", StoreData.getString(getApplicationContext(), Constants.AUTHENTICATION_KEY, "false"));
                                    return headers;
                                }
                            };
                            // A 30-second timeout, zero retries and a backoff multiplier of 1 mean
                            // a single attempt that fails after 30 seconds without a reply.
                            updateRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                                    0,
                                    1));
                            AppController.getInstance().addToRequestQueue(updateRequest, "AddNewQuotationScreen");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the request code 150 launch that come back with RESULT_OK are handled,
        // and data is read only inside this check.
        if (resultCode == RESULT_OK && requestCode == 150) {

            listView.setVisibility(View.VISIBLE);

            quotationDetail = (QuotationDetail) data.getSerializableExtra("quotationDetail");

            quotationDetailList.add(quotationDetail);
            // A new adapter is built over the same list after each add, which refreshes the whole
            // ListView.
            categoryAdapter = new CategoryAdapter(AddNewQuotationScreen.this, R.layout.category_listview, quotationDetailList);
            listView.setAdapter(categoryAdapter);

            total = 0;

            if (quotationDetailList.size() == 0) {
                listView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);
            }

            // The views are rewritten for each partial sum inside the loop. After the last entry
            // they hold the full total and its discounted amount, computed the same way as after a
            // delete.
            for (int i = 0; quotationDetailList.size() != i; i++) {
                int rate = quotationDetailList.get(i).getPrice();
                int qunatity = quotationDetailList.get(i).getQuantity();
                total = total + (rate * qunatity);

                tv_total_amount.setText(String.valueOf(total));
                // An empty discount counts as 0, so with no discount entered the final amount
                // equals the total.
                float discountper = tv_discount.getText().toString().equals("") ? 0 : Float.parseFloat(tv_discount.getText().toString());
                float totalamt = Float.parseFloat(tv_total_amount.getText().toString());
                int final_amt ;
                final_amt = Math.round(((100 - discountper) / 100f) * (totalamt));
                tv_final_amount.setText(String.valueOf(final_amt));
            }


        }
    }

    private void init() {
        layout_listview = (LinearLayout) findViewById(R.id.layout9);
        tv_quotation_id = (EditText) findViewById(R.id.tv_quotation_id);
        tv_customer_id = (TextView) findViewById(R.id.tv_customer_id);
        listView = (ListView) findViewById(R.id.listview1);
        tv_total_amount = (TextView) findViewById(R.id.tv_total_amount);
        tv_discount = (EditText) findViewById(R.id.tv_discount);
        tv_final_amount = (TextView) findViewById(R.id.tv_final_amount);
        btn_submit_quotation = (Button) findViewById(R.id.btn_quotation);
        img_delete = (ImageView) findViewById(R.id.imageview_delete);
        img_plus = (ImageView) findViewById(R.id.imageview_plus);
        // The list stays hidden until the first product line comes back from the add screen.
        listView.setVisibility(View.GONE);
        quotationDetailList = new ArrayList<>();
        gson = new Gson();
    }
}
