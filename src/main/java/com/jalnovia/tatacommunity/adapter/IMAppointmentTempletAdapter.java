package com.jalnovia.tatacommunity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnovia.easemob.chat.entity.AppointmentServiceConfigData;

import java.util.ArrayList;
import java.util.List;

/** The kinds of booking to filter the orders by. */
public class IMAppointmentTempletAdapter extends BaseAdapter<AppointmentServiceConfigData> {

    public IMAppointmentTempletAdapter(Context context) {
        super(context, new ArrayList<AppointmentServiceConfigData>());
    }

    public void setTemplets(List<AppointmentServiceConfigData> templets) {
        setDataList(templets);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return textRow(convertView, parent, getItem(position).templetName);
    }
}
