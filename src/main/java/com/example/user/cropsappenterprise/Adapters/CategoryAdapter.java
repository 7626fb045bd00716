/*
 * Lists quotation lines as rows that show a product's category and name, both looked up in the
 * local CategoriesDB by product id. Each row also has a checkbox that records whether its line is
 * selected. The check flag lives on each QuotationDetail in the list, so the box state follows the
 * item rather than the recycled row view. getView sets the box from the item and then attaches a
 * listener that writes changes back to the item at that position. Code holding the same list can
 * read those flags to see which lines were ticked.
 */
package com.example.user.cropsappenterprise.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.user.cropsappenterprise.LocalDB.CategoriesDB;
import com.example.user.cropsappenterprise.Pojo.Customer.QuotationSubmit.QuotationDetail;
import com.example.user.cropsappenterprise.R;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter {
    int resourceid;
    List<QuotationDetail> quotationDetails;
    Context context;
    /**
     * Each getView call overwrites this and itemHolder, so they only ever refer to the row bound
     * most recently.
     */
    QuotationDetail quotationDetail;
    ItemHolder itemHolder;
    CategoriesDB categoriesDB;

    public CategoryAdapter(Context context, int resourceid, List<QuotationDetail> quotationDetails) {
        super(context, resourceid, quotationDetails);
        this.context = context;
        this.resourceid = resourceid;
        this.quotationDetails = quotationDetails;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemview = convertView;

        if (itemview == null) {
            // The constructor's context must be an Activity for this cast to succeed.
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();

            itemview = layoutInflater.inflate(resourceid, parent, false);
            itemHolder = new ItemHolder();

            itemHolder.tv_category = itemview.findViewById(R.id.tv_category);
            itemHolder.tv_product = itemview.findViewById(R.id.tv_product);
            itemHolder.checkBox_product = itemview.findViewById(R.id.item_check);

            itemview.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) itemview.getTag();
        }

        // A new CategoriesDB is created from the adapter's context every time a row is bound.
        categoriesDB = new CategoriesDB(getContext());

        quotationDetail = quotationDetails.get(position);


        // The category name takes two lookups: product id to category id, then category id to
        // name. The product and its id must be non-null, since the id is unboxed.
        itemHolder.tv_category.setText(categoriesDB.getCategoryName(categoriesDB.getCategoryId(quotationDetail.getProduct().getProductId())));
        itemHolder.tv_product.setText(categoriesDB.getProductName(quotationDetail.getProduct().getProductId()));
        // Detach the listener of a recycled row so setChecked doesn't update the previous item
        itemHolder.checkBox_product.setOnCheckedChangeListener(null);
        itemHolder.checkBox_product.setChecked(quotationDetail.getCheck());

        // The listener captures the final position, so toggling the box updates the item this row
        // was bound to in its latest getView call. For example, ticking row 2 sets the check flag
        // of quotationDetails.get(2) to true. This listener replaces the null one set above.
        itemHolder.checkBox_product.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    quotationDetails.get(position).setCheck(true);
                } else {
                    quotationDetails.get(position).setCheck(false);
                }

            }
        });

        return itemview;
    }

    /**
     * Caches the row's two labels and checkbox so a recycled row needs no further findViewById
     * calls.
     */
    private static class ItemHolder {
        TextView tv_category, tv_product;
        CheckBox checkBox_product;
    }
}
