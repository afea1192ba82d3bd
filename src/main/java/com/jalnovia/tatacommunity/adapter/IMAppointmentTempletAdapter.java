package com.jalnovia.tatacommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovia.easemob.chat.entity.AppointmentServiceConfigData;

import java.util.ArrayList;
import java.util.List;

/** The kinds of booking to filter the orders by. */
public class IMAppointmentTempletAdapter extends BaseAdapter {

    private final Context context;
    private List<AppointmentServiceConfigData> templets = new ArrayList<>();

    public IMAppointmentTempletAdapter(Context context) {
        this.context = context;
    }

    public void setTemplets(List<AppointmentServiceConfigData> templets) {
        this.templets = templets;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return templets.size();
    }

    @Override
    public AppointmentServiceConfigData getItem(int position) {
        return templets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(templets.get(position).templetName);
        return row;
    }
}
