package com.jalnovia.tatacommunity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnovia.tatacommunity.data.model.InvoiceOptionsData;

import java.util.ArrayList;

/** The contents an invoice can be made out for. */
public class InvOptionsAdapter extends BaseAdapter<InvoiceOptionsData> {

    public InvOptionsAdapter(Context context) {
        super(context, new ArrayList<InvoiceOptionsData>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return textRow(convertView, parent, getItem(position).invItemName);
    }
}
