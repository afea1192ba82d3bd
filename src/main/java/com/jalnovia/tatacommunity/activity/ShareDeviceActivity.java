package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;

/** Sharing a camera that is not shared yet (extras deviceId, jumpType). */
public class ShareDeviceActivity extends RequestActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("共享设备");
    }
}
