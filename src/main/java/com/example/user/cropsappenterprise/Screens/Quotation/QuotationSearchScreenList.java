/*
 * Shows the quotations found by QuotationSearchScreen in a list and opens QuotationDetailScreen
 * for the one tapped. The GetQuotationsList arrives as the quotationList intent extra, its
 * quotations feed a QuotationSearchAdapter, and each tap passes the selected Quotation on under
 * the quotation key.
 */
package com.example.user.cropsappenterprise.Screens.Quotation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.user.cropsappenterprise.Adapters.QuotationSearchAdapter;
import com.example.user.cropsappenterprise.Pojo.Customer.GetQuotation.GetQuotationsList;
import com.example.user.cropsappenterprise.Pojo.Customer.GetQuotation.Quotation;
import com.example.user.cropsappenterprise.R;

public class QuotationSearchScreenList extends AppCompatActivity {
    ListView listView;
    GetQuotationsList getQuotaionsList;
    QuotationSearchAdapter quotationSearchAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotation_search_screen_list);
        init();
        // The screen must be started with the quotationList extra, as QuotationSearchScreen does;
        // without it this is null and the next line cannot build the adapter.
        getQuotaionsList = (GetQuotationsList)getIntent().getSerializableExtra("quotationList");
        quotationSearchAdapter = new QuotationSearchAdapter(this,R.layout.quotation_list_details,getQuotaionsList.getQuotations());
        listView.setAdapter(quotationSearchAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read back from the adapter at the tapped position, so it matches the
                // row the user sees.
                Quotation quotation = (Quotation)listView.getAdapter().getItem(position);
                Intent i = new Intent(QuotationSearchScreenList.this,QuotationDetailScreen.class);
                i.putExtra("quotation",quotation);
                startActivity(i);
            }
        });
    }

    private void init(){
        listView = (ListView)findViewById(R.id.listView1);
    }
}
