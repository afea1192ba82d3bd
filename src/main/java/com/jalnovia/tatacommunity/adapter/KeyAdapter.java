package com.jalnovia.tatacommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovia.tatacommunity.data.model.MiaodouKeyData;

import java.util.ArrayList;
import java.util.List;

/** The user's door keys, one row per door; tapping a row opens that door. */
public class KeyAdapter extends BaseAdapter {

    public interface OnKeyClickListener {
        void onKeyClick(MiaodouKeyData item);
    }

    private final Context context;
    private final OnKeyClickListener listener;
    private final List<MiaodouKeyData> keys = new ArrayList<>();

    public KeyAdapter(Context context, OnKeyClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void clear() {
        keys.clear();
        notifyDataSetChanged();
    }

    public void addKeys(List<MiaodouKeyData> newKeys) {
        if (newKeys != null) {
            keys.addAll(newKeys);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public MiaodouKeyData getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        final MiaodouKeyData key = keys.get(position);
        row.setText(key.doorTitle);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onKeyClick(key);
            }
        });
        return row;
    }
}
