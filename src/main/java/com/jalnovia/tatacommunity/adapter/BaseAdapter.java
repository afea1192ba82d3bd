package com.jalnovia.tatacommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** A list adapter over a list of items; subclasses make the rows. */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    private final Context context;
    private List<T> dataList;

    public BaseAdapter(Context context, List<T> data) {
        this.context = context;
        this.dataList = data;
    }

    public List<T> getDataList() {
        return dataList;
    }

    /** Shows these items instead. */
    public void setDataList(List<T> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** A one-line text row showing the text, reusing the recycled row when there is one. */
    protected TextView textRow(View convertView, ViewGroup parent, CharSequence text) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(text);
        return row;
    }
}
