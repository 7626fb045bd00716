/*
 * Shows the customers passed in under the "customerList" extra as a list and, on a tap, opens
 * AddNewQuotationScreen with the tapped customer under the "customer" extra. The list arrives as a
 * serialized CustomersList, so this screen behaves the same whether the search ran on the server
 * or in the local database.
 */
package com.example.user.cropsappenterprise.Screens.Quotation;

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

public class NewQuotationScreenList extends AppCompatActivity {
    ListView listView;
    CustomersList customersList;
    SearchCustomerAdapter searchCustomerAdapter;
    Customer customer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_quotation_screen_list);
        init();
        // Read back as Serializable, matching the putExtra calls in NewQuotationScreen; this
        // replaces the empty list created in init.
        customersList = (CustomersList) getIntent().getSerializableExtra("customerList");
        searchCustomerAdapter = new SearchCustomerAdapter(NewQuotationScreenList.this, R.layout.search_custmer_adapter_, customersList.getCustomers());
        listView.setAdapter(searchCustomerAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taken from the adapter at the tapped position, so it is the customer shown in
                // that row.
                customer = (Customer) listView.getAdapter().getItem(position);
                Intent i = new Intent(NewQuotationScreenList.this, AddNewQuotationScreen.class);
                i.putExtra("customer", customer);
                startActivity(i);
            }
        });
    }

    private void init() {
        listView = (ListView) findViewById(R.id.listView);
        customersList = new CustomersList();
    }
}
