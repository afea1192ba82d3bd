package com.jalnovia.tatacommunity.activity;

import com.jalnovia.tatacommunity.base.PlainTitleActivity;

/** The patrol staff's checkpoint scan. */
public class PatrolActivity extends PlainTitleActivity {

    @Override
    protected String screenTitle() {
        return "巡检二维码";
    }
}
