package com.jalnovia.tatacommunity.utils.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

/** Asks when a suspended repair is expected to go on: a day and an hour. */
public class EsTimateDialog {

    public interface EstimateListener {
        /** date as yyyy-MM-dd, time the hour of the day. */
        void setTime(String date, int time);
    }

    private final AlertDialog dialog;
    private EstimateListener listener;

    public EsTimateDialog(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker date = new DatePicker(context);
        final NumberPicker hour = new NumberPicker(context);
        hour.setMinValue(0);
        hour.setMaxValue(23);
        hour.setValue(9);
        layout.addView(date);
        layout.addView(hour);
        dialog = new AlertDialog.Builder(context).setTitle("预计维修时间").setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.setTime(String.format(Locale.US, "%04d-%02d-%02d", date.getYear(),
                                    date.getMonth() + 1, date.getDayOfMonth()), hour.getValue());
                        }
                    }
                }).setNegativeButton("取消", null).create();
    }

    public void setEstimateListener(EstimateListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
