package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;

/** The settings; the first-run guide returns here when it was opened from them. */
public class SettingActivity extends RequestActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("设置");
    }
}
