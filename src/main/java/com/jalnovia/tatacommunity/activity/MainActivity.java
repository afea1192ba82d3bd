package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import unnamed.AppUtils;
import unnamed.NeighborCircleFragment;

/**
 * The launcher. With a community saved it is the home, with two tabs: the property-service home
 * and the neighbour circle. With none, it hands over to the choice of a city.
 */
public class MainActivity extends CommunityServiceActivity {

    private View servicePage;
    private View circlePage;
    private TextView serviceTab;
    private TextView circleTab;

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

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        servicePage = findViewById(R.id.main_tab_service_page);
        circlePage = findViewById(R.id.main_tab_circle_page);
        serviceTab = (TextView) findViewById(R.id.main_tab_service);
        circleTab = (TextView) findViewById(R.id.main_tab_circle);
        serviceTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(false);
            }
        });
        circleTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(true);
            }
        });
    }

    private void showTab(boolean circle) {
        if (circle && getSupportFragmentManager().findFragmentById(R.id.main_tab_circle_page) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_tab_circle_page, new NeighborCircleFragment()).commit();
        }
        servicePage.setVisibility(circle ? View.GONE : View.VISIBLE);
        circlePage.setVisibility(circle ? View.VISIBLE : View.GONE);
        serviceTab.setTextColor(circle ? 0xFF888888 : getResources().getColor(R.color.themeColor));
        circleTab.setTextColor(circle ? getResources().getColor(R.color.themeColor) : 0xFF888888);
    }
}
