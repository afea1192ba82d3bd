package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jalnovia.tatacommunity.R;

import unnamed.PropertyFeeHistoryFragment;

/** The property fees of the owner: the payment history of the owner's houses. */
public class PropertyFeeTypeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_host, PropertyFeeHistoryFragment.newInstance(null)).commit();
        }
    }
}
