/*
 * Shows a device's maintenance records as three swipeable tabs. Each tab is a RecordListFragment
 * built from the deviceId in the launching Intent and one of the type values "1", "2" or "3".
 * initAllMembers fills the parallel titles and values arrays and the fragments map first, then
 * attaches RecordPagerAdapter to the ViewPager and hands the pager to the tab strip, because the
 * adapter reads those arrays as soon as it is set. onResume and onPause report page start and end
 * to MobclickAgent under the same name shown in the title bar.
 */
package com.jalnovia.tatacommunity.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.utils.view.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import unnamed.RecordListFragment;

public class EquipmentRecordActivity extends RequestActivity {

    private RecordPagerAdapter pagerAdapter;
    private String deviceId;

    /**
     * 日志的TAG
     */
    protected String tag = getClass().getSimpleName();
    private Context context = this;

    /**
     * 需要展示的标题
     */
    String[] titles;
    /**
     * Fragments are keyed by tab position, so getItem returns these instances rather than creating
     * new ones.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();
    String[] values;

    /**
     * 自绘制的页卡
     */
    public PagerSlidingTabStrip tabStrip;

    public ViewPager viewPager;


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("维保记录");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("维保记录");
        MobclickAgent.onPause(this);

    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_equipment_record;
    }


    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        // This is null if the caller put no "deviceId" extra, and it is passed as is to all three
        // fragments.
        deviceId = getIntent().getStringExtra("deviceId");

        ((TextView) findViewById(R.id.title_text)).setText("维保记录");
        findViewById(R.id.btn_title_right).setVisibility(View.GONE);
        titles = new String[3];
        titles[0] = "巡检";
        titles[1] = "报修";
        titles[2] = "维保";

        // values[i] pairs with titles[i]: tab 0 gets "1", tab 1 gets "2" and tab 2 gets "3".
        values = new String[3];
        values[0] = "1";
        values[1] = "2";
        values[2] = "3";

        // This map must be filled before the adapter is set further down, since getItem looks
        // fragments up here by position.
        fragments.put(0, new RecordListFragment(deviceId,values[0]));
        fragments.put(1, new RecordListFragment(deviceId,values[1]));
        fragments.put(2, new RecordListFragment(deviceId,values[2]));

        //获取自绘制的PagerSlidingTabStrip
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabstrip);
        //获取ViewPager控件
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        //创建页面适配器
        pagerAdapter = new RecordPagerAdapter(getSupportFragmentManager());
        //设置可供ViewPager中切换的页面数量
        viewPager.setOffscreenPageLimit(titles.length);
        //将设置好的适配器设置到ViewPager中去
        viewPager.setAdapter(pagerAdapter);
        //将自绘制的PagerSlidingTabStrip(tabStrip)关联到Viewpager(viewPager)
        tabStrip.setViewPager(viewPager);

    }

    /**
     * 定义返回一个推标题页面的适配器用于不同页面的显示
     */
    public class RecordPagerAdapter extends FragmentPagerAdapter {

        public RecordPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions run from 0 to getCount()-1, so titles, values and fragments must all hold
            // the same three entries.
            return titles[position];
        }

        @Override
        public int getCount() {
            // The tab count comes from titles, so a new tab needs a title, a value and a fragment
            // added together.
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Log.v(tag, "mList.get(position)---->" + titles[position]);
            // FragmentPagerAdapter calls getItem only when it has no fragment attached for that
            // position, and then gets the prebuilt instance from the map.
            return fragments.get(position);
        }

    }

}
