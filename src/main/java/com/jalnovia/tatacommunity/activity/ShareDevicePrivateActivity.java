package com.jalnovia.tatacommunity.activity;

import com.jalnovia.tatacommunity.base.PlainTitleActivity;

/** A camera shared privately (extras deviceId, jumpType). */
public class ShareDevicePrivateActivity extends PlainTitleActivity {

    @Override
    protected String screenTitle() {
        return "私密共享";
    }
}
