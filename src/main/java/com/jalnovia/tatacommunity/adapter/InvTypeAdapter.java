package com.jalnovia.tatacommunity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** The kinds of invoice to pick from. */
public class InvTypeAdapter extends BaseAdapter<String> {

    public InvTypeAdapter(Context context) {
        super(context, new ArrayList<String>());
    }

    public void setData(List<String> data) {
        setDataList(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return textRow(convertView, parent, getItem(position));
    }
}
