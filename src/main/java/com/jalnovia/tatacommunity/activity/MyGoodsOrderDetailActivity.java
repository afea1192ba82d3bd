package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;

/** An order just placed: its number ("numberinfo"), where it goes ("addressInfo") and its price ("total_price"). */
public class MyGoodsOrderDetailActivity extends RequestActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_placed;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("订单详情");
        ((TextView) findViewById(R.id.order_placed_number)).setText("订单号：" + getIntent().getStringExtra("numberinfo"));
        ((TextView) findViewById(R.id.order_placed_address)).setText(getIntent().getStringExtra("addressInfo"));
        ((TextView) findViewById(R.id.order_placed_price)).setText("应付：" + getIntent().getStringExtra("total_price"));
    }
}
