package com.jalnovia.tatacommunity.activity;

import com.jalnovia.tatacommunity.base.PlainTitleActivity;

/** A camera shared with the community (extra TAG 2) or with everyone (TAG 3); extras deviceId, jumpType. */
public class ShareDeviceCellActivity extends PlainTitleActivity {

    @Override
    protected String screenTitle() {
        return getIntent().getIntExtra("TAG", 2) == 3 ? "全部共享" : "小区共享";
    }
}
