/*
 * Binds customers from a search result to rows showing a prefixed id, full name, mobile and email.
 * New rows are inflated and their four text views are cached in a holder stored as the view's tag.
 * Recycled rows reuse that tag, and then all four fields are rewritten from the customer at the
 * given position. The context must be an Activity, because getView casts it to obtain the layout
 * inflater.
 */
package com.example.user.cropsappenterprise.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.user.cropsappenterprise.Pojo.Customer.Customer;
import com.example.user.cropsappenterprise.R;

import java.util.List;

public class SearchCustomerAdapter extends ArrayAdapter {
    Context context;
    List<Customer> customers;
    int resourceid;

    public SearchCustomerAdapter(Context context, int resourceid, List<Customer> customers) {
        // ArrayAdapter keeps this same list, so its count lines up with customers.get(position) in
        // getView.
        super(context, resourceid, customers);
        this.context = context;
        this.resourceid = resourceid;
        this.customers = customers;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemview = convertView;
        ItemHolder itemHolder;
        if (itemview == null) {
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            itemview = layoutInflater.inflate(resourceid, parent, false);
            itemHolder = new ItemHolder();

            itemHolder.tv_customer_id = itemview.findViewById(R.id.tv_customer_id);
            itemHolder.tv_customer_name = itemview.findViewById(R.id.tv_customer_name);
            itemHolder.tv_customer_email = itemview.findViewById(R.id.tv_customer_email);
            itemHolder.tv_customer_phone = itemview.findViewById(R.id.tv_customer_phone);

            itemview.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) itemview.getTag();
        }

        Customer customer = customers.get(position);

        // The id is shown with a CLI prefix, so for example a customer id of 42 displays as "ID:
        // CLI42".
        itemHolder.tv_customer_id.setText("ID: " + "CLI" + customer.getCustomerId());
        // The three name parts are joined with single spaces, so "Ann", "B" and "Lee" give "Name:
        // Ann B Lee". An empty middle name leaves two spaces, and string concatenation turns a
        // null part into the text null.
        itemHolder.tv_customer_name.setText("Name: " + customer.getFirstName() + " " + customer.getMiddleName() + " " + customer.getLastName());
        itemHolder.tv_customer_phone.setText("Phone: " + customer.getMobile());
        itemHolder.tv_customer_email.setText("Email: " + customer.getEmail());

        return itemview;
    }

    private static class ItemHolder {
        TextView tv_customer_id, tv_customer_name, tv_customer_email, tv_customer_phone;
    }
}
