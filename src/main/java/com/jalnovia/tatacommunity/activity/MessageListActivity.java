package com.jalnovia.tatacommunity.activity;

import com.jalnovia.tatacommunity.base.PlainTitleActivity;

/** The community's announcements. */
public class MessageListActivity extends PlainTitleActivity {

    @Override
    protected String screenTitle() {
        return "小区公告";
    }
}
