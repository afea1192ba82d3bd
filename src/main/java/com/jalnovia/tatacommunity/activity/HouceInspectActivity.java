package com.jalnovia.tatacommunity.activity;

import com.jalnovia.tatacommunity.base.PlainTitleActivity;

/** House inspections. */
public class HouceInspectActivity extends PlainTitleActivity {

    @Override
    protected String screenTitle() {
        return "房屋检查";
    }
}
