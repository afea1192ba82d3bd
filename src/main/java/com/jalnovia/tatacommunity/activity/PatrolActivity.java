package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.RequestFactory;

/** The patrol staff's checkpoint scan: each patrol point's code scanned is committed as passed. */
public class PatrolActivity extends RequestActivity {

    private final List<String> passed = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_title_list;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("巡检二维码");
        Button scan = (Button) findViewById(R.id.btn_title_right);
        scan.setText("扫一扫");
        scan.setVisibility(View.VISIBLE);
        scan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_title_right) {
            // The scanner answers with result code 200 and the code's text under "result".
            startActivityForResult(new Intent(this, CaptureActivity.class), 200);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200 && data != null) {
            launchRequest(RequestFactory.commitPatrol(data.getStringExtra("result"), AppUtils.getUserId(this),
                    AppUtils.getCellId(this)));
        }
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        if (resultData.getInt("bundle_extra_login", -1) != 0) {
            Toast.makeText(this, "巡检提交失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "巡检提交成功", Toast.LENGTH_SHORT).show();
        passed.add("已巡检：" + request.getString("submitsiteinspectionoperation_address"));
        ((ListView) findViewById(R.id.title_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, passed));
    }
}
