package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;

import unnamed.AppUtils;
import unnamed.RequestFactory;

/**
 * Applies to be recognised as the owner of a house: the owner's name and the house, picked
 * building by building and room by room, which comes back here as "houseInfo" and "houseCode".
 */
public class IdentityApplyActivity extends RequestActivity {

    private EditText nameEdit;
    private TextView houseText;
    private String houseInfo;
    private String houseCode;

    @Override
    public int getContentViewId() {
        return R.layout.activity_identity_apply;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("业主认证");
        nameEdit = (EditText) findViewById(R.id.identity_apply_name);
        houseText = (TextView) findViewById(R.id.identity_apply_house);
        houseText.setOnClickListener(this);
        findViewById(R.id.identity_apply_submit).setOnClickListener(this);
        showHouse(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showHouse(intent);
    }

    private void showHouse(Intent intent) {
        if (intent.hasExtra("houseCode")) {
            houseInfo = intent.getStringExtra("houseInfo");
            houseCode = intent.getStringExtra("houseCode");
            houseText.setText(houseInfo);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.identity_apply_house) {
            startActivity(new Intent(this, IdentitySecondaryActivity.class));
        } else if (v.getId() == R.id.identity_apply_submit) {
            String name = nameEdit.getText().toString().trim();
            if (name.isEmpty() || houseCode == null) {
                Toast.makeText(this, "请填写姓名并选择房屋", Toast.LENGTH_SHORT).show();
                return;
            }
            launchRequest(RequestFactory.createIdentityApplyRequest(AppUtils.getUserId(this), name, houseInfo,
                    AppUtils.getCellId(this), houseCode, ""));
        }
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        if (resultData.getInt("bundle_extra_submit_Approve", -1) == 0) {
            Toast.makeText(this, "认证申请已提交", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_LONG).show();
        }
    }
}
