package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;

import unnamed.ImageLoader3;

/** Shows one picture full size: the "url" of the extra Bundle "bundle". */
public class ShowBigPicActivity extends RequestActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_show_big_pic;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("查看图片");
        Bundle bundle = getIntent().getBundleExtra("bundle");
        ImageLoader3.displayImage((ImageView) findViewById(R.id.big_pic), bundle.getString("url"), true, true);
    }
}
