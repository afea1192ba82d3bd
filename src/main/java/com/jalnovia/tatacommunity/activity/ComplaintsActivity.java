package com.jalnovia.tatacommunity.activity;

import com.jalnovia.tatacommunity.base.PlainTitleActivity;

/** Complaints to the property office. */
public class ComplaintsActivity extends PlainTitleActivity {

    @Override
    protected String screenTitle() {
        return "物业投诉";
    }
}
