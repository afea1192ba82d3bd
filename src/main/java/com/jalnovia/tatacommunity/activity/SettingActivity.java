package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;

/** The settings: feedback and the first-run guide, which returns here when it was opened from them. */
public class SettingActivity extends RequestActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("设置");
        findViewById(R.id.setting_feedback).setOnClickListener(this);
        findViewById(R.id.setting_guide).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setting_feedback) {
            startActivity(new Intent(this, FeedBackActivity.class));
        } else if (v.getId() == R.id.setting_guide) {
            startActivity(new Intent(this, GuideActivity.class).putExtra("Activity", "SettingActivity"));
        } else {
            super.onClick(v);
        }
    }
}
