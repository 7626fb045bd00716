package com.example.user.cropsappenterprise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The menu grid's tiles, each its image over its name.
 */
public class MyAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<GridViewDetails> details;

    public MyAdapter(Context context, ArrayList<GridViewDetails> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View tile = convertView;
        if (tile == null) {
            tile = LayoutInflater.from(context).inflate(R.layout.grid_tile, parent, false);
        }
        GridViewDetails detail = details.get(position);
        ((ImageView) tile.findViewById(R.id.iv_tile)).setImageResource(detail.getImage());
        ((TextView) tile.findViewById(R.id.tv_tile)).setText(detail.getName());
        return tile;
    }
}
