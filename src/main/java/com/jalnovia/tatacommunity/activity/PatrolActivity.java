package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.TitleListActivity;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.RequestFactory;

/** The patrol staff's checkpoint scan: each patrol point's code scanned is committed as passed. */
public class PatrolActivity extends TitleListActivity {

    private final List<String> passed = new ArrayList<>();

    @Override
    protected String screenTitle() {
        return "巡检二维码";
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        showTitleButton("扫一扫");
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
        showRows(passed);
    }
}
