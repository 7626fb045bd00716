/*
 * Lists the lines of a sales order, with each row showing the line's detail id and its product's
 * id, name, category, buy price, type and measure. The category name is the only value not read
 * from the product itself. It comes from the local CategoriesDB, looked up by the product's
 * category id. getView inflates a new row and caches a holder for it, or reuses the holder of a
 * recycled row, and then rewrites all seven fields.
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

public class SalesDetailsAdapter extends ArrayAdapter {
    int resourceid;
    List<SalesOrderDetail> salesOrderDetails;
    Context context;
    CategoriesDB categoriesDB;

    public SalesDetailsAdapter(Context context, int resourceid, List<SalesOrderDetail> salesOrderDetails) {
        super(context, resourceid, salesOrderDetails);
        this.context = context;
        this.resourceid = resourceid;
        this.salesOrderDetails = salesOrderDetails;
        // Created once and kept for the adapter's lifetime, so each getView call reuses the same
        // database helper.
        this.categoriesDB = new CategoriesDB(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemview = convertView;
        ItemHolder itemHolder;
        if (itemview == null) {
            // The context passed in must be an Activity, since it is cast here to get the
            // inflater.
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            itemview = layoutInflater.inflate(resourceid, parent, false);
            itemHolder = new ItemHolder();

            itemHolder.tv_sales_id = itemview.findViewById(R.id.tv_sales_id);
            itemHolder.tv_product_id = itemview.findViewById(R.id.tv_product_id);
            itemHolder.tv_produc_name = itemview.findViewById(R.id.tv_product_name);
            itemHolder.tv_category_name = itemview.findViewById(R.id.tv_category_name);
            itemHolder.tv_price = itemview.findViewById(R.id.tv_price);
            itemHolder.tv_type = itemview.findViewById(R.id.tv_type);
            itemHolder.tv_measure = itemview.findViewById(R.id.tv_measure);

            itemview.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) itemview.getTag();
        }

        // Every line must carry a non-null product, because getProduct is read six times below.
        SalesOrderDetail salesOrderDetail = salesOrderDetails.get(position);

        // The value labelled Sales ID is the line's order detail id.
        itemHolder.tv_sales_id.setText("Sales ID: " + salesOrderDetail.getOrderDetailId());
        itemHolder.tv_product_id.setText("Product ID: " + salesOrderDetail.getProduct().getProductId());
        itemHolder.tv_produc_name.setText("Product Name: " + salesOrderDetail.getProduct().getProductName());
        // A single lookup is enough here, because the product already holds its category id.
        itemHolder.tv_category_name.setText("Category Name: " + categoriesDB.getCategoryName(salesOrderDetail.getProduct().getCategoryId()));
        // The buy price is concatenated as is, with no currency or number formatting.
        itemHolder.tv_price.setText("Price: " + salesOrderDetail.getProduct().getProductBuyPrice());
        itemHolder.tv_type.setText("Type: " + salesOrderDetail.getProduct().getProductType());
        itemHolder.tv_measure.setText("Measure: " + salesOrderDetail.getProduct().getMeasure());

        return itemview;
    }

    private static class ItemHolder {
        TextView tv_sales_id, tv_produc_name, tv_product_id, tv_category_name, tv_price, tv_type, tv_measure;
    }
}
