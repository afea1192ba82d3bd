package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuidePagerAdapter;

/**
 * The first-run guide: its pages in a pager, the last with the start button that
 * GuidePagerAdapter handles. Extra "Activity": "SplashActivity" from the start, else the settings.
 */
public class GuideActivity extends AppCompatActivity {

    private static final String[] PAGES = {"小区公告、访客通行、一键开门", "邻里圈、积分礼品、在线预约", "智能家居，随时掌控"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<View> pages = new ArrayList<>();
        for (String text : PAGES) {
            LinearLayout page = new LinearLayout(this);
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER);
            TextView label = new TextView(this);
            label.setText(text);
            label.setTextSize(20);
            page.addView(label);
            pages.add(page);
        }
        Button start = new Button(this);
        start.setId(R.id.btn_start);
        start.setText("立即体验");
        ((LinearLayout) pages.get(pages.size() - 1)).addView(start);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new GuidePagerAdapter(pages, this));
        setContentView(pager);
    }
}
