package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jalnovia.tatacommunity.base.PlainTitleActivity;

/** Owner identity: applying to be recognised as the owner of a house. */
public class IdentityActivity extends PlainTitleActivity {

    @Override
    protected String screenTitle() {
        return "业主认证";
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        startActivity(new Intent(this, IdentityApplyActivity.class));
        finish();
    }
}
