package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.TCApplication;
import com.jalnovia.tatacommunity.base.RequestActivity;

import unnamed.AppUtils;
import unnamed.RequestFactory;

/**
 * The user's personal information (name, sex, job, interest), edited and saved, with the community
 * picked for it (kept by TCApplication).
 */
public class PersonInfoActivity extends RequestActivity {

    private static final String[] FIELDS = {"username", "sex", "job", "interest"};
    private static final int[] FIELD_IDS = {R.id.person_name, R.id.person_sex, R.id.person_job, R.id.person_interest};

    @Override
    public int getContentViewId() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("个人信息");
        String community = ((TCApplication) getApplication()).getCommunityName();
        TextView communityRow = (TextView) findViewById(R.id.person_community);
        communityRow.setText("所在小区：" + (community == null ? AppUtils.getCommunityName(this) : community));
        // Another community is picked through the city list, whose community list (type 1) comes back here.
        communityRow.setOnClickListener(this);
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) findViewById(FIELD_IDS[i])).setText(AppUtils.getUserField(this, FIELDS[i]));
        }
        findViewById(R.id.person_save).setOnClickListener(this);
    }

    private String field(int i) {
        return ((EditText) findViewById(FIELD_IDS[i])).getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.person_community) {
            startActivity(new Intent(this, QueryCitiesActivity.class).putExtra("type", 1));
        } else if (v.getId() == R.id.person_save) {
            if (field(0).isEmpty()) {
                Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            } else {
                launchRequest(RequestFactory.modifyUserData(this, field(0), field(1), field(2), field(3)));
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        if (!resultData.containsKey("response_login_data")) {
            Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < FIELDS.length; i++) {
            AppUtils.setUserField(this, FIELDS[i], field(i));
        }
        Toast.makeText(this, resultData.getString("response_login_data"), Toast.LENGTH_SHORT).show();
    }
}
