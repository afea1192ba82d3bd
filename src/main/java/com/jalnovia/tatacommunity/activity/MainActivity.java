package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import unnamed.AppUtils;

/** The launcher: the home of the saved community, or the choice of a city when none is saved. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppUtils.getCommunityId(this).isEmpty()) {
            startActivity(new Intent(this, QueryCitiesActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        ((TextView) findViewById(R.id.title_text)).setText(AppUtils.getCommunityName(this));
    }
}
