package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;

import unnamed.RequestFactory;
import unnamed.VersionUpdateInfo;

/** The settings: feedback, the first-run guide (which returns here when it was opened from them) and the check for a newer version. */
public class SettingActivity extends RequestActivity {

    /** This version, as the app's requests give it (AppUtils.versionParam). */
    private static final String VERSION = "1.0";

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
        findViewById(R.id.setting_update).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setting_feedback) {
            startActivity(new Intent(this, FeedBackActivity.class));
        } else if (v.getId() == R.id.setting_guide) {
            startActivity(new Intent(this, GuideActivity.class).putExtra("Activity", "SettingActivity"));
        } else if (v.getId() == R.id.setting_update) {
            launchRequest(RequestFactory.checkVersion("1", VERSION));
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        VersionUpdateInfo newest = resultData.getParcelable("response_update_version");
        if (resultData.getInt("bundle_extra_update_version", -1) != 0 || newest == null) {
            Toast.makeText(this, R.string.request_failed, Toast.LENGTH_SHORT).show();
        } else if (VERSION.equals(newest.version)) {
            Toast.makeText(this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "发现新版本：" + newest.version, Toast.LENGTH_SHORT).show();
        }
    }
}
