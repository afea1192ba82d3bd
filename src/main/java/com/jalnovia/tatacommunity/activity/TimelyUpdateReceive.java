package com.jalnovia.tatacommunity.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/** Passes the app's update broadcasts to a screen's handler: a new notice (0), a consulting message (1). */
public class TimelyUpdateReceive extends BroadcastReceiver {

    private final Handler handler;

    public TimelyUpdateReceive(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.jalnovia.tatacommunity.NOTICE".equals(action)) {
            handler.sendEmptyMessage(0);
        } else if ("com.jalnovia.tatacommunity.CONSUTING_MESSAGE".equals(action)) {
            handler.sendEmptyMessage(1);
        }
    }
}
