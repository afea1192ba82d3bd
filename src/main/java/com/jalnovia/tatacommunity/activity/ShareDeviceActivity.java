package com.jalnovia.tatacommunity.activity;

import com.jalnovia.tatacommunity.base.PlainTitleActivity;

/** Sharing a camera that is not shared yet (extras deviceId, jumpType). */
public class ShareDeviceActivity extends PlainTitleActivity {

    @Override
    protected String screenTitle() {
        return "共享设备";
    }
}
