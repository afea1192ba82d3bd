package com.jalnovia.tatacommunity.adapter;

import android.content.Context;

import java.util.List;

/** A list adapter over a list of items; subclasses make the rows. */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    private final List<T> dataList;

    public BaseAdapter(Context context, List<T> data) {
        this.dataList = data;
    }

    public List<T> getDataList() {
        return dataList;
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
}
