package com.jalnovia.tatacommunity.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Passes the app's update broadcasts to a screen's handler: a new notice (0), a consulting message
 * (1), the gateway's local (3) and cloud (4) connection state as a Boolean, a cloud host chosen (5).
 */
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
        } else if ("com.newwill.connect.USERROLE".equals(action)) {
            handler.obtainMessage(3, intent.getBooleanExtra("connect", false)).sendToTarget();
        } else if ("com.newwill.remote.connect.USERROLE".equals(action)) {
            handler.obtainMessage(4, intent.getBooleanExtra("connect", false)).sendToTarget();
        } else if ("com.newwill.remote.connect.updateui.USERROLE".equals(action)) {
            handler.sendEmptyMessage(5);
        }
    }
}
