/*
 * Shows each quotation found by a search as a row with the quotation's display key and its
 * customer's display key, first name, email and mobile. Rows follow the holder pattern. A freshly
 * inflated row has its text views looked up once and cached as its tag. A recycled row reuses that
 * holder, and then every field is rewritten from the quotation at the given position.
 */
package com.example.user.cropsappenterprise.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.user.cropsappenterprise.Pojo.Customer.GetQuotation.Quotation;
import com.example.user.cropsappenterprise.R;

import java.util.List;

public class QuotationSearchAdapter extends ArrayAdapter {
    int resourceid;
    List<Quotation> quotationDetailes;
    Context context;

    public QuotationSearchAdapter(Context context, int resourceid, List<Quotation> quotationDetailes) {
        // ArrayAdapter keeps this same list, so its count matches the positions indexed in
        // getView.
        super(context, resourceid, quotationDetailes);
        this.context = context;
        this.resourceid = resourceid;
        this.quotationDetailes = quotationDetailes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemview = convertView;
        ItemHolder itemHolder;
        if (itemview == null) {
            // getView needs an Activity as the constructor's context, because it casts it to get
            // the layout inflater.
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            itemview = layoutInflater.inflate(resourceid, parent, false);
            itemHolder = new ItemHolder();
            itemHolder.tv_quotation_id = itemview.findViewById(R.id.tv_quotation_id);
            itemHolder.tv_customer_id = itemview.findViewById(R.id.tv_customer_id);
            itemHolder.tv_customer_name = itemview.findViewById(R.id.tv_customer_name);
            itemHolder.tv_customer_email = itemview.findViewById(R.id.tv_email);
            itemHolder.tv_phone = itemview.findViewById(R.id.tv_phone);
            itemview.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) itemview.getTag();
        }

        // Position is a zero-based index into quotationDetailes, and it is valid for every
        // position below the adapter's count.
        Quotation quotationDetailsObj = quotationDetailes.get(position);

        itemHolder.tv_quotation_id.setText("Quotation ID: " + quotationDetailsObj.getDisplayKey());
        // The customer field shows the customer's display key rather than a raw id.
        itemHolder.tv_customer_id.setText("ID: " + quotationDetailsObj.getCustomerDisplayKey());
        itemHolder.tv_customer_name.setText("Name:: " + quotationDetailsObj.getCustomerFirstName());
        itemHolder.tv_customer_email.setText("Email: " + quotationDetailsObj.getCustomerEmailId());
        itemHolder.tv_phone.setText("Phone: " + quotationDetailsObj.getCustomerMobile());

        return itemview;
    }

    private static class ItemHolder {
        TextView tv_customer_id, tv_quotation_id, tv_customer_name, tv_customer_email, tv_phone, tv_description;
    }
}
