package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;

/** A camera shared with the community (extra TAG 2) or with everyone (TAG 3); extras deviceId, jumpType. */
public class ShareDeviceCellActivity extends RequestActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText(getIntent().getIntExtra("TAG", 2) == 3 ? "全部共享" : "小区共享");
    }
}
