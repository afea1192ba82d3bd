package com.jalnovia.tatacommunity.activity;

import com.jalnovia.tatacommunity.base.PlainTitleActivity;

/** The settings; the first-run guide returns here when it was opened from them. */
public class SettingActivity extends PlainTitleActivity {

    @Override
    protected String screenTitle() {
        return "设置";
    }
}
