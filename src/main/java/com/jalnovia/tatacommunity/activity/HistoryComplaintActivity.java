package com.jalnovia.tatacommunity.activity;

import com.jalnovia.tatacommunity.base.PlainTitleActivity;

/** The user's earlier complaints. */
public class HistoryComplaintActivity extends PlainTitleActivity {

    @Override
    protected String screenTitle() {
        return "历史投诉";
    }
}
