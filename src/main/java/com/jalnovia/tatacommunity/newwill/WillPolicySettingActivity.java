/*
 * Edits the alarm parameters: volume, arming delay and alarm duration. On start it calls
 * DeviceApi.querySecurity, and on a success reply it fills the seek bar and both fields on the UI
 * thread, showing the duration divided by 60. The save button in the title bar reads the three
 * controls into an AlarmParamsData, multiplying the duration by 60, and sends it with
 * DeviceApi.modifySecurity, which toasts the outcome. The arming delay field is checked against 0
 * to 90 as the user types, but the check only shows a toast and does not block saving. The
 * settings entry opens WillSecuritySettingActivity.
 */
package com.jalnovia.tatacommunity.newwill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.utils.view.EditTextWithDelete;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AlarmParamsData;
import unnamed.BaseData;
import unnamed.DeviceApi;
import unnamed.LocalCallback;

public class WillPolicySettingActivity extends RequestActivity implements View.OnClickListener {

	private Context activity;
	private TextView titleText;
	private ImageButton backButton;
	private EditTextWithDelete armingDelayEdit, durationEdit;
	private SeekBar volumeSeekBar;
	private TextView settingEntry;
	
	public static void start(Activity activity){
		ActivityCompat.startActivity(activity, new Intent(activity, WillPolicySettingActivity.class), ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
	}

	@Override
	public int getContentViewId() {
		return R.layout.will_policy_setting_activity;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		
		activity = this;
		initTitleBar();
		
		armingDelayEdit = (EditTextWithDelete) findViewById(R.id.will_policy_setting_arming_delay_edit);
		durationEdit = (EditTextWithDelete) findViewById(R.id.will_policy_setting_duration_edit);
		volumeSeekBar = (SeekBar) findViewById(R.id.will_policy_setting_policy_volume);
		settingEntry = (TextView) findViewById(R.id.will_policy_setting);
		settingEntry.setOnClickListener(this);
		
		armingDelayEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//输入0到90的数
				Pattern pattern = Pattern.compile("^(90|[1-8]\\d|\\d)$");
				Matcher matcher = pattern.matcher(s.toString());

				// An empty field counts as valid. onTextChanged also fires for the setText in the
				// query reply, so loading the values shows a toast too.
				if (matcher.find() || "".equals(s.toString()))
					Toast.makeText(WillPolicySettingActivity.this, "输入正确", Toast.LENGTH_SHORT).show();
				else
					Toast.makeText(WillPolicySettingActivity.this, "请输入0到90之间的数值", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		DeviceApi.querySecurity(new LocalCallback() {
			
			@Override
			public void onReplyDetailed(String module, String action, String data) {
				if(module.equals("security_manager") && action.equals("query")){
					
					final AlarmParamsData alarmParams  = new Gson().fromJson(data, AlarmParamsData.class);
					// A non-success result leaves the controls unchanged.
					if(alarmParams.result.equals("success")){
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								volumeSeekBar.setProgress(alarmParams.alarm_volume);
								armingDelayEdit.setText(String.valueOf(alarmParams.set_security_delay));
								// Integer division: a stored 300 shows 5, while a stored 90 shows
								// 1 and would be saved back as 60.
								durationEdit.setText(String.valueOf(alarmParams.alarm_duration/60));
							}
						});
					}
				}
			}
			
			@Override
			public void onReply(String module, String action) {}
		});
	}

	public void initTitleBar() {
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("报警设置");

		backButton = (ImageButton) findViewById(R.id.btn_title_left); // 关闭
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		Button rightBtn = (Button) findViewById(R.id.btn_title_right);
		rightBtn.setText("保存");	
		// The activity itself handles this click, routed by view id in onClick.
		rightBtn.setOnClickListener(this);
		rightBtn.setVisibility(View.VISIBLE);
	}

	/**
	 * Routes clicks from the save button and the settings entry by view id.
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_title_right:
			AlarmParamsData param = new AlarmParamsData();
			// The volume comes straight from the seek bar's progress.
			param.alarm_volume = volumeSeekBar.getProgress();
			// parseInt needs an integer string. An empty or non-numeric field stops the save
			// with a toast.
			try {
				// The field holds the stored duration divided by 60, so 5 is sent as 300.
				param.alarm_duration = Integer.parseInt(durationEdit.getText().toString())*60;
				param.set_security_delay = Integer.parseInt(armingDelayEdit.getText().toString());
			} catch (NumberFormatException e) {
				Toast.makeText(WillPolicySettingActivity.this, "请输入数值", Toast.LENGTH_SHORT).show();
				// Leaves the switch without sending, so nothing is saved when either field fails
				// to parse.
				break;
			}
			
			// Only a detailed success reply toasts success. The onReply without data is shown as
			// failure, and a detailed non-success reply shows nothing.
			DeviceApi.modifySecurity(new LocalCallback() {
				
				@Override
				public void onReplyDetailed(String module, String action, String data) {
					if(module.equals("security_manager") && action.equals("modify")){
						
						BaseData baseData  = new Gson().fromJson(data, BaseData.class);
						if(baseData.result.equals("success")){
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(WillPolicySettingActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
								}
							});
						}
					}

				}
				
				@Override
				public void onReply(String module, String action) {
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(WillPolicySettingActivity.this, "修改失败！", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}, param);
			break;
			
		case R.id.will_policy_setting:
			// The settings entry only opens the next screen; nothing is saved here.
			WillSecuritySettingActivity.start(this);
			break;

		default:
			break;
		}
	}

}
