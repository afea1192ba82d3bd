package com.jalnovia.easemob.chat;

import com.jalnovia.tatacommunity.base.PlainTitleActivity;

/** A chat: with one user ("userId", chatType 1) or in a group ("groupId", chatType 2). */
public class ChatActivity extends PlainTitleActivity {

    @Override
    protected String screenTitle() {
        boolean group = getIntent().getIntExtra("chatType", 1) == 2;
        return getIntent().getStringExtra(group ? "groupId" : "userId");
    }
}
