/*
 * Binds each sales order in a list to one list-view row, filling five labelled text fields with
 * the order's display key and its customer's id, first name, email and mobile. getView either
 * inflates a new row and caches its text views in a holder kept as the view's tag, or reuses a
 * recycled row with its tag. It then rewrites every field from the order at that position.
 */
package com.example.user.cropsappenterprise.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.user.cropsappenterprise.Pojo.Customer.ActiveOrders.SalesOrder;
import com.example.user.cropsappenterprise.R;

import java.util.List;

public class ActiveOrderAdapter extends ArrayAdapter {
    int resourceid;
    List<SalesOrder> salesOrders;
    Context context;

    public ActiveOrderAdapter(Context context, int resourceid, List<SalesOrder> salesOrders) {
        // ArrayAdapter receives this same list, so the row count it reports matches the positions
        // that getView reads from salesOrders.
        super(context, resourceid, salesOrders);
        this.context = context;
        this.resourceid = resourceid;
        this.salesOrders = salesOrders;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemview = convertView;
        ItemHolder itemHolder;
        if (itemview == null) {
            // The context passed to the constructor must be an Activity, or this cast throws
            // ClassCastException.
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            // A null convertView means no row is available for reuse, so findViewById runs only
            // here, once per inflated row.
            itemview = layoutInflater.inflate(resourceid, parent, false);
            itemHolder = new ItemHolder();
            itemHolder.tv_sales_id = itemview.findViewById(R.id.tv_sales_order_id);
            itemHolder.tv_customer_id = itemview.findViewById(R.id.tv_customer_id);
            itemHolder.tv_customer_name = itemview.findViewById(R.id.tv_customer_name);
            itemHolder.tv_customer_email = itemview.findViewById(R.id.tv_email);
            itemHolder.tv_phone = itemview.findViewById(R.id.tv_phone);
            itemview.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) itemview.getTag();
        }

        // Every field is set on each call, because a recycled row still shows the text of
        // whichever order it displayed last.
        SalesOrder salesOrder = salesOrders.get(position);

        itemHolder.tv_sales_id.setText("Sales ID: " + salesOrder.getDisplayKey());
        itemHolder.tv_customer_id.setText("Customer ID: " + salesOrder.getCustomerId());
        itemHolder.tv_customer_name.setText("Customer Name: :" + salesOrder.getCustomerFirstName());
        itemHolder.tv_customer_email.setText("Email: " + salesOrder.getCustomerEmailId());
        itemHolder.tv_phone.setText("Phone: " + salesOrder.getCustomerMobile());

        return itemview;
    }

    private static class ItemHolder {
        TextView tv_sales_id, tv_customer_id, tv_customer_name, tv_customer_email, tv_phone;
    }
}
