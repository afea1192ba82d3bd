package com.jalnovia.tatacommunity.activity;

import com.jalnovia.tatacommunity.base.PlainTitleActivity;

/** Meter-reading tasks ("type"). */
public class MeterReadTaskActivity extends PlainTitleActivity {

    @Override
    protected String screenTitle() {
        return "物业抄表";
    }
}
