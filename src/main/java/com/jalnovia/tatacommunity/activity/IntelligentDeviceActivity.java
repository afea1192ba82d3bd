package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;

/** The user's cameras; VideoSettingActivity comes back here after a camera is deleted. */
public class IntelligentDeviceActivity extends RequestActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("智能设备");
    }
}
