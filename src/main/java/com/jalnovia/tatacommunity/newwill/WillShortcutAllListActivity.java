/*
 * Shows a three-tab pager whose tabs are drawn by a PagerSlidingTabStrip bound to a ViewPager.
 * initAllMembers builds the titles and one fragment per tab, storing the fragments in a
 * SparseArray keyed by page position. It then attaches the inner FragmentPagerAdapter, which only
 * looks those fragments up by index. The title array sets the page count, so titles and fragments
 * must be filled together before the adapter is attached.
 */
package com.jalnovia.tatacommunity.newwill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.utils.view.PagerSlidingTabStrip;

import unnamed.LeftMenuFragment;
import unnamed.RecordListFragment2;

public class WillShortcutAllListActivity extends RequestActivity implements
		View.OnClickListener {
	protected String tag = getClass().getSimpleName();
	private Context context = this;

	String[] titles;
	String[] pageKeys;
	/**
	 * Keys are page positions 0 to 2; a position with no entry would make getItem return null.
	 */
	private SparseArray<Fragment> fragments = new SparseArray<Fragment>();

	public PagerSlidingTabStrip tabStrip;
	public ViewPager viewPager;
	private ShortcutPagerAdapter pagerAdapter;

	public static void start(Activity activity) {
		Intent i = new Intent(activity, WillShortcutAllListActivity.class);
		ActivityCompat.startActivity(
				activity,
				i,
				ActivityOptionsCompat.makeSceneTransitionAnimation(activity)
						.toBundle());
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_equipment_record;
	}

	@Override
	public void initAllMembers(Bundle args) {
		super.initAllMembers(args);

		((TextView) findViewById(R.id.title_text)).setText("添加快捷");
		Button button = ((Button) findViewById(R.id.btn_title_right));
		button.setText("确定");
		button.setVisibility(View.VISIBLE);

		// Titles and fragments must stay the same length and order, since getCount reads titles
		// while getItem reads fragments by the same position.
		titles = new String[] { "场景", "组合", "设备" };
		pageKeys = new String[] { "1", "2", "3" };
		fragments.put(0, new RecordListFragment2(pageKeys[0]));
		fragments.put(1, new RecordListFragment2(pageKeys[1]));
		fragments.put(2, new LeftMenuFragment(this));

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabstrip);
		viewPager = (ViewPager) findViewById(R.id.viewpager);

		pagerAdapter = new ShortcutPagerAdapter(getSupportFragmentManager());
		// A limit equal to the page count keeps every tab's fragment alive while swiping, instead
		// of destroying pages that are far away.
		viewPager.setOffscreenPageLimit(titles.length);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
	}

	public class ShortcutPagerAdapter extends FragmentPagerAdapter {
		public ShortcutPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		/**
		 * FragmentPagerAdapter calls this only when no fragment for the position is in the
		 * FragmentManager yet; it returns the instance created in initAllMembers rather than
		 * building a new one.
		 */
		@Override
		public Fragment getItem(int position) {
			Log.v(tag, "mList.get(position)---->" + titles[position]);
			return fragments.get(position);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
}
