package com.example.user.cropsappenterprise.Screens.Orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.user.cropsappenterprise.Adapters.ActiveOrderAdapter;
import com.example.user.cropsappenterprise.Pojo.Customer.ActiveOrders.ActiveOrdersList;
import com.example.user.cropsappenterprise.Pojo.Customer.ActiveOrders.SalesOrder;
import com.example.user.cropsappenterprise.R;

/**
 * Shows the orders from a server search; tapping one opens OrdersDetailScreen. The list comes only
 * from the "activeOrdersList" extra; if the screen starts without it, the getSalesOrders call
 * throws.
 */
public class OrderSearchScreenList extends AppCompatActivity {

    ListView listView;
    ActiveOrderAdapter activeOrderAdapter;
    ActiveOrdersList activeOrdersList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search_screen_list);

        //init method is to init all objects
        init();

        //getting data from intent and assigning to a data list
        activeOrdersList = (ActiveOrdersList)getIntent().getSerializableExtra("activeOrdersList");

        //setting data to listview
        activeOrderAdapter = new ActiveOrderAdapter(OrderSearchScreenList.this,
                R.layout.active_order_listdetails,activeOrdersList.getSalesOrders());
        listView.setAdapter(activeOrderAdapter);

        //onItemclick method. If any item from the list selected it will navigate to
        // order details screen
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter holds getSalesOrders() items, so the cast holds; the order is passed
                // on under "salesOrder", the key OrdersDetailScreen reads.
                SalesOrder salesOrder = (SalesOrder)listView.getAdapter().getItem(position);

                Intent intent = new Intent(OrderSearchScreenList.this,
                        OrdersDetailScreen.class);
                intent.putExtra("salesOrder",salesOrder);
                startActivity(intent);
            }
        });

    }

    //init function to init objects
    private void init() {
        listView = (ListView)findViewById(R.id.listView3);
    }
}
