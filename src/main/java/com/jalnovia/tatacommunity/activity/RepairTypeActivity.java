package com.jalnovia.tatacommunity.activity;

import com.jalnovia.tatacommunity.base.PlainTitleActivity;

/** Reporting a repair to the property office. */
public class RepairTypeActivity extends PlainTitleActivity {

    @Override
    protected String screenTitle() {
        return "物业报修";
    }
}
