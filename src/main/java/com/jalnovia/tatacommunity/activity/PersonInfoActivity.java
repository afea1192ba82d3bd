package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import unnamed.AppUtils;

/** The user's personal information, with the community picked for it (extra "CommName"). */
public class PersonInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ((TextView) findViewById(R.id.title_text)).setText("个人信息");
        findViewById(R.id.btn_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String community = getIntent().getStringExtra("CommName");
        TextView communityRow = (TextView) findViewById(R.id.person_community);
        communityRow.setText("所在小区：" + (community == null ? AppUtils.getCommunityName(this) : community));
        // Another community is picked through the city list, whose community list (type 1) comes back here.
        communityRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonInfoActivity.this, QueryCitiesActivity.class).putExtra("type", 1));
            }
        });
    }
}
