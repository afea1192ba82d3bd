package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.jalnovia.tatacommunity.base.TitleListActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.PushMessage;
import unnamed.PushMessageStore;
import unnamed.RequestFactory;

/** The community's announcements: the messages pushed to the user, fetched and kept on the device. */
public class MessageListActivity extends TitleListActivity {

    @Override
    protected String screenTitle() {
        return "小区公告";
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        AppUtils.setUnread(this, false, false);
        showMessages();
    }

    @Override
    public Request getInitialRequest() {
        return RequestFactory.getPushMessages(this);
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        // The operation keeps what it fetched in the message store, which the list shows.
        showMessages();
    }

    private void showMessages() {
        List<String> rows = new ArrayList<>();
        for (PushMessage message : new PushMessageStore(this, "oarecord").getMessages(AppUtils.getRecordOwnerKey(this),
                AppUtils.getRecordGroupKey(this))) {
            rows.add(message.title + "\n" + message.content + "\n" + message.date);
        }
        showRows(rows);
    }
}
