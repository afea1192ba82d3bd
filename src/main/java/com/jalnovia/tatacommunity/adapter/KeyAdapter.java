package com.jalnovia.tatacommunity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnovia.tatacommunity.data.model.MiaodouKeyData;

import java.util.ArrayList;
import java.util.List;

/** The user's door keys, one row per door; tapping a row opens that door. */
public class KeyAdapter extends BaseAdapter<MiaodouKeyData> {

    public interface OnKeyClickListener {
        void onKeyClick(MiaodouKeyData item);
    }

    private final OnKeyClickListener listener;

    public KeyAdapter(Context context, OnKeyClickListener listener) {
        super(context, new ArrayList<MiaodouKeyData>());
        this.listener = listener;
    }

    public void clear() {
        getDataList().clear();
        notifyDataSetChanged();
    }

    public void addKeys(List<MiaodouKeyData> newKeys) {
        if (newKeys != null) {
            getDataList().addAll(newKeys);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MiaodouKeyData key = getItem(position);
        View row = textRow(convertView, parent, key.doorTitle);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onKeyClick(key);
            }
        });
        return row;
    }
}
