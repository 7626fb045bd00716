/*
 * Shows a quotation passed in the launching intent under "quotation" and lets the user edit it:
 * add rows through a second screen, delete checked rows and change the discount percentage. It
 * then posts the edited quotation as an update, and only after that succeeds can it post a sales
 * order built from the same rows. Every editing path shares quotationDetailList, which feeds the
 * CategoryAdapter. Editing also updates the total, discount and final amount labels, and both
 * requests parse those labels back as integers. The order button starts disabled and is enabled
 * only by a successful update, whose first returned id becomes the order's quotation id.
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
import com.example.user.cropsappenterprise.Pojo.Customer.GetQuotation.Quotation;
import com.example.user.cropsappenterprise.Pojo.Customer.QuotationSubmit.QuotationDetail;
import com.example.user.cropsappenterprise.Pojo.Customer.QuotationSubmit.QuotationSubmit;
import com.example.user.cropsappenterprise.Pojo.Customer.QuotationSubmit.SimpleProduct;
import com.example.user.cropsappenterprise.Pojo.Customer.SalesOrder.Product;
import com.example.user.cropsappenterprise.Pojo.Customer.SalesOrder.SalesOrder;
import com.example.user.cropsappenterprise.Pojo.Customer.SalesOrder.SalesOrderDetail;
import com.example.user.cropsappenterprise.Pojo.Customer.SalesOrder.SalesOrderRequest;
import com.example.user.cropsappenterprise.R;
import com.example.user.cropsappenterprise.Utils.Constants;
import com.example.user.cropsappenterprise.Utils.StoreData;
import com.example.user.cropsappenterprise.Utils.UtilityMethods;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuotationDetailScreen extends AppCompatActivity {
    TextView tv_desc, tv_quotation_id, tv_customer_id,tv_total_amount,tv_final_amount;
    EditText tv_discount,et_Desc;
    Button btn_generate_order,btn_submit_quotation;
    ImageView img_delete,img_plus;
    ListView listView;
    CategoryAdapter categoryAdapter;
    /**
     * The one list of rows that the adapter displays, the recount loops sum and both requests are
     * built from. init creates it empty before onCreate fills it.
     */
    List<QuotationDetail> quotationDetailList;
    /**
     * Holds the most recent row returned by the add-product screen; only onActivityResult writes
     * it.
     */
    QuotationDetail quotationDetail;
    QuotationSubmit quotationSubmit;
    Gson gson;
    /**
     * Loop cursor used only by the copy loop in onCreate, after which it stays equal to the row
     * count. The listeners and onActivityResult declare their own local i instead.
     */
    int i = 0;
    /**
     * Running sum of price times quantity, reset to 0 before each recount in the delete listener
     * and in onActivityResult.
     */
    int total = 0;
    Quotation quotation;
    /**
     * Stays 0 until a successful update response sets it from quotationIds[0]. The sales order
     * then sends it as its quotation id.
     */
    int quotationid = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotation_detail_screen);
        // Must run before anything below, because it binds every view and creates the list and the
        // Gson instance that the rest of onCreate and the listeners use.
        init();
       quotation=(Quotation)getIntent().getSerializableExtra("quotation");
        tv_quotation_id.setText(quotation.getDisplayKey());
        tv_customer_id.setText(quotation.getCustomerDisplayKey());
        et_Desc.setText(quotation.getDescription());
        tv_final_amount.setText(String.valueOf(quotation.getDiscountedCost()));
        tv_total_amount.setText(String.valueOf(quotation.getActualCost()));

        // Derives the discount percentage from the two stored costs as (actual - discounted) /
        // actual * 100. Example: actual 2000 and discounted 1500 give 500 / 2000 * 100 = 25. When
        // both costs are 0, the float division is NaN and Math.round turns it into 0.
        float disc=(Float.parseFloat(String.valueOf(quotation.getActualCost()))-Float.parseFloat(String.valueOf(quotation.getDiscountedCost())))/Float.parseFloat(String.valueOf(quotation.getActualCost()))*100;
        tv_discount.setText(String.valueOf(Math.round(disc)));

        // Converts each fetched detail into the submit-side QuotationDetail type. Only the product
        // id is carried over, wrapped in a new SimpleProduct, along with delivery, pickup, price
        // and quantity. The remark starts empty and the check flag starts false, so no row is
        // marked for deletion on entry.
        while(quotation.getQuotationDetails().size()!=i){
        QuotationDetail quotationDetail = new QuotationDetail();
            SimpleProduct simpleProduct = new SimpleProduct();
            simpleProduct.setProductId(quotation.getQuotationDetails().get(i).getProduct().getProductId());
            quotationDetail.setProduct(simpleProduct);
            quotationDetail.setDeliveryAddress(quotation.getQuotationDetails().get(i).getDeliveryAddress());
            quotationDetail.setDeliveryDate(quotation.getQuotationDetails().get(i).getDeliveryDate());
            quotationDetail.setModeOfDelivery(quotation.getQuotationDetails().get(i).getModeOfDelivery());
            quotationDetail.setPickupAddress(quotation.getQuotationDetails().get(i).getPickupAddress());
            quotationDetail.setPickupDate(quotation.getQuotationDetails().get(i).getPickupDate());
            quotationDetail.setPrice(quotation.getQuotationDetails().get(i).getPrice());
            quotationDetail.setQuantity(quotation.getQuotationDetails().get(i).getQuantity());
            quotationDetail.setRemark("");
            quotationDetail.setCheck(false);

            quotationDetailList.add(quotationDetail);
            i++;
        }
        // The adapter wraps the same list object, so changes made to quotationDetailList elsewhere
        // are what the list view shows once it is refreshed.
        categoryAdapter = new CategoryAdapter(this, R.layout.category_listview, quotationDetailList);
        listView.setAdapter(categoryAdapter);
        // Request code 150 is the value onActivityResult checks before it accepts a returned row.
        img_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuotationDetailScreen.this, AddNewProductUpdateScreen.class);
                startActivityForResult(intent,150);
            }
        });
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Local counter that shadows the field i, so the field is not disturbed by
                // deletions.
                int i=0;
                // Removes every checked row, resetting i to 0 after each removal so that rows
                // shifted down by remove are not skipped. The loop ends only when a full pass
                // finds nothing checked. Example: for [A checked, B checked, C], A is removed, the
                // scan restarts, B is removed, then C is passed and i reaches size 1.
                while (quotationDetailList.size() != i) {//run this loop till arraylist size not equal to i
                    if(quotationDetailList.get(i).getCheck()){
                        quotationDetailList.get(i).setCheck(false);
                        categoryAdapter.notifyDataSetChanged();
                        quotationDetailList.remove(i);
                        i = 0;
                    }else{
                        i++;
                    }
                }
                i = 0;
                total=0;
                // Rebuilds the total from the remaining rows. Example: price 500 with quantity 4
                // plus price 300 with quantity 2 gives 2000 + 600 = 2600.
                while (quotationDetailList.size() != i) {
                    int rate=quotationDetailList.get(i).getPrice();
                    int qunatity=quotationDetailList.get(i).getQuantity();
                    total=total+ (rate*qunatity);
                    i++;                }
                tv_total_amount.setText(String.valueOf(total));
                float discountper=tv_discount.getText().toString().equals("") ? 0 : Float.parseFloat(tv_discount.getText().toString());
                float totalamt=Float.parseFloat(tv_total_amount.getText().toString());
                // Applies the discount percentage to the new total, an empty discount counting as
                // 0. Example: discount 10 on a total of 2000 gives (100 - 10) / 100 * 2000 = 1800.
                int final_amt=Math.round((100-discountper)/100*totalamt);
                tv_final_amount.setText(String.valueOf(final_amt));

            }
        });
        tv_discount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes only when both the discount and the total are non-empty. Clearing the
                // discount field therefore leaves the final amount as it was, whereas the delete
                // path and onActivityResult treat an empty discount as 0.
                if(!tv_discount.getText().toString().equals("") && !tv_total_amount.getText().toString().equals("")){
                // A value above 100 only shows the warning and keeps the previous final amount.
                // Example of the accepted path: 25 on a total of 1200 gives 75 / 100 * 1200 = 900.
                if(Integer.valueOf(tv_discount.getText().toString())<=100){
                    float discountper=Float.parseFloat(tv_discount.getText().toString());
                    float totalamt=Float.parseFloat(tv_total_amount.getText().toString());
                    int final_amt=Math.round((100-discountper)/100*totalamt);
                    tv_final_amount.setText(String.valueOf(final_amt));

                }else {
                    UtilityMethods.messageAlert(QuotationDetailScreen.this, "Warning", "Discount should be less than 100");
                }
            }}

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn_submit_quotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog is shown before validation, so each rejecting branch below
                // has to dismiss it before showing its alert.
                UtilityMethods.progressDialogShow(QuotationDetailScreen.this,"Loading","Please Wait.. Processing!");

                // Checks run in order: an empty row list is reported first, then a blank
                // description.
                if (quotationDetailList.size() == 0) {
                    UtilityMethods.progressDialogDismiss();
                    UtilityMethods.messageAlert(QuotationDetailScreen.this, "Warning","Please Select atleat one product to submit quotation.");
                } else if (et_Desc.getText().toString().equals("")) {
                    UtilityMethods.progressDialogDismiss();
                    UtilityMethods.messageAlert(QuotationDetailScreen.this, "Warning", "Enter Quotation Description");
                }else{
                    quotationSubmit = new QuotationSubmit();
                    // Fully qualified because the simple name Quotation is already taken by the
                    // imported GetQuotation type held in the quotation field.
                    com.example.user.cropsappenterprise.Pojo.Customer.QuotationSubmit.Quotation quotation1 = new com.example.user.cropsappenterprise.Pojo.Customer.QuotationSubmit.Quotation();
                    // Keeps the loaded customer and quotation ids, so together with "update" the
                    // request refers to the existing quotation rather than a new one.
                    quotation1.setCustomerId(quotation.getCustomerId());
                    quotation1.setQuotationId(quotation.getQuotationId());
                    quotation1.setNewOrUpdate("update");
                    // Both amounts are parsed back from the labels, so they reflect the latest
                    // recount or discount edit rather than the costs loaded in onCreate.
                    quotation1.setActualCost(Integer.valueOf(tv_total_amount.getText().toString()));
                    quotation1.setDiscountedCost(Integer.parseInt(tv_final_amount.getText().toString()));
                    quotation1.setDescription(et_Desc.getText().toString());
                    // Passes the live row list; Gson reads its current contents when it serializes
                    // the request below.
                    quotation1.setQuotationDetails(quotationDetailList);

                    List<com.example.user.cropsappenterprise.Pojo.Customer.QuotationSubmit.Quotation> quotationList = new ArrayList<>();
                    quotationList.add(quotation1);
                    quotationSubmit.setQuotations(quotationList);

                    // The Gson string is parsed back into a JSONObject because JsonObjectRequest
                    // takes a JSONObject body. A JSONException from that parse is caught at the
                    // end of this branch.
                    final String quotationdata = gson.toJson(quotationSubmit);
                    Log.v("Sent",quotationdata);
                    try {
                        JsonObjectRequest jsonObjectRequest= new JsonObjectRequest(Request.Method.POST, Constants.UPDATE_QUOTATION, new JSONObject(quotationdata), new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    Log.v("Response",response.toString());
                                    // Success means the status string inside the message object
                                    // equals Constants.SUCCESS. Any other value takes the failure
                                    // alert branch.
                                    if (response.getJSONObject(Constants.MESSAGE).getString(Constants.STATUS_MESSAGE).equals(Constants.SUCCESS)) {
                                        JSONArray s=response.getJSONArray("quotationIds");
                                        // Only one quotation is sent, so only the first returned
                                        // id is kept for the later sales order.
                                        quotationid=s.getInt(0);
                                        Log.v("QuotationIDFromArray",String.valueOf(quotationid));
                                        UtilityMethods.progressDialogDismiss();
                                        // Enforces the required order: an order can be generated
                                        // only after an accepted update, and the update button
                                        // cannot be pressed again on this screen.
                                        btn_generate_order.setEnabled(true);
                                        btn_submit_quotation.setEnabled(false);

                                    } else {
                                        UtilityMethods.progressDialogDismiss();
                                        UtilityMethods.messageAlert(QuotationDetailScreen.this, "Result", "Quotation Submission Failed..!");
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
                                UtilityMethods.exceptionHandler(error, QuotationDetailScreen.this);


                            }
                        }) {
                            @Override
                            public Map<String, String> getHeaders() throws AuthFailureError {
                                HashMap<String, String> headers = new HashMap<String, String>();
                                headers.put("Content-Type", "application/json; charset=utf-8");
                                headers.put("Authorization", StoreData.getString(QuotationDetailScreen.this.getApplicationContext(), Constants.AUTHENTICATION_KEY,"false"));

                                return headers;
                            }
                        };

                        // Uses a 30 second timeout with zero retries, so the POST is not resent
                        // after a timeout. The backoff multiplier of 1.0 has no effect without
                        // retries.
                        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
                        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "AddNewQuotationScreen");
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        btn_generate_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                // This button is enabled only by a successful update response, so by the time it
                // can be pressed, quotationid has already been replaced by the id returned from
                // the server.
                UtilityMethods.progressDialogShow(QuotationDetailScreen.this, "Loading", "Please Wait.. Processing!");

                List<SalesOrderDetail> salesOrderDetailList=new ArrayList<>();
                SalesOrderRequest salesOrderRequest =new SalesOrderRequest();
                List<SalesOrder> salesOrdertList=new ArrayList<>();
                SalesOrder salesOrder=new SalesOrder();
                salesOrder.setCustomerId(quotation.getCustomerId());
                // Sends the fixed order id -1 together with the quotation id returned by the
                // update.
                salesOrder.setOrderId(-1);
                salesOrder.setQuotationId(quotationid);
                salesOrder.setDescription(et_Desc.getText().toString());
                // As with the update request, both costs come from the labels and are parsed as
                // integers.
                salesOrder.setActualCost(Integer.valueOf(tv_total_amount.getText().toString()));
                salesOrder.setDiscountedCost(Integer.parseInt(tv_final_amount.getText().toString()));

                int i=0;
                // Builds one sales order line per quotation row that is still in the list, copying
                // price, quantity, delivery, pickup and product id.
                while (quotationDetailList.size() != i) {
                    SalesOrderDetail salesOrderDetail=new SalesOrderDetail();
                    salesOrderDetail.setOrderDetailId(0);
                    salesOrderDetail.setPrice(quotationDetailList.get(i).getPrice());
                    salesOrderDetail.setQuantity(quotationDetailList.get(i).getQuantity());
                    salesOrderDetail.setModeOfDelivery(quotationDetailList.get(i).getModeOfDelivery());
                    salesOrderDetail.setPickupAddress(quotationDetailList.get(i).getPickupAddress());
                    salesOrderDetail.setDeliveryAddress(quotationDetailList.get(i).getDeliveryAddress());
                    salesOrderDetail.setPickupDate(quotationDetailList.get(i).getPickupDate());
                    salesOrderDetail.setDeliveryDate(quotationDetailList.get(i).getDeliveryDate());
                    salesOrderDetail.setQuotationDetailId(0);
                    // Uses the sales-order Product type, populated only with the product id taken
                    // from the row's SimpleProduct.
                    Product product=new Product();
                    product.setProductId(quotationDetailList.get(i).getProduct().getProductId());
                    salesOrderDetail.setProduct(product);
                    salesOrderDetailList.add(salesOrderDetail);

                    i++;
                }
                salesOrder.setSalesOrderDetails(salesOrderDetailList);
                salesOrdertList.add(salesOrder);
                salesOrderRequest.setSalesOrders(salesOrdertList);

                final String salesorderdata = gson.toJson(salesOrderRequest);
                Log.v("Sent",salesorderdata);
                try {
                    // Follows the same pattern as the update request: Gson string to JSONObject,
                    // the same headers, and a 30 second timeout with no retries, but posted to
                    // UPDATE_SALES_ORDER.
                    JsonObjectRequest jsonObjectRequest= new JsonObjectRequest(Request.Method.POST, Constants.UPDATE_SALES_ORDER, new JSONObject(salesorderdata), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.v("Response",response.toString());
                                if (response.getJSONObject(Constants.MESSAGE).getString(Constants.STATUS_MESSAGE).equals(Constants.SUCCESS)) {
                                    // On success the screen opens MainActivity and finishes
                                    // itself, so returning from there does not land back on this
                                    // quotation.
                                    Intent salesIntent= new Intent(QuotationDetailScreen.this, MainActivity.class);
                                    startActivity(salesIntent);
                                    finish();
                                    UtilityMethods.messageAlert(QuotationDetailScreen.this, "Result", "Order Submitted Successful..!");
                                    UtilityMethods.progressDialogDismiss();

                                } else {
                                    // On a non-success status the screen stays open with the order
                                    // button still enabled, so the user can try the order again.
                                    UtilityMethods.progressDialogDismiss();
                                    UtilityMethods.messageAlert(QuotationDetailScreen.this, "Result", "Order Submission Failed..!");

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
                            UtilityMethods.exceptionHandler(error, QuotationDetailScreen.this);


                        }
                    }) {
                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            HashMap<String, String> headers = new HashMap<String, String>();
                            headers.put("Content-Type", "application/json; charset=utf-8");
                            headers.put("Authorization", StoreData.getString(QuotationDetailScreen.this.getApplicationContext(), Constants.AUTHENTICATION_KEY,"false"));

                            return headers;
                        }
                    };

                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
                    AppController.getInstance().addToRequestQueue(jsonObjectRequest, "AddNewQuotationScreen");
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a RESULT_OK reply to request 150 from the add-product screen. A cancelled
        // or other result leaves the rows and amounts unchanged.
        if(resultCode==RESULT_OK && requestCode==150){
            listView.setVisibility(View.VISIBLE);
            // Reads the new row from the "quotationDetail" extra and appends it to the shared
            // list.
            quotationDetail=(QuotationDetail) data.getSerializableExtra("quotationDetail");
            quotationDetailList.add(quotationDetail);
            // Builds a fresh adapter over the same list so the appended row is displayed.
            categoryAdapter = new CategoryAdapter(this, R.layout.category_listview, quotationDetailList);
            listView.setAdapter(categoryAdapter);
            int i=0;
            total=0;

            if(quotationDetailList.size()==0){
                listView.setVisibility(View.GONE);
            }else  {
                listView.setVisibility(View.VISIBLE);
            }
            // Recounts the total over all rows, new row included. The label and final amount are
            // rewritten on every pass, so after the last pass they hold the full sum. Example:
            // rows 500×4 and 300×2 give 2600.
            while(quotationDetailList.size()!=i){
                int rate=quotationDetailList.get(i).getPrice();
                int qunatity=quotationDetailList.get(i).getQuantity();
                total=total+ (rate*qunatity);
                i++;

            tv_total_amount.setText(String.valueOf(total));

            // An empty discount counts as 0 here, so the final amount then equals the total.
            float discountper=tv_discount.getText().toString().equals("") ? 0 : Float.parseFloat(tv_discount.getText().toString());
            float totalamt=Float.parseFloat(tv_total_amount.getText().toString());
            int final_amt=Math.round((100-discountper)/100*totalamt);
            tv_final_amount.setText(String.valueOf(final_amt));
            }
        }
    }
    /**
     * Binds every view field, creates the shared row list and the Gson instance, and disables the
     * order button until an update succeeds. onCreate calls it before using any of these.
     */
    private void init() {
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_quotation_id = (TextView) findViewById(R.id.tv_quotation_id);
        tv_customer_id = (TextView) findViewById(R.id.tv_customer_id);
        tv_total_amount = (TextView) findViewById(R.id.tv_total_amount);
        tv_discount = (EditText) findViewById(R.id.tv_discount);
        et_Desc = (EditText) findViewById(R.id.et_Desc);
        tv_final_amount = (TextView) findViewById(R.id.tv_final_amount);
        btn_generate_order = (Button) findViewById(R.id.btn_generate_order);
        btn_submit_quotation = (Button) findViewById(R.id.btn_quotation);
        img_delete = (ImageView) findViewById(R.id.imageview_delete);
        img_plus = (ImageView) findViewById(R.id.imageview_plus);
        listView = (ListView) findViewById(R.id.listview7);
        // Starting disabled is what forces an accepted quotation update to come before any sales
        // order.
        btn_generate_order.setEnabled(false);
        quotationDetailList = new ArrayList<>();
       gson = new Gson();
    }
}
