/*
 * Shows one pager tab per room returned by DeviceApi.queryRoomManager, and each tab holds a
 * DeviceListFragment for that room. loadRooms parses the JSON reply off the UI thread. Then, on
 * the UI thread, it replaces rooms, builds one fragment per room into fragments keyed by position,
 * binds the tab strip and refreshes HomePagerAdapter. The adapter takes its count and titles from
 * rooms and its pages from fragments, so both are filled before notifyDataSetChanged. Selecting a
 * page or resuming the activity asks the fragment at currentPage to reload its devices, once
 * fragments holds an entry for that position.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.utils.view.PagerSlidingTabStrip;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceApi;
import unnamed.DeviceListFragment;
import unnamed.LocalCallback;
import unnamed.RoomSearchData;
import unnamed.RoomSearchItemData;

public class WillMyHomeActivity extends RequestActivity {

	/**
	 * Log tag taken from the runtime class, so a subclass logs under its own name.
	 */
	protected String tag = getClass().getSimpleName();
	private Context context = this;
	
	public PagerSlidingTabStrip pagerTabStrip;
	public ViewPager viewPager;
	private HomePagerAdapter pagerAdapter;
	/**
	 * Backing list for the adapter's page count and tab titles; a non-empty reply replaces it as a
	 * whole.
	 */
	List<RoomSearchItemData> rooms = new ArrayList<RoomSearchItemData>();
	/**
	 * Page fragments keyed by position 0..n-1, so size() > position means that key is present.
	 */
	private SparseArray<Fragment> fragments = new SparseArray<Fragment>();
	
	public static void start(Activity activity){
		ActivityCompat.startActivity(activity, new Intent(activity, WillMyHomeActivity.class), ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
	}
	
	@Override
	public int getContentViewId() {
		return R.layout.will_my_home_activity;
	}
		
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		
		TextView title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("我的家居");
		
		Button btnright = (Button) findViewById(R.id.btn_title_right);
		btnright.setVisibility(View.GONE);
		
		rightImage = (ImageView)findViewById(R.id.img_right);
		rightImage.setImageResource(R.drawable.icon_add_convenience);
		rightImage.setBackgroundDrawable(null);
		rightImage.setVisibility(View.GONE);

		pagerTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabstrip);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		
		pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}

			@Override
			public void onPageSelected(int position) {
				currentPage = position;
				// Before the rooms reply arrives fragments is empty, and this check skips the
				// reload.
				if(fragments != null && fragments.size() > position){
					((DeviceListFragment)fragments.get(position)).loadDevices();
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});

		loadRooms();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Same guard as page selection: onResume can run before the rooms load, while fragments is
		// still empty and currentPage is still 0.
		if(fragments != null && fragments.size() > currentPage){
			((DeviceListFragment)fragments.get(currentPage)).loadDevices();
		}
	}
	
	/**
	 * Position of the last selected page; onResume reads it to reload only the visible room.
	 */
	private int currentPage;
	private ImageView rightImage;

	public void loadRooms(){
		DeviceApi.queryRoomManager(new LocalCallback() {
			
			@Override
			public void onReplyDetailed(String module, String action, String data) {
				
					if(module.equals("room_manager") && action.equals("query")){
						
						// Parsed on the callback thread; only the list and view updates below are
						// posted to the UI thread.
						final RoomSearchData roomSearchData = new Gson().fromJson(data, RoomSearchData.class);
						Log.v(tag, "houseSearchData.rooms----------->"+String.valueOf(roomSearchData.rooms));
						
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								// A null or empty rooms list leaves the pager as it was. E.g., a
								// reply with 3 rooms gives keys 0, 1 and 2 a fragment each, and
								// the adapter reports 3 pages.
								if(roomSearchData.rooms != null && !roomSearchData.rooms.isEmpty()){
									rooms = roomSearchData.rooms;
									for (int i = 0; i < roomSearchData.rooms.size(); i++) {
										fragments.put(i, DeviceListFragment.newInstance(i, roomSearchData.rooms.get(i)));
									}
									
	
									// rooms is already replaced at this point, so the strip reads
									// the new count and titles.
									pagerTabStrip.setViewPager(viewPager);

									pagerAdapter.notifyDataSetChanged();
								}
							}
						});
					}
			}
			
			@Override
			public void onReply(String module, String action) {
				
				
			}
		}, "");

	}
	
/**
 * Its pages are built in loadRooms, not here; getItem only looks them up.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

		public HomePagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return rooms.get(position).room_name;
		}

		@Override
		public int getCount() {
			return rooms.size();
		}
		
		@Override
		public Fragment getItem(int position) {
			Log.v(tag, "mList.get(position)---->"+rooms.get(position).room_name);
			// Returns the fragment created in loadRooms for this position rather than constructing
			// one.
			return fragments.get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The pager may hand back a fragment restored by the FragmentManager instead of
			// calling getItem, so keep the fragment it actually shows for this position.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			fragments.put(position, fragment);
			return fragment;
		}
	}
	
}
