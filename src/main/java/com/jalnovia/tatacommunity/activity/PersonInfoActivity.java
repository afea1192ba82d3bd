package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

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
        ((TextView) findViewById(R.id.person_community)).setText("所在小区：" + (community == null ? "" : community));
    }
}
