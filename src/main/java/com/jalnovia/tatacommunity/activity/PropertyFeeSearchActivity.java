package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;

import unnamed.PropertyFeeSearchFragment;

/** Searches the property-fee payments by item name; the results show in the search fragment. */
public class PropertyFeeSearchActivity extends RequestActivity {

    private PropertyFeeSearchFragment results;

    @Override
    public int getContentViewId() {
        return R.layout.activity_propertyfee_search;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("账单查询");
        findViewById(R.id.propertyfee_search_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.propertyfee_search_button) {
            return;
        }
        String search = ((EditText) findViewById(R.id.propertyfee_search_text)).getText().toString().trim();
        if (results == null) {
            results = (PropertyFeeSearchFragment) getSupportFragmentManager().findFragmentById(R.id.propertyfee_search_results);
        }
        if (results == null) {
            results = PropertyFeeSearchFragment.newInstance(search);
            getSupportFragmentManager().beginTransaction().add(R.id.propertyfee_search_results, results).commit();
        } else {
            results.searchFees(search);
        }
    }
}
