package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jalnovia.tatacommunity.R;

import unnamed.AppUtils;

/**
 * The launcher. With a community saved it is the home: the property-service home as its first
 * tab. With none, it hands over to the choice of a city.
 */
public class MainActivity extends CommunityServiceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AppUtils.getCommunityId(this).isEmpty()) {
            startActivity(new Intent(this, QueryCitiesActivity.class));
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }
}
