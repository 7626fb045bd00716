/*
 * Lists the transactions of one order detail. onCreate finds the list view, reads the ArrayList of
 * ListTransaction that ActiveOrdersScreenList stored under "listTransaction", and binds it to
 * TransactionAdapter with the transaction row layout.
 */
package com.example.user.cropsappenterprise.Screens.ActiveOrders;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.example.user.cropsappenterprise.Adapters.TransactionAdapter;
import com.example.user.cropsappenterprise.Pojo.Customer.ActiveOrders.ListTransaction;
import com.example.user.cropsappenterprise.R;

import java.util.ArrayList;

public class TransactionScreen extends AppCompatActivity {

    ListView listView;
    TransactionAdapter transactionAdapter;
    ArrayList<ListTransaction> transactionDetailes;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_screen);
        init();
        // getSerializableExtra returns a Serializable, so the raw cast is needed; the key has to
        // match the one used by the sender.
        transactionDetailes =(ArrayList)getIntent().getSerializableExtra("listTransaction");
        transactionAdapter = new TransactionAdapter( TransactionScreen.this,R.layout.transaction_listview, transactionDetailes);
        listView.setAdapter(transactionAdapter);
    }

    private void init() {
        listView = findViewById(R.id.listview);
    }
}
