package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.jalnovia.tatacommunity.base.TitleListActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DelegationApplyItem;
import unnamed.RequestFactory;

/** Entrusting a house to the property office for rent: the user's delegations in this community. */
public class RentalCommissionedActivity extends TitleListActivity {

    @Override
    protected String screenTitle() {
        return "租赁委托";
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
    }

    @Override
    public Request getInitialRequest() {
        return RequestFactory.getDelegationApply(AppUtils.getUserId(this), AppUtils.getCellId(this));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onRequestSucess(Request request, Bundle resultData) {
        if (resultData.getInt("bundle_extra_login", -1) != 0) {
            Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> rows = new ArrayList<>();
        for (DelegationApplyItem item : (List<DelegationApplyItem>) resultData.getSerializable("getDelegationApply")) {
            rows.add(item.houseInfo + "\n" + item.applyTime + "  " + item.stateName);
        }
        if (rows.isEmpty()) {
            rows.add("暂无租赁委托");
        }
        showRows(rows);
    }
}
