package com.jalnovia.tatacommunity.activity;

import com.jalnovia.tatacommunity.base.PlainTitleActivity;

/** The user's cameras; VideoSettingActivity comes back here after a camera is deleted. */
public class IntelligentDeviceActivity extends PlainTitleActivity {

    @Override
    protected String screenTitle() {
        return "智能设备";
    }
}
