package com.jalnovia.tatacommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovia.tatacommunity.data.model.InvoiceOptionsData;

import java.util.ArrayList;
import java.util.List;

/** The contents an invoice can be made out for. */
public class InvOptionsAdapter extends BaseAdapter {

    private final Context context;
    private final List<InvoiceOptionsData> data = new ArrayList<>();

    public InvOptionsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public InvoiceOptionsData getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(data.get(position).invItemName);
        return row;
    }
}
