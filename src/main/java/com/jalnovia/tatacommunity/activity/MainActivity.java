package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.chat.ChatLoginActivity;
import com.jalnovia.tatacommunity.newwill.WillMainActivity;

import unnamed.AppUtils;
import unnamed.NeighborCircleFragment;

/**
 * The launcher. With a community saved it is the home, with three tabs: the property-service home,
 * the neighbour circle and 我的, a list of the user's other screens. With none, it hands over to
 * the first-run guide on the first start, else to the choice of a city.
 */
public class MainActivity extends CommunityServiceActivity {

    private static final String[] MINE_ROWS = {"个人信息", "我的积分", "礼品", "购物车", "我的预约", "在线客服",
            "智能家居", "智能设备", "员工接单", "工单", "设置"};
    private static final Class<?>[] MINE_SCREENS = {PersonInfoActivity.class, EarnIntegralActivity.class,
            GiftBoxActivity.class, ShoppingCartActivity.class, IMAppointmentListActivity.class, ChatLoginActivity.class,
            WillMainActivity.class, IntelligentDeviceActivity.class, EmployeeAccpetOrderActivity.class,
            WorkOrdersActivity.class, SettingActivity.class};
    /** The rows before 员工接单 need the user: signed out, they go through the login screen first, then on. */
    private static final int ROWS_NEEDING_USER = 8;
    private static final int LOGIN_FOR_ROW = 2000;

    private View[] pages;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AppUtils.getCommunityId(this).isEmpty()) {
            // The guide's start button stores flag "yes" in the iFirstInstall prefs.
            if ("yes".equals(getSharedPreferences("iFirstInstall", 0).getString("flag", ""))) {
                startActivity(new Intent(this, QueryCitiesActivity.class));
            } else {
                startActivity(new Intent(this, GuideActivity.class).putExtra("Activity", "SplashActivity"));
            }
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
        pages = new View[]{findViewById(R.id.main_tab_service_page), findViewById(R.id.main_tab_circle_page),
                findViewById(R.id.main_tab_mine_page)};
        tabs = new TextView[]{(TextView) findViewById(R.id.main_tab_service), (TextView) findViewById(R.id.main_tab_circle),
                (TextView) findViewById(R.id.main_tab_mine)};
        for (int i = 0; i < tabs.length; i++) {
            final int tab = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        ListView mine = (ListView) pages[2];
        mine.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, MINE_ROWS));
        mine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < ROWS_NEEDING_USER && AppUtils.getLoginAccount(MainActivity.this).isEmpty()) {
                    startActivityForResult(new Intent(MainActivity.this, LoginActivity.class).putExtra("Source", "mine"),
                            LOGIN_FOR_ROW + position);
                } else {
                    startActivity(new Intent(MainActivity.this, MINE_SCREENS[position]));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= LOGIN_FOR_ROW && requestCode < LOGIN_FOR_ROW + ROWS_NEEDING_USER && resultCode == RESULT_OK) {
            startActivity(new Intent(this, MINE_SCREENS[requestCode - LOGIN_FOR_ROW]));
        }
    }

    private void showTab(int shown) {
        if (shown == 1 && getSupportFragmentManager().findFragmentById(R.id.main_tab_circle_page) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_tab_circle_page, new NeighborCircleFragment()).commit();
        }
        for (int i = 0; i < tabs.length; i++) {
            pages[i].setVisibility(i == shown ? View.VISIBLE : View.GONE);
            tabs[i].setTextColor(i == shown ? getResources().getColor(R.color.themeColor) : 0xFF888888);
        }
    }
}
