package com.jalnovia.easemob.chat;

import android.os.Bundle;
import android.widget.TextView;

import com.jalnovia.tatacommunity.base.RequestActivity;

/** A chat: with one user ("userId", chatType 1) or in a group ("groupId", chatType 2). */
public class ChatActivity extends RequestActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        boolean group = getIntent().getIntExtra("chatType", 1) == 2;
        ((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra(group ? "groupId" : "userId"));
    }
}
