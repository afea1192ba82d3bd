package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;

/** A camera shared privately (extras deviceId, jumpType). */
public class ShareDevicePrivateActivity extends RequestActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("私密共享");
    }
}
