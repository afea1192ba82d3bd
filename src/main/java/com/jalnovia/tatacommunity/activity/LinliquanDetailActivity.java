package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;

import unnamed.CircleListResponse;
import unnamed.CircleListResponse.CircleItem;

/**
 * A topic ("detailinfo") in its circle's colour ("backgroundColor"); gives the topic back with its
 * counts ("data").
 */
public class LinliquanDetailActivity extends RequestActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_linliquan_detail;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("话题详情");
        CircleListResponse detail = (CircleListResponse) getIntent().getSerializableExtra("detailinfo");
        CircleItem item = detail.getDetailList().get(0);
        TextView topic = (TextView) findViewById(R.id.linliquan_detail_topic);
        topic.setText(item.getTopic());
        String color = getIntent().getStringExtra("backgroundColor");
        if (color != null && !color.isEmpty()) {
            topic.setBackgroundColor(Color.parseColor(color));
        }
        ((TextView) findViewById(R.id.linliquan_detail_content)).setText(item.getContent());
        ((TextView) findViewById(R.id.linliquan_detail_info)).setText(item.getUserName() + "  " + item.getCreateTime()
                + "  评论 " + item.getReviewCount() + "  赞 " + item.getLikesCount() + "  转发 " + item.getForwardCount());
        setResult(RESULT_OK, new Intent().putExtra("data", item));
    }
}
