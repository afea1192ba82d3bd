package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;

/** Work-order lists: "type" 1 my repair records, 2 my work orders, 3 the property's work orders. */
public class XListViewActivity extends RequestActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        String type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.title_text)).setText("2".equals(type) ? "我的工单" : "3".equals(type) ? "物业工单" : "我的报修记录");
    }
}
