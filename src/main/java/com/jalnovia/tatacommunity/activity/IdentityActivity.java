package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.foxykeep.datadroid.requestmanager.Request;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.TitleListActivity;
import com.jalnovia.tatacommunity.data.model.ApproveInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.RequestFactory;

/**
 * Owner identity: the user's applications to be recognised as the owner of a house and their
 * state, and the way on to a new application.
 */
public class IdentityActivity extends TitleListActivity {

    @Override
    protected String screenTitle() {
        return "业主认证";
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        showTitleButton("申请认证");
    }

    @Override
    protected void onResume() {
        super.onResume();
        launchRequest(RequestFactory.obtainApproveInfo(AppUtils.getUserId(this), AppUtils.getCellId(this)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_title_right) {
            startActivity(new Intent(this, IdentityApplyActivity.class));
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        List<String> rows = new ArrayList<>();
        List<ApproveInfo> list = resultData.getParcelableArrayList("response_approve_info_list");
        if (resultData.getInt("bundle_extra_approve_info", -1) != 0) {
            rows.add(String.valueOf(resultData.getString("response_error_message")));
        } else if (list == null || list.isEmpty()) {
            rows.add("您还没有提交业主认证");
        } else {
            for (ApproveInfo info : list) {
                rows.add(info.subData.addr + "\n" + info.subData.indbTime + "  " + info.subData.checkName);
            }
        }
        showRows(rows);
    }
}
