/*
 * Offers six fixed tiles in a three-column grid: the home, out, sleep and disarm security modes,
 * plus links to the alarm record and alarm settings screens. On start, DeviceApi.querySecurityMode
 * returns the current mode, and the matching tile is marked checked. Tapping home, out or sleep
 * clears the other tiles and sends the mode at once, with an empty string where disarm passes the
 * encoded password. Disarm first opens GestureLockActivity, and only on result code 200 does it
 * check the disarm tile and send the password returned by that screen. The alarm and alarm_param
 * tiles only open other activities.
 */
package com.jalnovia.tatacommunity.newwill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DeviceApi;
import unnamed.LocalCallback;
import unnamed.SecurityModeAdapter;
import unnamed.SecurityModeSearchData;

public class WillSafetyManagerActivity extends RequestActivity implements View.OnClickListener, SecurityModeAdapter.SecurityModeListener {

	private TextView titleText;
	private ImageButton backButton;
	private Button rightButton;

	private RecyclerView modeList;
	private SecurityModeAdapter modeAdapter;
	
	public static void start(Activity activity){
		ActivityCompat.startActivity(activity, new Intent(activity, WillSafetyManagerActivity.class), ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
	}

	@Override
	public int getContentViewId() {
		return R.layout.will_shortcut_list_activity;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		
		initTitleBar();
		
		modeList = (RecyclerView) findViewById(R.id.will_shortcut_recyclerview);
		// Three tiles per row, so the six tiles form two rows.
		GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
		modeList.setLayoutManager(layoutManager);
		modeAdapter = new SecurityModeAdapter(this);
		// The tiles come from buildModeList, not from the server; the query below only marks one
		// of them.
		modeAdapter.setItems(buildModeList());
		modeAdapter.setListener(this);
		modeList.setAdapter(modeAdapter);
		
		DeviceApi.querySecurityMode(new LocalCallback() {
			
			@Override
			public void onReplyDetailed(String module, String action, final String data) {
				// Only flags the matching tile; it does not clear the flags on the others.
				if(module.equals("security_mode_change") && action.equals("query")){
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// If security_mode matches no tile, nothing is checked, but the grid
							// still refreshes.
							SecurityModeSearchData mData  = new Gson().fromJson(data, SecurityModeSearchData.class);
							for(SecurityModeSearchData item : modeAdapter.getItems()){
								if(item.security_mode.equals(mData.security_mode)){
									item.isChecked = true;
								}
							}
							modeAdapter.notifyDataSetChanged();
						}
					});
				}
			}
			
			@Override
			public void onReply(String module, String action) {}
		}, "");
	}
	
	/**
	 * Builds the tiles in display order. Their security_mode strings are matched against the query
	 * reply and, for home, out and sleep, sent as the new mode.
	 */
	private List<SecurityModeSearchData> buildModeList() {
		List<SecurityModeSearchData> list = new ArrayList<SecurityModeSearchData>();
		
		SecurityModeSearchData home = new SecurityModeSearchData();
		home.security_mode = "home";
		list.add(home);
		
		SecurityModeSearchData out = new SecurityModeSearchData();
		out.security_mode = "out";
		list.add(out);
		
		SecurityModeSearchData sleep = new SecurityModeSearchData();
		sleep.security_mode = "sleep";
		list.add(sleep);
		
		SecurityModeSearchData disarm = new SecurityModeSearchData();
		disarm.security_mode = "disarm";
		list.add(disarm);
		
		SecurityModeSearchData alarm = new SecurityModeSearchData();
		alarm.security_mode = "alarm";
		list.add(alarm);
		
		SecurityModeSearchData alarm_param = new SecurityModeSearchData();
		alarm_param.security_mode = "alarm_param";
		list.add(alarm_param);

		return list;
	}

	public void initTitleBar() {
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("安防管理");

		backButton = (ImageButton) findViewById(R.id.btn_title_left); // 关闭
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		rightButton = (Button) findViewById(R.id.btn_title_right);
		rightButton.setVisibility(View.GONE);
	}

	/**
	 * Called by SecurityModeAdapter for a tapped tile; the branch is chosen by the tile's
	 * security_mode string.
	 */
	@Override
	public void onModeClick(final SecurityModeSearchData mode, int pos) {
		
		if(mode.security_mode.equals("disarm")){
			// The tile is checked, and the others cleared, only after the gesture check succeeds.
			mode.isChecked = false;
			Intent intent = new Intent(this, GestureLockActivity.class);
			// The gesture screen gets the main-control password that DeviceApi.loadMainControl
			// returns for this user and gateway.
			intent.putExtra("password", DeviceApi.loadMainControl(this, AppUtils.getUserId(this), AppUtils.getGatewayId(this)).password);
			// Request code 100 is the one onActivityResult handles.
			startActivityForResult(intent, 100);
		}else if(mode.security_mode.equals("alarm")){
			WillPoliceRecordActivity.start(this);
		}else if(mode.security_mode.equals("alarm_param")){
			WillPolicySettingActivity.start(this);
		}else{
			// Clears the other tiles before the request is sent; the modify callbacks are empty,
			// so the grid keeps this state whatever the reply.
			checkMode(mode);
			DeviceApi.modifySecurityMode(new LocalCallback() {
				
				@Override
				public void onReplyDetailed(String module, String action, String data) {
					
				}
				
				@Override
				public void onReply(String module, String action) {
				}
			}, mode.security_mode, "");
		}
	}

	/**
	 * Clears isChecked on every tile whose mode differs from the given one, and leaves the given
	 * tile's flag as it is.
	 */
	private void checkMode(SecurityModeSearchData mode) {
		for(SecurityModeSearchData item : modeAdapter.getItems()){
			if(!item.security_mode.equals(mode.security_mode)){
				item.isChecked = false;
			}
		}
		modeAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			// Only result code 200 from the gesture screen counts; any other result leaves disarm
			// unchecked and sends nothing.
			if (resultCode == 200) {
				for (SecurityModeSearchData item : modeAdapter.getItems()) {
					if (item.security_mode.equals("disarm")) {
						// Set before checkMode, which skips the tile matching its argument, so
						// disarm stays checked while the others clear.
						item.isChecked = true;
						checkMode(item);
					}
				}
				DeviceApi.modifySecurityMode(new LocalCallback() {
					
					@Override
					public void onReplyDetailed(String module, String action, String data) {
						
					}
					
					@Override
					public void onReply(String module, String action) {
					}
				}, "disarm", AppUtils.encodePassword(data.getStringExtra("password")));
			}
			break;
		default:
			break;
		}
	}
	
}
