package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;

/** A booking order ("orderId"). */
public class IMAppointmentDetailsActivity extends RequestActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_placed;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("预约详情");
        ((TextView) findViewById(R.id.order_placed_number)).setText("预约单号：" + getIntent().getStringExtra("orderId"));
    }
}
