/*
 * Creates or edits one environment linkage. A linkage is a sensor reading type, a comparison and a
 * number, tied to a room, a trigger device, a name and an action picked on another screen.
 * initAllMembers reads an optional "data" extra into envData: null means add mode, while a value
 * means edit mode and pre-fills the name, room and device. Room and device lists arrive
 * asynchronously through DeviceApi callbacks, are parsed with Gson and applied on the UI thread,
 * with loadRooms chaining into loadDevices. The confirm button runs onClick's checks, then
 * addEnvironmentControl or modifyEnvironmentControl builds a request from the views' current text
 * and closes the screen once the reply reports success.
 */
package com.jalnovia.tatacommunity.newwill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.utils.view.EditTextWithDelete;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceApi;
import unnamed.DeviceSearchData;
import unnamed.DeviceSearchItemData;
import unnamed.EnvironmentSearchData;
import unnamed.EnvironmentSearchItemData;
import unnamed.LocalCallback;
import unnamed.RoomSearchData;
import unnamed.RoomSearchItemData;
import unnamed.SelectListAdapter;
import unnamed.TypeSelectDialog;

/**
 * 环境联动
 */
public class WillEnvionmentActivity extends RequestActivity implements
		View.OnClickListener {
	private TextView titleText;
	private ImageButton leftButton;
	private Context context;
	private EditTextWithDelete nameEdit;
	private TextView roomText;
	private TextView equipText;
	private TextView typeText;
	private TextView conditionText;

	EnvironmentSearchItemData envData;// 接受的从外部传输的数据

	// 存储不确定长度的数据
	private List<String> conditionOptions = new ArrayList<String>();
	private List<String> typeOptions = new ArrayList<String>();
	private List<String> actionOptions = new ArrayList<String>();

	// 编辑控件
	private EditTextWithDelete conditionEdit;
	/**
	 * After an action comes back from WillActionSelectActivity this shows "选择完成"; its text is not
	 * put into the request.
	 */
	private TextView actionText;

	@Override
	public int getContentViewId() {
		return R.layout.will_envionment_activity;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		// Kept so the anonymous dialog listeners in onClick can build dialogs and toasts, where a
		// bare this would mean the listener.
		this.context = this;

		// ----------初始化控件----------------
		initTitleBar();
		// This is present only when a caller passes an EnvironmentSearchItemData under "data";
		// start() passes none, so it opens in add mode. Every later choice between add and edit
		// checks this field for null.
		envData = (EnvironmentSearchItemData) getIntent().getSerializableExtra(
				"data");
		nameEdit = (EditTextWithDelete) findViewById(R.id.will_linkage_envionment_name_edit);
		conditionEdit = (EditTextWithDelete) findViewById(R.id.will_envionment_condition_edit);
		roomText = (TextView) findViewById(R.id.will_envionment_room);
		equipText = (TextView) findViewById(R.id.will_envionment_start_equip);
		typeText = (TextView) findViewById(R.id.will_envionment_start_type);
		conditionText = (TextView) findViewById(R.id.will_envionment_condition);
		actionText = (TextView) findViewById(R.id.will_envionment_action);

		// --------添加监听事件-------------
		roomText.setOnClickListener(this);
		equipText.setOnClickListener(this);
		typeText.setOnClickListener(this);
		conditionText.setOnClickListener(this);
		actionText.setOnClickListener(this);

		// --------------填写默认值-------------------------
		if (envData != null) {
			nameEdit.setText(envData.envir_control_name);
		}

		// Both branches query rooms. The reply lands later on the UI thread, so the texts set here
		// show until then; in edit mode the reply writes the same room name again.
		if (envData != null) {
			loadRooms();
			roomText.setText(envData.env_room_name);
			// This shows env_dev_name. The device reply later sets the same text, and the
			// saved request takes whatever equipText holds at that time.
			equipText.setText(envData.env_dev_name);
		} else {
			loadRooms();
		}
		// 加载所有可以选择的数据类型
		actionOptions.add("墨迹空气果");

		// The type dialog offers these labels, and add and modify compare typeText against these
		// exact strings. Renaming one here without changing those comparisons would leave every
		// criterion unset in the request.
		typeOptions.add("温度");
		typeOptions.add("湿度");
		typeOptions.add("PM2.5");
		typeOptions.add("空气质量");
		typeOptions.add("光照亮度");
		typeOptions.add("Co2浓度");

		// The picked symbol is sent as it stands as the condition text of the one criterion being
		// set.
		conditionOptions.add(">");
		conditionOptions.add("<");
		conditionOptions.add("=");
	}

	/**
	 * 静态启动方法
	 */
	public static void start(Activity activity) {
		// No "data" extra is attached, so envData stays null and the screen opens in add mode. The
		// options bundle requests a scene transition from the calling activity.
		ActivityCompat.startActivity(
				activity,
				new Intent(activity, WillEnvionmentActivity.class),
				ActivityOptionsCompat.makeSceneTransitionAnimation(activity)
						.toBundle());
	}

	/**
	 * 初始化titleBar
	 */
	public void initTitleBar() {
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("添加环境联动");

		leftButton = (ImageButton) findViewById(R.id.btn_title_left);
		// Back closes the screen with no result and sends nothing.
		leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				finish();
			}
		});

		// The right title button shares this activity's onClick, where its id starts validation
		// and the save.
		Button rbtn = (Button) findViewById(R.id.btn_title_right);
		rbtn.setText("确定");
		rbtn.setOnClickListener(this);
		rbtn.setVisibility(View.VISIBLE);
	}

	/**
	 * Filled only by onActivityResult. modifyEnvironmentControl treats a null controlType as no
	 * pick at all and then takes all four action values from envData.
	 */
	private String controlType;// 动作类型
	private int objectId;
	private String funcCommand;
	private String funcValue;
	private String selectionRoom;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 2 is handled, matching the startActivityForResult call for the action
		// row in onClick.
		switch (requestCode) {
		case 2:
			// A cancelled pick leaves earlier action values as they were. If no action is ever
			// chosen, the strings stay null and objectId stays 0; an add sends them that way and
			// an edit keeps envData's action.
			if (resultCode == RESULT_OK) {
				selectionRoom = data.getStringExtra("selectionRoomTv");
				controlType = data.getStringExtra("security_control_type");
				objectId = data.getIntExtra("object_id", 0);
				funcCommand = data.getStringExtra("func_command");
				funcValue = data.getStringExtra("func_value");
				actionText.setText("选择完成");

			}
			break;
		default:
			break;
		}
	}

	/**
	 * Set by the room and device replies; the save reads roomText and equipText instead.
	 */
	private RoomSearchItemData selectedRoom; // 选择的房间
	private DeviceSearchItemData selectedDevice;// 选择的设备

	/**
	 * 加载房间信息
	 */
	public void loadRooms() {
		// Only a reply with module "room_manager" and type "query" is acted on; others are
		// ignored. Parsing runs in the callback, while the list and view changes are posted
		// through runOnUiThread so they run on the UI thread.
		DeviceApi.queryRoomManager(new LocalCallback() {

			@Override
			public void onReplyDetailed(String module, String type,
					final String detailedMessage) {
				if (module.equals("room_manager") && type.equals("query")) {
					final RoomSearchData roomSearchData = new Gson().fromJson(
							detailedMessage, RoomSearchData.class);
					Log.v(TAG, "houseSearchData.rooms----------->"
							+ String.valueOf(roomSearchData.rooms));
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// A null or empty room list changes nothing, so rooms keeps its
							// earlier contents (at first empty) and the room dialog offers only
							// those.
							if (roomSearchData.rooms != null
									&& !roomSearchData.rooms.isEmpty()) {
								rooms = roomSearchData.rooms;
								// Add mode takes the first room and loads its devices. Edit mode
								// loads devices for each room whose name equals envData's. If none
								// matches, no device query is sent, devices stays empty and
								// equipText keeps envData's device name. If two rooms share the
								// name, both trigger a query and the later one becomes
								// selectedRoom.
								if (envData == null) {
									selectedRoom = roomSearchData.rooms.get(0);
									roomText.setText(selectedRoom.room_name);
									loadDevices(roomSearchData.rooms.get(0).room_name);
								} else {
									roomText.setText(envData.env_room_name);
									for (RoomSearchItemData room : roomSearchData.rooms) {
										if (room.room_name
												.equals(envData.env_room_name)) {
											selectedRoom = room;
											loadDevices(envData.env_room_name);
										}
									}
								}

							}
						}
					});
				}
			}

			@Override
			public void onReply(String module, String type) {

			}
		}, "");
	}

	/**
	 * The room and device dialogs read these lists at the moment they open. Each reply replaces
	 * the list object instead of adding to it.
	 */
	private List<RoomSearchItemData> rooms = new ArrayList<RoomSearchItemData>();
	private List<DeviceSearchItemData> devices = new ArrayList<DeviceSearchItemData>();

	public void loadDevices(final String roomName) {
		// Each call sends a new query, so picking rooms quickly can leave several replies in
		// flight. Whichever is applied last sets devices and equipText.
		DeviceApi.queryDevices(new LocalCallback() {

			@Override
			public void onReplyDetailed(String module, String type,
					final String detailedMessage) {
				// Only a reply with module "device_manager" and type "query" is handled.
				if (module.equals("device_manager") && type.equals("query")) {
					final DeviceSearchData deviceSearchData = new Gson()
							.fromJson(detailedMessage, DeviceSearchData.class);
					Log.v(TAG, "deviceSearchData----->"
							+ deviceSearchData.toString());
					// A null or empty device list changes nothing, so devices and equipText keep
					// what an earlier reply or initAllMembers set.
					if (deviceSearchData.devices != null
							&& !deviceSearchData.devices.isEmpty()) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								devices = deviceSearchData.devices;
								// Add mode, or edit mode in a room other than envData's, preselects
								// the first device. Otherwise edit mode keeps envData's device name
								// on screen and selects the device whose name matches, if any.
								if (envData == null
										|| !roomName.equals(envData.env_room_name)) {
									selectedDevice = deviceSearchData.devices
											.get(0);
									equipText
											.setText(deviceSearchData.devices
													.get(0).dev_name);
								} else {
									equipText.setText(envData.env_dev_name);
									// The loop does not stop at a match, so with duplicate names
									// the last match wins. With no match, selectedDevice keeps its
									// earlier value.
									for (DeviceSearchItemData device : deviceSearchData.devices) {
										if (device.dev_name
												.equals(envData.env_dev_name))
											selectedDevice = device;
									}
								}
							}
						});
					}
				}
			}

			@Override
			public void onReply(String module, String type) {

			}
		}, roomName, "", "no", 0, 1000);
	}

	/**
	 * Every value comes from the views' text, not from selectedRoom or selectedDevice, so the room
	 * and device sent are whatever roomText and equipText show at tap time.
	 */
	public void addEnvironmentControl() {

		EnvironmentSearchItemData environmentContorSearchItemData = new EnvironmentSearchItemData();
		environmentContorSearchItemData.env_room_name = roomText.getText()
				.toString();
		environmentContorSearchItemData.env_dev_name = equipText.getText()
				.toString();
		environmentContorSearchItemData.envir_control_name = nameEdit.getText()
				.toString();
		// The same fixed string is sent whatever type is picked.
		environmentContorSearchItemData.envir_conditions = "||";

		// Exactly one criterion gets the picked comparison and number; the other five get "" and
		// -1. For example, type 湿度, condition "<" and value "40" send humidity "<" with 40 and
		// every other pair as "" with -1. A typeText matching none of the six labels sets no pair
		// here.
		if (typeText.getText().toString().equals("温度")) {
			environmentContorSearchItemData.envir_tempr_conditions = conditionText
					.getText().toString();
			// parseInt accepts only integer text: "25" gives 25 and "-5" gives -5, while "25.5"
			// throws NumberFormatException. onClick checks only that the text is not empty.
			environmentContorSearchItemData.envir_temper_value = Integer
					.parseInt(conditionEdit.getText().toString());

			environmentContorSearchItemData.envir_humidity_conditions = "";
			environmentContorSearchItemData.envir_humidity_value = -1;
			environmentContorSearchItemData.envir_pm_conditions = "";
			environmentContorSearchItemData.envir_pm_value = -1;
			environmentContorSearchItemData.envir_airq_conditions = "";
			environmentContorSearchItemData.envir_airq_value = -1;
			environmentContorSearchItemData.envir_light_conditions = "";
			environmentContorSearchItemData.envir_light_value = -1;
			environmentContorSearchItemData.envir_co2_conditions = "";
			environmentContorSearchItemData.envir_co2_value = -1;
		} else if (typeText.getText().toString().equals("湿度")) {
			environmentContorSearchItemData.envir_humidity_conditions = conditionText
					.getText().toString();
			environmentContorSearchItemData.envir_humidity_value = Integer
					.parseInt(conditionEdit.getText().toString());

			environmentContorSearchItemData.envir_tempr_conditions = "";
			environmentContorSearchItemData.envir_temper_value = -1;
			environmentContorSearchItemData.envir_pm_conditions = "";
			environmentContorSearchItemData.envir_pm_value = -1;
			environmentContorSearchItemData.envir_airq_conditions = "";
			environmentContorSearchItemData.envir_airq_value = -1;
			environmentContorSearchItemData.envir_light_conditions = "";
			environmentContorSearchItemData.envir_light_value = -1;
			environmentContorSearchItemData.envir_co2_conditions = "";
			environmentContorSearchItemData.envir_co2_value = -1;
		} else if (typeText.getText().toString().equals("PM2.5")) {
			environmentContorSearchItemData.envir_pm_conditions = conditionText
					.getText().toString();
			environmentContorSearchItemData.envir_pm_value = Integer
					.parseInt(conditionEdit.getText().toString());

			environmentContorSearchItemData.envir_tempr_conditions = "";
			environmentContorSearchItemData.envir_temper_value = -1;
			environmentContorSearchItemData.envir_humidity_conditions = "";
			environmentContorSearchItemData.envir_humidity_value = -1;
			environmentContorSearchItemData.envir_airq_conditions = "";
			environmentContorSearchItemData.envir_airq_value = -1;
			environmentContorSearchItemData.envir_light_conditions = "";
			environmentContorSearchItemData.envir_light_value = -1;
			environmentContorSearchItemData.envir_co2_conditions = "";
			environmentContorSearchItemData.envir_co2_value = -1;
		} else if (typeText.getText().toString().equals("空气质量")) {
			environmentContorSearchItemData.envir_airq_conditions = conditionText
					.getText().toString();
			environmentContorSearchItemData.envir_airq_value = Integer
					.parseInt(conditionEdit.getText().toString());

			environmentContorSearchItemData.envir_tempr_conditions = "";
			environmentContorSearchItemData.envir_temper_value = -1;
			environmentContorSearchItemData.envir_humidity_conditions = "";
			environmentContorSearchItemData.envir_humidity_value = -1;
			environmentContorSearchItemData.envir_pm_conditions = "";
			environmentContorSearchItemData.envir_pm_value = -1;
			environmentContorSearchItemData.envir_light_conditions = "";
			environmentContorSearchItemData.envir_light_value = -1;
			environmentContorSearchItemData.envir_co2_conditions = "";
			environmentContorSearchItemData.envir_co2_value = -1;
		} else if (typeText.getText().toString().equals("光照亮度")) {
			environmentContorSearchItemData.envir_light_conditions = conditionText
					.getText().toString();
			environmentContorSearchItemData.envir_light_value = Integer
					.parseInt(conditionEdit.getText().toString());

			environmentContorSearchItemData.envir_tempr_conditions = "";
			environmentContorSearchItemData.envir_temper_value = -1;
			environmentContorSearchItemData.envir_humidity_conditions = "";
			environmentContorSearchItemData.envir_humidity_value = -1;
			environmentContorSearchItemData.envir_pm_conditions = "";
			environmentContorSearchItemData.envir_pm_value = -1;
			environmentContorSearchItemData.envir_airq_conditions = "";
			environmentContorSearchItemData.envir_airq_value = -1;
			environmentContorSearchItemData.envir_co2_conditions = "";
			environmentContorSearchItemData.envir_co2_value = -1;
		} else if (typeText.getText().toString().equals("Co2浓度")) {
			environmentContorSearchItemData.envir_co2_conditions = conditionText
					.getText().toString();
			environmentContorSearchItemData.envir_co2_value = Integer
					.parseInt(conditionEdit.getText().toString());

			environmentContorSearchItemData.envir_tempr_conditions = "";
			environmentContorSearchItemData.envir_temper_value = -1;
			environmentContorSearchItemData.envir_humidity_conditions = "";
			environmentContorSearchItemData.envir_humidity_value = -1;
			environmentContorSearchItemData.envir_pm_conditions = "";
			environmentContorSearchItemData.envir_pm_value = -1;
			environmentContorSearchItemData.envir_airq_conditions = "";
			environmentContorSearchItemData.envir_airq_value = -1;
			environmentContorSearchItemData.envir_light_conditions = "";
			environmentContorSearchItemData.envir_light_value = -1;
		}
		// If no action was ever picked, these send null, 0, null and null.
		environmentContorSearchItemData.envir_control_type = controlType;
		environmentContorSearchItemData.envir_object_id = objectId;
		environmentContorSearchItemData.func_command = funcCommand;
		environmentContorSearchItemData.func_value = funcValue;
		// Only a reply with module "environment_control_manager", type "add" and result "success"
		// shows the toast and finishes. Any other reply leaves the screen open with no message.
		DeviceApi.addEnvironmentControl(new LocalCallback() {

			@Override
			public void onReplyDetailed(String module, String type,
					String detailedMessage) {
				if (module.equals("environment_control_manager")
						&& type.equals("add")) {

					EnvironmentSearchData environmentSearchData = new Gson()
							.fromJson(detailedMessage,
									EnvironmentSearchData.class);
					if (environmentSearchData.result.equals("success")) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(WillEnvionmentActivity.this,
										"添加成功", Toast.LENGTH_SHORT).show();
								finish();
							}
						});
					}
				}
			}

			@Override
			public void onReply(String module, String type) {

			}
		}, environmentContorSearchItemData);
	}

	/**
	 * This builds the same request as addEnvironmentControl and adds envData's envir_control_id,
	 * keeping envData's action when none was picked.
	 * envData must be non-null, and onClick calls this only in that case.
	 */
	public void modifyEnvironmentControl() {

		EnvironmentSearchItemData environmentContorSearchItemData = new EnvironmentSearchItemData();
		environmentContorSearchItemData.env_room_name = roomText.getText()
				.toString();
		environmentContorSearchItemData.env_dev_name = equipText.getText()
				.toString();
		environmentContorSearchItemData.envir_control_name = nameEdit.getText()
				.toString();
		environmentContorSearchItemData.envir_conditions = "||";

		// This is the same six-way split as in addEnvironmentControl; a change to one copy must be
		// made in the other as well.
		if (typeText.getText().toString().equals("温度")) {
			environmentContorSearchItemData.envir_tempr_conditions = conditionText
					.getText().toString();
			environmentContorSearchItemData.envir_temper_value = Integer
					.parseInt(conditionEdit.getText().toString());

			environmentContorSearchItemData.envir_humidity_conditions = "";
			environmentContorSearchItemData.envir_humidity_value = -1;
			environmentContorSearchItemData.envir_pm_conditions = "";
			environmentContorSearchItemData.envir_pm_value = -1;
			environmentContorSearchItemData.envir_airq_conditions = "";
			environmentContorSearchItemData.envir_airq_value = -1;
			environmentContorSearchItemData.envir_light_conditions = "";
			environmentContorSearchItemData.envir_light_value = -1;
			environmentContorSearchItemData.envir_co2_conditions = "";
			environmentContorSearchItemData.envir_co2_value = -1;
		} else if (typeText.getText().toString().equals("湿度")) {
			environmentContorSearchItemData.envir_humidity_conditions = conditionText
					.getText().toString();
			environmentContorSearchItemData.envir_humidity_value = Integer
					.parseInt(conditionEdit.getText().toString());

			environmentContorSearchItemData.envir_tempr_conditions = "";
			environmentContorSearchItemData.envir_temper_value = -1;
			environmentContorSearchItemData.envir_pm_conditions = "";
			environmentContorSearchItemData.envir_pm_value = -1;
			environmentContorSearchItemData.envir_airq_conditions = "";
			environmentContorSearchItemData.envir_airq_value = -1;
			environmentContorSearchItemData.envir_light_conditions = "";
			environmentContorSearchItemData.envir_light_value = -1;
			environmentContorSearchItemData.envir_co2_conditions = "";
			environmentContorSearchItemData.envir_co2_value = -1;
		} else if (typeText.getText().toString().equals("PM2.5")) {
			environmentContorSearchItemData.envir_pm_conditions = conditionText
					.getText().toString();
			environmentContorSearchItemData.envir_pm_value = Integer
					.parseInt(conditionEdit.getText().toString());

			environmentContorSearchItemData.envir_tempr_conditions = "";
			environmentContorSearchItemData.envir_temper_value = -1;
			environmentContorSearchItemData.envir_humidity_conditions = "";
			environmentContorSearchItemData.envir_humidity_value = -1;
			environmentContorSearchItemData.envir_airq_conditions = "";
			environmentContorSearchItemData.envir_airq_value = -1;
			environmentContorSearchItemData.envir_light_conditions = "";
			environmentContorSearchItemData.envir_light_value = -1;
			environmentContorSearchItemData.envir_co2_conditions = "";
			environmentContorSearchItemData.envir_co2_value = -1;
		} else if (typeText.getText().toString().equals("空气质量")) {
			environmentContorSearchItemData.envir_airq_conditions = conditionText
					.getText().toString();
			environmentContorSearchItemData.envir_airq_value = Integer
					.parseInt(conditionEdit.getText().toString());

			environmentContorSearchItemData.envir_tempr_conditions = "";
			environmentContorSearchItemData.envir_temper_value = -1;
			environmentContorSearchItemData.envir_humidity_conditions = "";
			environmentContorSearchItemData.envir_humidity_value = -1;
			environmentContorSearchItemData.envir_pm_conditions = "";
			environmentContorSearchItemData.envir_pm_value = -1;
			environmentContorSearchItemData.envir_light_conditions = "";
			environmentContorSearchItemData.envir_light_value = -1;
			environmentContorSearchItemData.envir_co2_conditions = "";
			environmentContorSearchItemData.envir_co2_value = -1;
		} else if (typeText.getText().toString().equals("光照亮度")) {
			environmentContorSearchItemData.envir_light_conditions = conditionText
					.getText().toString();
			environmentContorSearchItemData.envir_light_value = Integer
					.parseInt(conditionEdit.getText().toString());

			environmentContorSearchItemData.envir_tempr_conditions = "";
			environmentContorSearchItemData.envir_temper_value = -1;
			environmentContorSearchItemData.envir_humidity_conditions = "";
			environmentContorSearchItemData.envir_humidity_value = -1;
			environmentContorSearchItemData.envir_pm_conditions = "";
			environmentContorSearchItemData.envir_pm_value = -1;
			environmentContorSearchItemData.envir_airq_conditions = "";
			environmentContorSearchItemData.envir_airq_value = -1;
			environmentContorSearchItemData.envir_co2_conditions = "";
			environmentContorSearchItemData.envir_co2_value = -1;
		} else if (typeText.getText().toString().equals("Co2浓度")) {
			environmentContorSearchItemData.envir_co2_conditions = conditionText
					.getText().toString();
			environmentContorSearchItemData.envir_co2_value = Integer
					.parseInt(conditionEdit.getText().toString());

			environmentContorSearchItemData.envir_tempr_conditions = "";
			environmentContorSearchItemData.envir_temper_value = -1;
			environmentContorSearchItemData.envir_humidity_conditions = "";
			environmentContorSearchItemData.envir_humidity_value = -1;
			environmentContorSearchItemData.envir_pm_conditions = "";
			environmentContorSearchItemData.envir_pm_value = -1;
			environmentContorSearchItemData.envir_airq_conditions = "";
			environmentContorSearchItemData.envir_airq_value = -1;
			environmentContorSearchItemData.envir_light_conditions = "";
			environmentContorSearchItemData.envir_light_value = -1;
		}
		// controlType alone decides the source. When it is non-null all four picked values are
		// sent, so a returned object_id of 0 goes out as 0; when it is null all four come from
		// envData together.
		environmentContorSearchItemData.envir_control_type = controlType != null ? controlType : envData.envir_control_type;
		environmentContorSearchItemData.envir_object_id = controlType != null ? objectId : envData.envir_object_id;
		environmentContorSearchItemData.func_command = controlType != null ? funcCommand : envData.func_command;
		environmentContorSearchItemData.func_value = controlType != null ? funcValue : envData.func_value;
		// The rule's id comes from envData; add never sets this field.
		environmentContorSearchItemData.envir_control_id = envData.envir_control_id;
		// Success is recognised only for an "environment_control_manager" reply of type "modify"
		// with result "success"; anything else leaves the screen open silently.
		DeviceApi.modifyEnvironmentControl(new LocalCallback() {

			@Override
			public void onReplyDetailed(String module, String type,
					String detailedMessage) {
				if (module.equals("environment_control_manager")
						&& type.equals("modify")) {

					EnvironmentSearchData environmentSearchData = new Gson()
							.fromJson(detailedMessage,
									EnvironmentSearchData.class);
					if (environmentSearchData.result.equals("success")) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(WillEnvionmentActivity.this,
										"修改成功", Toast.LENGTH_SHORT).show();
								finish();
							}
						});
					}
				}
			}

			@Override
			public void onReply(String module, String type) {

			}
		}, environmentContorSearchItemData);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_right:

			// The checks run in this order and stop at the first empty field with a toast: type,
			// condition, value, device, name. The room and the action are not checked, so an add
			// can go out with no action.
			if (typeText.getText().toString().equals("")) {
				Toast.makeText(this, "请选择触发类型！", Toast.LENGTH_SHORT).show();
				return;
			}
			if (conditionText.getText().toString().equals("")) {
				Toast.makeText(this, "请选择条件设定！", Toast.LENGTH_SHORT).show();
				return;
			}
			if (conditionEdit.getText().toString().equals("")) {
				Toast.makeText(this, "请填写数值！", Toast.LENGTH_SHORT).show();
				return;
			}
			if (equipText.getText().toString().equals("")) {
				Toast.makeText(this, "请选择触发设备！", Toast.LENGTH_SHORT).show();
				return;
			}
			if (nameEdit.getText().toString().equals("")) {
				Toast.makeText(this, "请填写联动名称！", Toast.LENGTH_SHORT).show();
				return;
			}
			// This null check is what lets modifyEnvironmentControl read envData without checking
			// it again.
			if (envData == null) {
				addEnvironmentControl();
			} else {
				modifyEnvironmentControl();
			}
			break;
		// The dialog lists rooms from the last non-empty room reply. Picking one shows its name
		// and reloads devices, and that reply then replaces the device text and list.
		case R.id.will_envionment_room:
			// 房间选择
			new TypeSelectDialog<RoomSearchItemData>(context, rooms, 5,
					new SelectListAdapter.OnItemClickListener<RoomSearchItemData>() {
						@Override
						public void onItemClick(RoomSearchItemData item) {
							Toast.makeText(context, item.room_name,
									Toast.LENGTH_SHORT).show();
							roomText.setText(item.room_name);

							loadDevices(item.room_name);
						}
					}).show();
			break;
		// The dialog lists devices from the last applied device reply. Picking one changes only
		// equipText, which is what the save reads.
		case R.id.will_envionment_start_equip:
			// 触发设备
			new TypeSelectDialog<DeviceSearchItemData>(context, devices, 7,
					new SelectListAdapter.OnItemClickListener<DeviceSearchItemData>() {
						@Override
						public void onItemClick(DeviceSearchItemData item) {
							Toast.makeText(context, item.dev_name,
									Toast.LENGTH_SHORT).show();
							equipText.setText(item.dev_name);
						}
					}).show();
			break;
		// typeText is set only from this dialog, even in edit mode, so it always holds one of the
		// six labels the save compares against.
		case R.id.will_envionment_start_type:
			// 开始类型
			new TypeSelectDialog<String>(context, typeOptions, 10,
					new SelectListAdapter.OnItemClickListener<String>() {
						@Override
						public void onItemClick(String item) {
							Toast.makeText(context, item, Toast.LENGTH_SHORT)
									.show();
							typeText.setText(item);
						}
					}).show();
			break;
		// The chosen symbol stays in conditionText until the save copies it into the one criterion
		// being set.
		case R.id.will_envionment_condition:
			// 条件设定
			new TypeSelectDialog<String>(context, conditionOptions, 11,
					new SelectListAdapter.OnItemClickListener<String>() {
						@Override
						public void onItemClick(String item) {
							Toast.makeText(context, item, Toast.LENGTH_SHORT)
									.show();
							conditionText.setText(item);
						}
					}).show();
			break;
		// Request code 2 routes the result to onActivityResult, which stores the picked action
		// values.
		case R.id.will_envionment_action:
			// 触发动作选择
			startActivityForResult(new Intent(WillEnvionmentActivity.this,
					WillActionSelectActivity.class), 2);
			break;
		default:
			break;
		}
	}

}
