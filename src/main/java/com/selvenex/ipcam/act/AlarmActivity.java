/*
 * Screen for editing a camera's alarm arming. It loads the device's AlarmConfig, shows two toggle
 * buttons driven by the config status, and lists seven days, each summarising how many of its 24
 * hours are armed. If AlarmSet.getAlarmSet returns null for the camera, a toast is shown and the
 * activity finishes before any UI setup. Tapping a day opens a dialog of 24 hour cells whose edits
 * stay in a working copy until OK writes the changed hours into config. The save control pushes
 * config to the device first and then to the server; nothing leaves the activity before that.
 */
package com.selvenex.ipcam.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.navisdk.R;
import com.selvenex.ipcam.AlarmConfig;
import com.selvenex.ipcam.AlarmSet;
import com.selvenex.ipcam.Util;
import com.selvenex.ipcam.VideoInfo;
import com.selvenex.ipcam.act.util.CC;
import com.selvenex.ipcam.act.util.ServiceForAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmActivity extends Activity {
	private VideoInfo vi;
	private String domain, serial, ip_port;
	private Button openButton = null;
	private Button scheduleButton = null;
	private AlarmConfig config = null;
	private List<Map<String, Object>> list = null;
	private SimpleAdapter adapter = null;
	/**
	 * Resource ids for the seven day labels, indexed by the same day number config uses; used for
	 * both the list rows and the dialog title.
	 */
	private int[] weekResArray = { 2131099681, 2131099682, 2131099683,
			2131099684, 2131099685, 2131099686, 2131099687 };
	private ListView listView = null;
	private View textBoxView = null;
	/**
	 * Day whose dialog is open; updateSchedule writes into this day.
	 */
	private int curIndex = 0;
	private TextView dlgTitleView = null;
	/**
	 * Cells for hours 0..23, found once on first dialog use; each cell's tag holds its hour.
	 */
	private View[] dlgViewArray = new View[24];
	/**
	 * Snapshot of the day's hours taken when the dialog opens; bolckValue2 is the working copy
	 * toggled by taps, and only the hours where the two differ are applied on OK.
	 */
	private boolean[] bolckValue1 = new boolean[24];
	private boolean[] bolckValue2 = new boolean[24];
	private AlarmSet alarmSet = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nsdk_layout_common_dialog);
		// The intent must carry the VideoInfo under "vi", because it is dereferenced on the next
		// line without a check.
		vi = (VideoInfo) getIntent().getSerializableExtra("vi");
		domain = vi.getDdnsname();
		alarmSet = AlarmSet.getAlarmSet(vi, CC.config);
		if (null != alarmSet) {
			initUI(vi.getTitle());
			serial = new ServiceForAccount(this).getValueByKey("PhoneSerial");
			ip_port = CC.config.getIp() + ":" + CC.config.getPort()
					+ CC.config.getApp();
			// Must be fetched before initList and refreshStatus, since both read config.
			config = Util.getAlarmConfig(ip_port, serial, domain);
			initList();
			refreshStatus();
		} else {
			Toast.makeText(this, "该设备不支持告警设置", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	private void myfinish() {
		finish();
	}

	private void initUI(String title) {
		TextView titleView = (TextView) findViewById(R.anim.nsdk_anim_fade_out);
		titleView.setText(title);
		findViewById(R.anim.nsdk_anim_rg_down_out).setOnClickListener(listener);
		findViewById(R.anim.nsdk_anim_rg_menu_enter).setOnClickListener(
				listener);
		openButton = (Button) findViewById(R.anim.nsdk_anim_rg_desc_win_exit);
		scheduleButton = (Button) findViewById(R.anim.nsdk_anim_rg_desc_win_enter);
		openButton.setOnClickListener(listener);
		scheduleButton.setOnClickListener(listener);
	}

	private void initList() {
		list = new ArrayList<Map<String, Object>>(7);
		for (int i = 0; i < 7; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("day", getResources().getString(weekResArray[i]));
			int s = 0;
			// Counts armed hours for day i; the count picks one of three summaries below, the same
			// rule updateSchedule uses.
			for (int j = 0; j < 24; j++) {
				if (config.isScheduled(i, j))
					s++;
			}
			// 0 hours gives the "nothing selected" text, 24 gives the "whole day" text, and
			// anything else embeds the count, e.g. 8 hours gives "已选择8小时的时间段".
			if (s == 0)
				item.put("title", "暂未选择任何时间段");
			else if (s == 24)
				item.put("title", "已选择全天时段");
			else
				item.put("title", "已选择" + s + "小时的时间段");
			list.add(item);
		}
		listView = (ListView) findViewById(R.anim.nsdk_anim_rg_down_in);
		listView.setDividerHeight(0);
		// Rows are mutable maps bound by key, so updateSchedule can edit a map in place and just
		// notify the adapter.
		adapter = new SimpleAdapter(this, list,
				R.layout.nsdk_layout_common_progress_dialog_animation,
				new String[] { "day", "title" }, new int[] {
						R.anim.nsdk_anim_rg_routeinfo_slide_in_top,
						R.anim.nsdk_anim_fade_out });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				changeSchedule(position);
			}

		});
	}

	private void refreshStatus() {
		Log.d("status", "s=" + config.getStatus());
		// Status -1 and 0 hide the day list and differ only in the open button's background;
		// status 1 shows the list. Other values leave the UI unchanged.
		switch (config.getStatus()) {
		case -1:
			openButton
					.setBackgroundResource(R.drawable.nsdk_drawable_common_btn_blue_pressed);
			scheduleButton
					.setBackgroundResource(R.drawable.nsdk_drawable_common_btn_blue_pressed);
			listView.setVisibility(View.INVISIBLE);
			break;

		case 0:
			openButton
					.setBackgroundResource(R.drawable.nsdk_drawable_rg_assist_blindslope_up);
			scheduleButton
					.setBackgroundResource(R.drawable.nsdk_drawable_common_btn_blue_pressed);
			listView.setVisibility(View.INVISIBLE);
			break;

		case 1:
			openButton
					.setBackgroundResource(R.drawable.nsdk_drawable_rg_assist_blindslope_up);
			scheduleButton
					.setBackgroundResource(R.drawable.nsdk_drawable_rg_assist_blindslope_up);
			listView.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	/**
	 * One control closes the screen, two toggle the status, and one saves through set().
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.anim.nsdk_anim_rg_menu_enter:
				myfinish();
				break;
			case R.anim.nsdk_anim_rg_desc_win_exit:
				openClick();
				break;
			case R.anim.nsdk_anim_rg_desc_win_enter:
				openClick2();
				break;
			case R.anim.nsdk_anim_rg_down_out:
				set();
				break;
			}
		}
	};

	/**
	 * Moves -1 to 0, and 0 or 1 to -1.
	 */
	private void openClick() {
		if (config.getStatus() == -1) {
			config.setStatus(0);
		} else {
			config.setStatus(-1);
		}
		refreshStatus();
	}

	/**
	 * Moves 1 to 0, and -1 or 0 to 1.
	 */
	private void openClick2() {
		if (config.getStatus() == 1) {
			config.setStatus(0);
		} else {
			config.setStatus(1);
		}
		refreshStatus();
	}

	private void changeSchedule(int i) {
		curIndex = i;
		// The view is inflated once and reused, because onCreateDialog attaches it to the dialog
		// for id 0, which showDialog creates only once and then caches. So the view must exist
		// before the first showDialog, and initDlgData must run before each showing.
		if (textBoxView == null) {
			initTextBoxView();
		}
		initDlgData(i);
		showDialog(0);
	}

	/**
	 * Reloading both arrays from config on every open discards taps from a cancelled dialog.
	 */
	private void initDlgData(int i) {
		dlgTitleView.setText(weekResArray[i]);
		for (int j = 0; j < 24; j++) {
			if (config.isScheduled(i, j)) {
				dlgViewArray[j]
						.setBackgroundColor(com.jalnovia.tatacommunity.R.anim.activity_enter);
				bolckValue1[j] = bolckValue2[j] = true;
			} else {
				dlgViewArray[j].setBackgroundColor(Color.TRANSPARENT);
				bolckValue1[j] = bolckValue2[j] = false;
			}
		}
	}

	private void initTextBoxView() {
		textBoxView = LayoutInflater.from(this).inflate(
				R.layout.nsdk_layout_newer_guide_dialog, null);
		dlgTitleView = (TextView) textBoxView
				.findViewById(R.anim.nsdk_anim_fade_out);
		dlgViewArray[0] = textBoxView
				.findViewById(android.support.design.R.layout.abc_screen_simple);
		dlgViewArray[1] = textBoxView
				.findViewById(android.support.design.R.layout.abc_screen_simple_overlay_action_mode);
		dlgViewArray[2] = textBoxView
				.findViewById(android.support.design.R.layout.abc_screen_toolbar);
		dlgViewArray[3] = textBoxView
				.findViewById(android.support.design.R.layout.abc_search_dropdown_item_icons_2line);
		dlgViewArray[4] = textBoxView
				.findViewById(android.support.design.R.layout.abc_search_view);
		dlgViewArray[5] = textBoxView
				.findViewById(android.support.design.R.layout.abc_select_dialog_material);
		dlgViewArray[6] = textBoxView
				.findViewById(com.jalnovia.tatacommunity.R.layout.accept_order_layout);
		dlgViewArray[7] = textBoxView
				.findViewById(com.jalnovia.tatacommunity.R.layout.accpet_order_item);
		dlgViewArray[8] = textBoxView
				.findViewById(com.jalnovia.tatacommunity.R.layout.accpet_order_item_feadback);
		dlgViewArray[9] = textBoxView
				.findViewById(com.jalnovia.tatacommunity.R.layout.act_list_view);
		dlgViewArray[10] = textBoxView
				.findViewById(com.jalnovia.tatacommunity.R.layout.act_list_view2);
		dlgViewArray[11] = textBoxView
				.findViewById(com.jalnovia.tatacommunity.R.layout.act_scroll_view);
		dlgViewArray[12] = textBoxView
				.findViewById(com.jalnovia.tatacommunity.R.layout.active_notice_detail_layout);
		dlgViewArray[13] = textBoxView
				.findViewById(com.jalnovia.tatacommunity.R.layout.activity_about);
		dlgViewArray[14] = textBoxView
				.findViewById(com.jalnovia.tatacommunity.R.layout.activity_add_camera);
		dlgViewArray[15] = textBoxView
				.findViewById(com.jalnovia.tatacommunity.R.layout.activity_add_sd_camera);
		dlgViewArray[16] = textBoxView
				.findViewById(com.jalnovia.tatacommunity.R.layout.activity_address_map);
		dlgViewArray[17] = textBoxView
				.findViewById(com.jalnovia.tatacommunity.R.layout.activity_advertisement_layout);
		dlgViewArray[18] = textBoxView
				.findViewById(com.jalnovia.tatacommunity.R.layout.activity_bianmin_choose_class);
		dlgViewArray[19] = textBoxView
				.findViewById(com.jalnovia.tatacommunity.R.layout.activity_chat);
		dlgViewArray[20] = textBoxView
				.findViewById(com.jalnovia.tatacommunity.R.layout.activity_chat_guide);
		dlgViewArray[21] = textBoxView
				.findViewById(com.jalnovia.tatacommunity.R.layout.activity_chat_login);
		dlgViewArray[22] = textBoxView
				.findViewById(com.jalnovia.tatacommunity.R.layout.activity_choose_address_map);
		dlgViewArray[23] = textBoxView
				.findViewById(com.jalnovia.tatacommunity.R.layout.activity_commercialtenant);
		// The tag is the hour index that scheduleTimeClick reads back.
		for (int i = 0; i < 24; i++) {
			dlgViewArray[i].setTag(i);
			dlgViewArray[i].setOnClickListener(scheduleTimeClick);
		}
	}

	private View.OnClickListener scheduleTimeClick = new View.OnClickListener() {
		public void onClick(View view) {
			int index = (Integer) view.getTag();
			// Toggles only the working copy; config is untouched until OK.
			bolckValue2[index] = !bolckValue2[index];
			if (bolckValue2[index]) {
				view.setBackgroundColor(com.jalnovia.tatacommunity.R.anim.activity_enter);
			} else {
				view.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	};

	private void set() {
		// The device is written first and the server only if that succeeds; the two failure toasts
		// tell which step failed.
		if (alarmSet.alarmSet(config)) {
			if (Util.setAlarmConfig(ip_port, serial, domain, config)) {
				Toast.makeText(this, "设置成功...", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "连接服务器出错，请重试...", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(this, "连接设备出错，请重试...", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Cancel's empty listener just dismisses, leaving config and the working copy's effect
		// discarded.
		Dialog d = new AlertDialog.Builder(this)
				.setTitle("设置布防时间段")
				.setView(textBoxView)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								updateSchedule();
							}
						})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).create();
		return d;
	}

	private void updateSchedule() {
		boolean f = false;
		int s = 0;
		for (int i = 0; i < 24; i++) {
			// An hour toggled on and then off again matches its snapshot and is not written.
			if (bolckValue1[i] != bolckValue2[i]) {
				config.setScheduled(curIndex, i, bolckValue2[i]);
				f = true;
			}
		}
		// When no hour changed, the row summary is not recomputed and the adapter is not notified.
		if (f) {
			for (int i = 0; i < 24; i++) {
				if (config.isScheduled(curIndex, i))
					s++;
			}
			Map<String, Object> item = list.get(curIndex);
			if (s == 0)
				item.put("title", "暂未选择任何时间段");
			else if (s == 24)
				item.put("title", "已选择全天时段");
			else
				item.put("title", "已选择" + s + "小时的时间段");
			adapter.notifyDataSetChanged();
		}
	}

}
