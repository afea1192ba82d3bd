package com.jalnovia.tatacommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovia.tatacommunity.data.model.IMAppointmentItemData;

import java.util.ArrayList;
import java.util.List;

/** The user's booking orders: the service, when, and the order's state. */
public class AppointmentAdapter extends BaseAdapter {

    private final Context context;
    private final List<IMAppointmentItemData> items = new ArrayList<>();

    public AppointmentAdapter(Context context) {
        this.context = context;
    }

    public void addItems(List<IMAppointmentItemData> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public IMAppointmentItemData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        IMAppointmentItemData item = items.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.templetName + "  " + item.serviceItemName);
        ((TextView) row.findViewById(android.R.id.text2)).setText(item.bookTime + "  " + item.orderStatusMean);
        return row;
    }
}
