/*
 * Lists the customers found by SearchCustomerScreen, read from the "customerList" serializable
 * extra, in a ListView backed by SearchCustomerAdapter; tapping a row opens CustomerUpdateScreen
 * with that Customer under the "customer" extra.
 */
package com.example.user.cropsappenterprise.Screens.CustomerInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.user.cropsappenterprise.Adapters.SearchCustomerAdapter;
import com.example.user.cropsappenterprise.Pojo.Customer.Customer;
import com.example.user.cropsappenterprise.Pojo.Customer.CustomersList;
import com.example.user.cropsappenterprise.R;

public class SearchCustomerScreenList extends AppCompatActivity {

    ListView listView;
    CustomersList customersList;
    Customer customer;
    SearchCustomerAdapter searchCustomerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_customer_screen_list);

        init();

        // Replaces the empty holder from init; the key must match the one SearchCustomerScreen
        // uses when it starts this screen.
        customersList = (CustomersList)getIntent().getSerializableExtra("customerList");

        //setting the list with searched customers data
        searchCustomerAdapter = new SearchCustomerAdapter(SearchCustomerScreenList.this,
                R.layout.search_custmer_adapter_,customersList.getCustomers());
        listView.setAdapter(searchCustomerAdapter);

        //setting onclick listner to data list. If any item selected from the list the screen changes for details update
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's item is fetched from the adapter by position and cast to Customer
                // before it is sent on.
                customer = (Customer) listView.getAdapter().getItem(position);
                Intent intent = new Intent(SearchCustomerScreenList.this,
                        CustomerUpdateScreen.class);
                intent.putExtra("customer",customer);
                startActivity(intent);
            }
        });
    }

    //initialize the objects defines and finds its reference from the layout
    private void init() {
        listView = (ListView)findViewById(R.id.listView);
        // This empty list is overwritten in onCreate as soon as init returns.
        customersList = new CustomersList();
    }
}
