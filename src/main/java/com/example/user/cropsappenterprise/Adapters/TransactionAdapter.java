/*
 * Displays the transactions tied to sales orders, one per row, each with seven labelled fields:
 * order id, date, document number, transaction id, quantity, remark and status. The constructor
 * hands the list to ArrayAdapter and keeps its own reference for lookup by position. getView
 * follows the holder pattern: it inflates and caches views only when no recycled row is offered,
 * and then overwrites every field from the transaction at that position.
 */
package com.example.user.cropsappenterprise.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.user.cropsappenterprise.Pojo.Customer.ActiveOrders.ListTransaction;
import com.example.user.cropsappenterprise.R;

import java.util.List;

public class TransactionAdapter extends ArrayAdapter {
    Context context;
    List<ListTransaction> listTransactions;
    int resourceid;

    public TransactionAdapter(Context context, int resourceid, List<ListTransaction> listTransactions) {
        super(context, resourceid, listTransactions);
        this.context = context;
        this.resourceid = resourceid;
        this.listTransactions = listTransactions;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ItemHolder itemHolder;
        if (view == null) {
            // The constructor's context must be an Activity, or this cast fails.
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            view = layoutInflater.inflate(resourceid, parent, false);
            itemHolder = new ItemHolder();

            itemHolder.tv_sales_id = view.findViewById(R.id.tv_sales_id);
            itemHolder.tv_date = view.findViewById(R.id.tv_date);
            itemHolder.tv_doc_no = view.findViewById(R.id.tv_doc_no);
            itemHolder.tv_id = view.findViewById(R.id.tv_id);
            itemHolder.tv_quantity = view.findViewById(R.id.tv_quantity);
            itemHolder.tv_remark = view.findViewById(R.id.tv_remark);
            // The holder field tv_staus is bound to the R.id.tv_status view.
            itemHolder.tv_staus = view.findViewById(R.id.tv_status);

            view.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) view.getTag();
        }

        // Every field below is overwritten, so a recycled row keeps no text from its earlier
        // transaction.
        ListTransaction listTransaction = listTransactions.get(position);

        // Each value is appended by string concatenation, so any type prints through its string
        // form, and a null prints as null.
        itemHolder.tv_sales_id.setText("Sales ID: " + listTransaction.getSalesOrderId());
        itemHolder.tv_date.setText("Date: " + listTransaction.getTransactionDate());
        itemHolder.tv_doc_no.setText("Doc No: " + listTransaction.getDocNo());
        itemHolder.tv_id.setText("Transaction ID: " + listTransaction.getId());
        itemHolder.tv_quantity.setText("Quantity: " + listTransaction.getQuantity());
        itemHolder.tv_remark.setText("Remark: " + listTransaction.getRemark());
        itemHolder.tv_staus.setText("Status: " + listTransaction.getStatus());

        return view;
    }

    /**
     * Caches the seven text views of one row so that recycled rows skip the findViewById lookups.
     */
    private static class ItemHolder {
        TextView tv_sales_id, tv_id, tv_doc_no, tv_date, tv_quantity, tv_staus, tv_remark;
    }
}
