/*
 * Shows each sales order line as a row with only a product name and a category name. Both are
 * resolved from the local CategoriesDB by the line's product id rather than read from the product
 * object. getView uses the holder pattern for its two text views. It creates a new CategoriesDB
 * every time it binds a row.
 */
package com.example.user.cropsappenterprise.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.user.cropsappenterprise.LocalDB.CategoriesDB;
import com.example.user.cropsappenterprise.Pojo.Customer.ActiveOrders.SalesOrderDetail;
import com.example.user.cropsappenterprise.R;

import java.util.List;

public class SalesOrderAdapter extends ArrayAdapter {
    int resourceid;
    List<SalesOrderDetail> salesOrders;
    Context context;
    /**
     * This is assigned only in getView, so it stays null until the first row is bound.
     */
    CategoriesDB categoriesDB;

    public SalesOrderAdapter(Context context, int resourceid, List<SalesOrderDetail> salesOrders) {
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
            // This cast requires the constructor's context to be an Activity.
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            itemview = layoutInflater.inflate(resourceid, parent, false);
            itemHolder = new ItemHolder();
            itemHolder.tv_product_name = itemview.findViewById(R.id.tv_product_name);
            itemHolder.tv_category_name = itemview.findViewById(R.id.tv_category_name);

            itemview.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) itemview.getTag();
        }

        categoriesDB = new CategoriesDB(getContext());

        SalesOrderDetail salesOrder = salesOrders.get(position);
        // Two lookups are needed: product id to category id, then category id to name. The product
        // id must be non-null, as it is unboxed.
        itemHolder.tv_category_name.setText(categoriesDB.getCategoryName(categoriesDB.getCategoryId(salesOrder.getProduct().getProductId())));
        // The product name also comes from the database by id, even though the line carries a
        // product object.
        itemHolder.tv_product_name.setText(categoriesDB.getProductName(salesOrder.getProduct().getProductId()));

        return itemview;
    }

    private static class ItemHolder {
        TextView tv_category_name, tv_product_name;
    }
}
