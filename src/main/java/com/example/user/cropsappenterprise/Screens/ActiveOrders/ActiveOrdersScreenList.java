/*
 * Shows the line details of one sales order and, when a detail is tapped, opens that detail's
 * transactions. onCreate reads the SalesOrder that ActiveOrdersScreen stored under "salesOrder"
 * and binds its details list to SalesDetailsAdapter. Tapping a detail passes its transaction list
 * to TransactionScreen, or shows an alert instead when that list is empty.
 */
package com.example.user.cropsappenterprise.Screens.ActiveOrders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.user.cropsappenterprise.Adapters.SalesDetailsAdapter;
import com.example.user.cropsappenterprise.Pojo.Customer.ActiveOrders.ListTransaction;
import com.example.user.cropsappenterprise.Pojo.Customer.ActiveOrders.SalesOrder;
import com.example.user.cropsappenterprise.Pojo.Customer.ActiveOrders.SalesOrderDetail;
import com.example.user.cropsappenterprise.R;
import com.example.user.cropsappenterprise.Utils.UtilityMethods;

import java.util.ArrayList;

public class ActiveOrdersScreenList extends AppCompatActivity {
    ListView listView;
    SalesDetailsAdapter salesDetailsAdapter;
    SalesOrder salesOrder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_orders_screen_list);
        // The list view must be found before the adapter is attached to it below.
        init();
        salesOrder =(SalesOrder)getIntent().getSerializableExtra("salesOrder");
        salesDetailsAdapter = new SalesDetailsAdapter(ActiveOrdersScreenList.this, R.layout.sales_order_listview, salesOrder.getSalesOrderDetails());
        listView.setAdapter(salesDetailsAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SalesOrderDetail salesOrderDetail = (SalesOrderDetail) listView.getAdapter().getItem(position);
                // The cast lets the list go through putExtra's Serializable overload; it holds
                // only when getListTransactions returns an ArrayList instance.
                ArrayList<ListTransaction> listTransaction = (ArrayList)salesOrderDetail.getListTransactions();
                // An empty transaction list only raises an alert and leaves the user on this
                // screen.
                if(listTransaction.size()==0){
                    UtilityMethods.messageAlert(ActiveOrdersScreenList.this,"Result","No Transaction for these particular order");
                }else {
                    Intent i1 = new Intent(ActiveOrdersScreenList.this, TransactionScreen.class);
                    i1.putExtra("listTransaction", listTransaction);
                    startActivity(i1);
                }

            }
        });

    }

    private void init() {
        listView = findViewById(R.id.listview2);
    }
}
