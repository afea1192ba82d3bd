package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnovia.tatacommunity.base.PlainTitleActivity;
import com.jalnovia.tatacommunity.R;

/** Complaints to the property office, with the way to the user's earlier complaints. */
public class ComplaintsActivity extends PlainTitleActivity {

    @Override
    protected String screenTitle() {
        return "物业投诉";
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        showTitleButton("历史投诉");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_title_right) {
            startActivity(new Intent(this, HistoryComplaintActivity.class));
        } else {
            super.onClick(v);
        }
    }
}
