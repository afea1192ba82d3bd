/*
 * Form for adding a new sensor or editing an existing one, chosen by which Serializable extra the
 * starting Intent carries: a SensorData under "data" for adding, a SensorSearchItemData under
 * "modifydata" for editing. initAllMembers binds the views and calls fillForm, which prefills
 * fields in edit mode, loads the two fixed picker lists and asks DeviceApi for the alarm voice
 * list. The pickers write their choice into text views, and saving reads those texts back,
 * validates them, maps them to codes and sends the record through DeviceApi.addSensor or
 * modifySensor, handling replies on the UI thread.
 */
package com.jalnovia.tatacommunity.newwill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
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
import unnamed.LocalCallback;
import unnamed.SelectListAdapter;
import unnamed.SensorAlarmTypeData;
import unnamed.SensorAlarmTypeItemData;
import unnamed.SensorData;
import unnamed.SensorDetailData;
import unnamed.SensorSearchItemData;
import unnamed.TypeSelectDialog;

public class WillTantouAddActivity extends RequestActivity implements View.OnClickListener {
	private Context context;
	
	private TextView titleText;
	private ImageButton leftButton;
	private Button rightButton;
	
	/**
	 * When both extras are present, saving takes the add branch because riuInfo is checked first.
	 */
	private SensorData riuInfo = null;  //传过来的数据，所有项均不可被修改
	private SensorSearchItemData modifyData = null;  //传过来的待修改的数据，部分项可被修改
	private EditTextWithDelete nameEdit;  //探头名称
	private Button moreButton;  //更多按钮
	private TextView typeInText;  //类别
	private TextView safetyTypeText;  //安防模式
	private TextView tantouTypeText;  //探头类型
	private TextView policyTypeText;  //报警类型
	private TextView cancelButton;
	private TextView saveButton;
	
	/**
	 * Replaced wholesale by the queryAlarmVoice reply; until that reply arrives it is empty, so
	 * the alarm picker has nothing to list.
	 */
	private List<SensorAlarmTypeItemData> voices = new ArrayList<SensorAlarmTypeItemData>();
	/**
	 * Stays null until the alarm picker is used; in edit mode null means the sound file and alarm
	 * type are carried over from modifyData.
	 */
	private SensorAlarmTypeItemData selectedVoice = null;  // 选中的声音
	/**
	 * Order matters: the labels are added in the order of the security mode codes 1, 2, 4 and 8
	 * used by fillForm and the save handler.
	 */
	private List<String> safetyModes = new ArrayList<String>();  //安防模式
	private List<String> tantouTypes = new ArrayList<String>();  //探头类型
	
	private Gson gson = new Gson();
	
	public static void start(Activity activity) {
        Intent i = new Intent(activity, WillTantouAddActivity.class);
        ActivityCompat.startActivity(activity, i,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }
	
	@Override
	public int getContentViewId() {
		return R.layout.will_tantou_add_activity;
	}
	
	@Override
	public void initAllMembers(Bundle args) {
		super.initAllMembers(args);
		context = this;
		
		initTitleBar();
		// Both extras are read on every start; either may be null, and fillForm and the save
		// handler branch on which one is set.
		riuInfo = (SensorData) getIntent().getSerializableExtra("data");
		modifyData = (SensorSearchItemData) getIntent().getSerializableExtra("modifydata");
		
		nameEdit = (EditTextWithDelete) findViewById(R.id.will_tantou_add_edit);
		moreButton = (Button) findViewById(R.id.will_tantou_add_more_btn);
		moreButton.setOnClickListener(this);
		typeInText = (TextView) findViewById(R.id.will_tantou_add_type_in);
		safetyTypeText = (TextView) findViewById(R.id.will_tantou_add_safety_type);
		safetyTypeText.setOnClickListener(this);
		tantouTypeText = (TextView) findViewById(R.id.will_tantou_add_tantou_type);
		tantouTypeText.setOnClickListener(this);
		policyTypeText = (TextView) findViewById(R.id.will_tantou_add_policy_type);
		policyTypeText.setOnClickListener(this);
		cancelButton = (TextView) findViewById(R.id.will_tantou_add_cancel_btn);
		cancelButton.setOnClickListener(this);
		saveButton = (TextView) findViewById(R.id.will_tantou_add_save_btn);
		saveButton.setOnClickListener(this);
		fillForm();
	}

	public void initTitleBar(){
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("添加探头");
		leftButton = (ImageButton) findViewById(R.id.btn_title_left);
		leftButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rightButton = (Button) findViewById(R.id.btn_title_right);
		rightButton.setVisibility(View.GONE);
	}
	
	private void fillForm(){
		// In edit mode the class type from modifyData is written afterwards, so it wins if both
		// extras are present.
		if(riuInfo != null){
			typeInText.setText(riuInfo.riu_class_type);
		}
		if(modifyData != null){
			typeInText.setText(modifyData.riu_class_type);
			nameEdit.setText(modifyData.sensor_name);
			// Any sensor_type other than "open" shows the second label, which saving maps back to
			// "close".
			tantouTypeText.setText(modifyData.sensor_type.equals("open") ? "常开" : "常闭");
			// Codes are single bits 1, 2, 4 and 8. Any other value leaves the field empty, and
			// saving then stops at the security mode check until a mode is picked.
			switch (modifyData.security_mode) {
			case 1:
				safetyTypeText.setText("在家");
				break;
			case 2:
				safetyTypeText.setText("外出");
				break;
			case 4:
				safetyTypeText.setText("就寝");
				break;
			case 8:
				safetyTypeText.setText("任意");
				break;
			}
			policyTypeText.setText(modifyData.alarm_type);
		}
		
		safetyModes.add("在家");
		safetyModes.add("外出");
		safetyModes.add("就寝");
		safetyModes.add("任意");
		
		tantouTypes.add("常开");
		tantouTypes.add("常闭");
		
		// The request runs asynchronously. Only a reply whose module is "alarm_voice_info" and
		// whose request is "query" is parsed, and its voices list replaces the field.
		DeviceApi.queryAlarmVoice(new LocalCallback() {
			
			@Override
			public void onReplyDetailed(String module, String request, String data) {
				if(module.equals("alarm_voice_info") && request.equals("query")){
					SensorAlarmTypeData voiceData = gson.fromJson(data, SensorAlarmTypeData.class);
					voices = voiceData.voices;
				}
			}
			
			@Override
			public void onReply(String module, String request) {
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.will_tantou_add_safety_type:  //选择安防模式
			// TypeSelectDialog gets the list to show, an int argument and a listener; the listener
			// writes the chosen label into the field, which is all the save handler reads later.
			TypeSelectDialog<String> dialog = new TypeSelectDialog<String>(this, safetyModes, 1,
					new SelectListAdapter.OnItemClickListener<String>() {
						@Override
						public void onItemClick(String item) {
							Toast.makeText(WillTantouAddActivity.this, item, Toast.LENGTH_SHORT).show();
							((TextView)safetyTypeText).setText(item);
						}
					});
			dialog.show();
			break;
		case R.id.will_tantou_add_tantou_type:  //选择探头类型
			TypeSelectDialog<String> dialog2 = new TypeSelectDialog<String>(this, tantouTypes, 2,
					new SelectListAdapter.OnItemClickListener<String>() {
						@Override
						public void onItemClick(String item) {
							Toast.makeText(WillTantouAddActivity.this, item, Toast.LENGTH_SHORT).show();
							((TextView)tantouTypeText).setText(item);
						}
					});
			dialog2.show();
			break;
		case R.id.will_tantou_add_policy_type:  //选择报警类型
			// Unlike the two string pickers, this one also keeps the chosen
			// SensorAlarmTypeItemData, because saving needs its voice_file as well as the name
			// shown.
			TypeSelectDialog<SensorAlarmTypeItemData> dialog3 = new TypeSelectDialog<SensorAlarmTypeItemData>(this, voices, 0,
					new SelectListAdapter.OnItemClickListener<SensorAlarmTypeItemData>() {
						@Override
						public void onItemClick(SensorAlarmTypeItemData voice) {
							Toast.makeText(WillTantouAddActivity.this, voice.voice_name, Toast.LENGTH_SHORT).show();
							selectedVoice = voice;
							((TextView)policyTypeText).setText(voice.voice_name);
						}
					});
			dialog3.show();
			break;
		case R.id.will_tantou_add_cancel_btn:  //取消按钮
			finish();
			break;
		case R.id.will_tantou_add_save_btn:  //保存按钮
			// The checks run in this order and stop at the first empty field, so only one toast is
			// shown per tap.
			if(TextUtils.isEmpty(((TextView)safetyTypeText).getText().toString())){
				Toast.makeText(WillTantouAddActivity.this, "请选择安防模式！", Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(((TextView)policyTypeText).getText().toString())){
				Toast.makeText(WillTantouAddActivity.this, "请选择报警类型！", Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(((TextView)tantouTypeText).getText().toString())){
				Toast.makeText(WillTantouAddActivity.this, "请选择探头类型！", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Maps the shown label back to its code by string match; for example, the third label
			// in safetyModes gives 4.
			int security_mode = 0;
			if(((TextView)safetyTypeText).getText().toString().equals("在家")){
				security_mode = 1;
			}else if(((TextView)safetyTypeText).getText().toString().equals("外出")){
				security_mode = 2;
			}else if(((TextView)safetyTypeText).getText().toString().equals("就寝")){
				security_mode = 4;
			}else if(((TextView)safetyTypeText).getText().toString().equals("任意")){
				security_mode = 8;
			}
			
			String sensor_type = "";
			if(((TextView)tantouTypeText).getText().toString().equals("常开")){
                sensor_type = "open";
			}else if(((TextView)tantouTypeText).getText().toString().equals("常闭")){
				sensor_type = "close";
			}
			
			// Add mode: the sensor's riu_id and address come from riuInfo and the name from the
			// edit field. The delay is fixed at 0 and the camera address is empty.
			if(riuInfo != null){  //新增一个探头的时候
				SensorSearchItemData info = new SensorSearchItemData();
				info.sensor_name = nameEdit.getText().toString();
				info.sensor_type = sensor_type;
				info.riu_id = riuInfo.riu_id;
				info.sensor_addr = riuInfo.sensor_addr;
				info.alarm_sound = selectedVoice.voice_file;
				info.alarm_delay = 0;
				info.alarm_type = selectedVoice.voice_name;
				info.camera_addr = "";
				info.security_mode = security_mode;
				// Only a reply for module "sensor_manager" and request "add" is parsed. The UI
				// work is posted with runOnUiThread, and on success the activity closes.
				DeviceApi.addSensor(new LocalCallback() {
					@Override
					public void onReplyDetailed(String module, String request,
							final String data) {
						if(module.equals("sensor_manager") && request.equals("add")){
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									SensorDetailData detail = gson.fromJson(data, SensorDetailData.class);
									if(detail.result.equals("success")) {
										Toast.makeText(WillTantouAddActivity.this, "探头添加成功！", Toast.LENGTH_SHORT).show();
										finish();
									}else{
										Toast.makeText(WillTantouAddActivity.this, "探头添加失败！", Toast.LENGTH_SHORT).show();
									}
								}
							});
						}
					}
					
					@Override
					public void onReply(String module, String request) {
						Toast.makeText(WillTantouAddActivity.this, "探头添加失败！", Toast.LENGTH_SHORT).show();
					}
				}, info);
			}else if(modifyData != null){  //修改探头信息
				// Edit mode keeps riu_id, address, delay and camera address from modifyData, while
				// sensor type and security mode come from the form. The alarm fields fall back to
				// the old values when no new voice was picked.
				SensorSearchItemData info = new SensorSearchItemData();
				// The record keeps the old name; the edited name is passed to modifySensor as a
				// separate argument.
				info.sensor_name = modifyData.sensor_name;
				info.sensor_type = sensor_type;
				info.riu_id = modifyData.riu_id;
				info.sensor_addr = modifyData.sensor_addr;
				info.alarm_sound = selectedVoice == null ? modifyData.alarm_sound : selectedVoice.voice_file;
				info.alarm_delay = modifyData.alarm_delay;
				info.alarm_type = selectedVoice == null ? modifyData.alarm_type : selectedVoice.voice_name;
				info.camera_addr = modifyData.camera_addr;
				info.security_mode = security_mode;
				DeviceApi.modifySensor(new LocalCallback() {
					@Override
					public void onReplyDetailed(String module, String request,
							final String data) {
						if(module.equals("sensor_manager") && request.equals("modify")){
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									SensorDetailData detail = gson.fromJson(data, SensorDetailData.class);
									if(detail.result.equals("success")) {
										Toast.makeText(WillTantouAddActivity.this, "探头修改成功！", Toast.LENGTH_SHORT).show();
										Intent intent = new Intent();
										// The caller receives result code 200 with the parsed
										// SensorDetailData under "sensordata" before this activity
										// finishes.
										intent.putExtra("sensordata", detail);
										setResult(200, intent);
										finish();
									}else{
										Toast.makeText(WillTantouAddActivity.this, "探头修改失败！", Toast.LENGTH_SHORT).show();
									}
								}
							});
						}
					}
					
					@Override
					public void onReply(String module, String request) {
						Toast.makeText(WillTantouAddActivity.this, "探头修改失败！", Toast.LENGTH_SHORT).show();
					}
				}, info, nameEdit.getText().toString());
			}
			break;
		default:
			break;
		}
	}
}
