package com.example.user.cropsappenterprise.Screens.Orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.user.cropsappenterprise.Adapters.SalesOrderAdapter;
import com.example.user.cropsappenterprise.Pojo.Customer.ActiveOrders.SalesOrder;
import com.example.user.cropsappenterprise.Pojo.Customer.ActiveOrders.SalesOrderDetail;
import com.example.user.cropsappenterprise.R;

/**
 * Shows one sales order's IDs, amounts, discount percent and line items; tapping an item opens
 * UpdateOrderScreen. The screen must be started with a "salesOrder" extra, or the first setText
 * call throws.
 */
public class OrdersDetailScreen extends AppCompatActivity {

    ListView listview;
    SalesOrderAdapter salesOrderAdapter;
    TextView tv_total_amount, tv_final_amount,customer_id, tv_order_id;
    EditText et_discount;
    SalesOrder salesOrder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_detail_screen);

        //init method is used for initialize the objects for the activity
        init();

        //Getting the data from the intent and storing to the local data model
        salesOrder = (SalesOrder)getIntent().getSerializableExtra("salesOrder");

        //setting the values to required views
        tv_order_id.setText(salesOrder.getDisplayKey());
        customer_id.setText(salesOrder.getCustomerDisplayKey());
        tv_total_amount.setText(String.valueOf(salesOrder.getActualCost()));
        tv_final_amount.setText(String.valueOf(salesOrder.getDiscountedCost()));

        //Getting the discount for the order
        float fAmount = Float.parseFloat(String.valueOf(salesOrder.getActualCost()))
                - Float.parseFloat(String.valueOf(salesOrder.getDiscountedCost()));
        float actual_amt = Float.parseFloat(String.valueOf(salesOrder.getActualCost()));
        // Discount percent = (actual − discounted) / actual × 100. For example, actual 200 and
        // discounted 150 give 50 / 200 = 0.25, shown as 25. With actual and discounted both 0 the
        // float division gives NaN, and Math.round returns 0.
        float discount_percent = fAmount/actual_amt;
        discount_percent = discount_percent*100;
        // Math.round on a float returns an int, so the field shows a whole percent: 33.3 becomes
        // 33.
        et_discount.setText(String.valueOf(Math.round(discount_percent)));

        //Setting list view with data list
        salesOrderAdapter = new SalesOrderAdapter(OrdersDetailScreen.this,
                R.layout.category_list_without_checkbox,salesOrder.getSalesOrderDetails());
        listview.setAdapter(salesOrderAdapter);

        //listener to sales order items list. If any item selected navigate for order update
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SalesOrderDetail salesOrderDetail = (SalesOrderDetail)listview.getAdapter()
                        .getItem(position);
                Intent intent = new Intent(OrdersDetailScreen.this,
                        UpdateOrderScreen.class);
                // Only the tapped line item is passed on, under "salesOrderDetail".
                intent.putExtra("salesOrderDetail",salesOrderDetail);
                startActivity(intent);
            }
        });
    }

    //init method is used to initialize the objects
    private void init() {
        tv_order_id = (TextView)findViewById(R.id.tv_order_id);
        customer_id = (TextView)findViewById(R.id.customer_id);
        tv_total_amount = (TextView)findViewById(R.id.tv_total_amount);
        tv_final_amount = (TextView)findViewById(R.id.tv_final_amount);
        et_discount = (EditText)findViewById(R.id.et_discount);
        listview = (ListView)findViewById(R.id.listview5);
    }
}
