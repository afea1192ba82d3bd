package com.jalnovia.tatacommunity.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import unnamed.AppUtils;
import unnamed.PushMessage;
import unnamed.PushMessageStore;

/**
 * Receives the custom messages JPush pushes: a community notice (type "1") or an answer to the
 * user's question (type "2"). It keeps the message, marks it unread and tells the home, whose red
 * dots listen for NOTICE and CONSUTING_MESSAGE.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        PushMessage message = new PushMessage();
        message.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
        message.content = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        try {
            JSONObject extras = new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            message.id = extras.getString("id");
            message.date = extras.optString("date");
            message.type = extras.optString("type");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        boolean consulting = "2".equals(message.type);
        if (!consulting) {
            new PushMessageStore(context, "oarecord").saveMessages(Collections.singletonList(message),
                    AppUtils.getRecordOwnerKey(context), AppUtils.getRecordGroupKey(context));
        }
        AppUtils.setUnread(context, consulting, true);
        context.sendBroadcast(new Intent(consulting ? "com.jalnovia.tatacommunity.CONSUTING_MESSAGE"
                : "com.jalnovia.tatacommunity.NOTICE"));
    }
}
