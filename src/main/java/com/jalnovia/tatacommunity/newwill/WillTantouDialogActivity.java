/*
 * Lists the sensors passed in as a SensorAlarmData extra under "data", in a window using the
 * dialogWindowAnim animation, with one button below. The list is sized to its rows but capped at
 * half the screen height. The button starts GestureLockActivity with the main control's password.
 * When that activity returns result 200 for request 100, the password it hands back is encoded and
 * sent with a "disarm" security mode change, and this activity finishes without waiting for the
 * reply.
 */
package com.jalnovia.tatacommunity.newwill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import unnamed.AppUtils;
import unnamed.DeviceApi;
import unnamed.LocalCallback;
import unnamed.SensorAlarmData;

public class WillTantouDialogActivity extends RequestActivity implements View.OnClickListener {
	private Context context;
	
	private SwipeMenuListView listView;
	private int maxHeight;
	private TextView confirmButton;
	
	private SensorAlarmData sensorList = null;
	private SensorAlarmAdatper adapter = null;
	
	@Override
	public int getContentViewId() {
		return R.layout.dialog_tantou_layout;
	}
	
	@Override
	public void initAllMembers(Bundle args) {
		super.initAllMembers(args);
		context = this;
		
		sensorList = (SensorAlarmData) getIntent().getSerializableExtra("data");
		
		getWindow().setWindowAnimations(R.style.dialogWindowAnim); // 设置窗口弹出动画

		Display display = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		maxHeight = (int) (display.getHeight() * 0.5); // 高度设置为屏幕的0.5
		
		confirmButton = (TextView) findViewById(R.id.dialog_tantou_btn);
		confirmButton.setOnClickListener(this);
		
		listView = (SwipeMenuListView) findViewById(R.id.will_tantou_listView);
		adapter = new SensorAlarmAdatper(context);
		listView.setAdapter(adapter);
		// Items must be set before adjustListHeight runs, because it measures rows through the
		// adapter.
		adapter.setItems(sensorList.sensors);
		adjustListHeight();
	}
	
	/**
	 * Sums row heights and caps them at maxHeight. With a 1920 pixel tall display maxHeight is
	 * 960, so five 200 pixel rows reach 1000, the total becomes 960 and the loop stops. With no
	 * items the height is 0.
	 */
	public void adjustListHeight(){
		int adapterCount = adapter.getCount();   
		int total = 0;   
		for (int i = 0; i < adapterCount; i++) {   
			View temp = adapter.getView(i, null, listView);   
			// Zero specs are MeasureSpec.UNSPECIFIED, so each row reports its natural height.
			temp.measure(0, 0);   
			total += temp.getMeasuredHeight();
			if(total > maxHeight) {total = maxHeight; break;}
		}   
		ViewGroup.LayoutParams params = listView.getLayoutParams();   
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;   
		params.height = total;   
		listView.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_tantou_btn:  //撤防按钮
			Intent intent = new Intent(this, GestureLockActivity.class);
			intent.putExtra("password", DeviceApi.loadMainControl(this, AppUtils.getUserKey(this), AppUtils.getControlKey(this)).password);
			startActivityForResult(intent, 100);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			if (resultCode == 200) {
				DeviceApi.modifySecurityMode(new LocalCallback() {
					@Override
					public void onReplyDetailed(String module, String request,
							String reply) {
					}

					@Override
					public void onReply(String module, String request) {
					}
				}, "disarm", AppUtils.encodePassword(data.getStringExtra("password")));
				finish();
			}
			break;
		default:
			break;
		}
	}
}
