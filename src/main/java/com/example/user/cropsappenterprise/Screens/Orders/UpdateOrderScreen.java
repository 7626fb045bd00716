/*
 * Shows one line of an existing order, received through the launching Intent as a serialized
 * SalesOrderDetail, and fills the screen from it. onCreate first calls init to bind the views,
 * open CategoriesDB and load the delivery-mode spinner, because the selection set later depends on
 * that adapter being in place. Product and category names come from the local database by product
 * id, and the three status lines show delivered, cancelled and remaining quantities. The pickup
 * and delivery date fields each open a date picker and write the chosen date back as text.
 */
package com.example.user.cropsappenterprise.Screens.Orders;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.user.cropsappenterprise.LocalDB.CategoriesDB;
import com.example.user.cropsappenterprise.Pojo.Customer.ActiveOrders.SalesOrderDetail;
import com.example.user.cropsappenterprise.R;

import java.util.Calendar;

public class UpdateOrderScreen extends AppCompatActivity {
    TextView tv_category,tv_product,status_balance,status_delivered,status_cancelled;
    EditText et_date_pickup,et_address_pickup,et_address_delivery,et_date_delivery;
    Spinner sp_deliver_mode;
    Button btn_update,btn_list_transactions;
    CategoriesDB categoriesDB;
    SalesOrderDetail salesOrderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_order_screen);

        init();

        // Every line below reads this object, so the launching screen must put it in the Intent
        // under exactly this key.
        salesOrderDetail = (SalesOrderDetail)getIntent().getSerializableExtra("salesOrderDetail");

        tv_product.setText(categoriesDB.getProductName(salesOrderDetail.getProduct().getProductId()));
        // The category name takes two lookups: product id to category id, then category id to
        // name.
        tv_category.setText(categoriesDB.getCategoryName(categoriesDB.getCategoryId(salesOrderDetail.getProduct().getProductId())));

        status_delivered.setText(salesOrderDetail.getDeliveredQuantity()+ " Delivered");
        status_cancelled.setText(salesOrderDetail.getCancelledQuantity()+ " Cancelled");
        // Balance is the ordered quantity less delivered and cancelled, e.g. 100 ordered, 30
        // delivered and 10 cancelled shows "60 Balanced".
        status_balance.setText((salesOrderDetail.getQuantity() - (salesOrderDetail.getDeliveredQuantity()+salesOrderDetail.getCancelledQuantity())) + " Balanced");

        et_date_pickup.setText(salesOrderDetail.getPickupDate());
        et_date_delivery.setText(salesOrderDetail.getDeliveryDate());
        et_address_pickup.setText(salesOrderDetail.getPickupAddress());
        et_address_delivery.setText(salesOrderDetail.getDeliveryAddress());

        // Positions follow the array in setDeliveryModeTypeSpinner: 0 is the prompt, 1 is
        // "Collection", 2 is "Delivery". The comparison is case-sensitive, and any other stored
        // text falls back to the prompt.
        sp_deliver_mode.setSelection(0);
        if(salesOrderDetail.getModeOfDelivery().equals("Collection")){
            sp_deliver_mode.setSelection(1);
        }
        else if(salesOrderDetail.getModeOfDelivery().equals("Delivery")){
            sp_deliver_mode.setSelection(2);
        }
        else{
            sp_deliver_mode.setSelection(0);
        }

        et_date_pickup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, so January arrives as 0 and is stored
                        // as 1. The text is year-month-day.
                        et_date_pickup.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                };
                // The picker opens on today's date, not on the date already in the field;
                // Calendar.MONTH is zero-based, as the dialog expects.
                Calendar c = Calendar.getInstance();
                DatePickerDialog d = new DatePickerDialog(UpdateOrderScreen.this,mDateSetListener,c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DATE));
                d.show();
            }
        });

        et_date_delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Same year-month-day text as the pickup field, so both dates are stored
                        // in one format.
                        et_date_delivery.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                };
                Calendar c = Calendar.getInstance();
                DatePickerDialog d = new DatePickerDialog(UpdateOrderScreen.this,mDateSetListener,c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DATE));
                d.show();


            }
        });
    }

    /**
     * Must run after setContentView, since findViewById only finds views once the layout is
     * inflated.
     */
    private void init(){
        tv_category = (TextView) findViewById(R.id.tv_category);
        tv_product = (TextView) findViewById(R.id.tv_product);

        status_balance = (TextView) findViewById(R.id.status_balance);
        status_delivered = (TextView) findViewById(R.id.status_delivered);
        status_cancelled = (TextView) findViewById(R.id.status_cancelled);

        et_date_pickup = (EditText) findViewById(R.id.et_date_pickup);
        et_address_pickup = (EditText) findViewById(R.id.et_address_pickup);
        et_address_delivery = (EditText) findViewById(R.id.et_address_delivery);
        et_date_delivery = (EditText) findViewById(R.id.et_date_delivery);

        sp_deliver_mode = (Spinner) findViewById(R.id.spinner_delivery_mode);

        btn_update = (Button) findViewById(R.id.btn_update);
        btn_list_transactions = (Button) findViewById(R.id.btn_list_transactions);

        categoriesDB = new CategoriesDB(this);

        setDeliveryModeTypeSpinner();
    }

    private void setDeliveryModeTypeSpinner() {
        // The order of these strings fixes the spinner positions that onCreate selects from the
        // stored mode.
        String[] delievery_mode  = {"Select Delievery Mode","Collection", "Delivery"};
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, delievery_mode);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_deliver_mode.setAdapter(dataAdapter);

    }
}
