/*
 * Collects the settings of a new security linkage and sends them with
 * DeviceApi.addSecurityControl. If an optional SecuritySearchItemData is passed under "data", it
 * preselects the mode label and the sensor name. Otherwise, the first sensor from the querySensor
 * reply is shown. The mode comes from a picker, the start and end times come from
 * TimePickerDialogs stored as seconds since midnight, and the action comes back from
 * WillActionSelectActivity through onActivityResult with request code 1. On confirm, all of these
 * go into a SecuritySearchSingleData. The activity finishes right after sending, and the success
 * toast comes from the reply later.
 */
package com.jalnovia.tatacommunity.newwill;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.utils.view.EditTextWithDelete;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceApi;
import unnamed.LocalCallback;
import unnamed.SecuritySearchItemData;
import unnamed.SecuritySearchSingleData;
import unnamed.SensorSearchData;
import unnamed.SensorSearchItemData;
import unnamed.SelectListAdapter;
import unnamed.TypeSelectDialog;

/**
 * @classDescription 添加安防联动
 */
public class WillLinkageSafetyActivity extends RequestActivity implements View.OnClickListener {


    private Context context;
    private ImageButton leftButton;
    private TextView titleView;

    /**
     * sensorView's text, not the sensor field, is what confirm sends as sensor_name.
     */
    private TextView sensorView, safetyTypeView, startTimeView, endTimeView, actionView;
    private EditTextWithDelete nameEdit;

    /**
     * Seconds since midnight as set by the time pickers. They stay 0 if no time is picked.
     */
    private int startTime;
    private int endTime;

    private SensorSearchItemData sensor;
    private List<SensorSearchItemData> sensors = new ArrayList<>();
    private List<String> safetyTypes = new ArrayList<>();
    /**
     * Null when the screen is opened through start(), which puts no "data" extra.
     */
    SecuritySearchItemData linkageData;

    /**
     * Filled only by a RESULT_OK return from the action picker. Until then, the strings are null
     * and objectId is 0.
     */
    private String securityControlType;
    private int objectId;
    private String funcCommand;
    private String funcValue;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WillLinkageSafetyActivity.class);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }

    @Override
    public int getContentViewId() {
        return R.layout.will_linkage_safety_activity;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);

        context = this;

        initTitleBar();

        linkageData = (SecuritySearchItemData) getIntent().getSerializableExtra("data");

        nameEdit = (EditTextWithDelete) findViewById(R.id.will_linkage_safety_name);
        sensorView = (TextView) findViewById(R.id.will_linkage_safety_select_tantou);
        safetyTypeView = (TextView) findViewById(R.id.will_linkage_safety_safety_type);
        startTimeView = (TextView) findViewById(R.id.will_linkage_safety_start_time);
        endTimeView = (TextView) findViewById(R.id.will_linkage_safety_end_time);
        actionView = (TextView) findViewById(R.id.will_linkage_safety_action);

        sensorView.setOnClickListener(this);
        safetyTypeView.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        actionView.setOnClickListener(this);
        if(linkageData!=null){
            // Modes are the powers of two 1, 2, 4 and 8, each tied to one label. Any other value
            // leaves the view's text unchanged. Confirm maps the labels back to these same
            // numbers.
            switch (linkageData.security_mode){
                case 1:
                    safetyTypeView.setText("在家");
                    break;
                case 2:
                    safetyTypeView.setText("外出");
                    break;
                case 4:
                    safetyTypeView.setText("就寝");
                    break;
                case 8:
                    safetyTypeView.setText("任意");
                    break;
                default:
                    break;
            }
        }
        // Picker labels. They must match the strings compared on confirm.
        safetyTypes.add("在家");
        safetyTypes.add("外出");
        safetyTypes.add("就寝");
        safetyTypes.add("任意");


        // Called after the views are found, because the reply writes into sensorView.
        loadSensors();
    }

    public void initTitleBar() {
        titleView = (TextView) findViewById(R.id.title_text);
        titleView.setText("添加安防联动");
        leftButton = (ImageButton) findViewById(R.id.btn_title_left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button button = (Button) findViewById(R.id.btn_title_right);
        button.setText("确定");
        button.setOnClickListener(this);
        button.setVisibility(View.VISIBLE);
    }

    private void loadSensors() {
        DeviceApi.querySensor(
                new LocalCallback() {
                    @Override
                    public void onReply(String response, String action) {
                    }

                    @Override
                    public void onReplyDetailed(String response, String action, String method) {
                        if (response.equals("sensor_manager") && action.equals("query")) {
                            Gson gson = new Gson();
                            final SensorSearchData data = gson.fromJson(method, SensorSearchData.class);
                            // The view update is posted to the main thread, whichever thread
                            // delivers the reply.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A null or empty sensor list leaves sensors and the label
                                    // unchanged.
                                    if(data!=null&&!data.sensors.isEmpty()) {
                                        sensors = data.sensors;
                                        // Without linkageData, the first sensor is preselected.
                                        // With it, the stored name is shown and the matching item
                                        // is found by name, with the last match winning if names
                                        // repeat.
                                        if (linkageData == null) {
                                            sensor = data.sensors.get(0);
                                            sensorView.setText(sensor.sensor_name);
                                        } else {
                                            sensorView.setText(linkageData.sensor_name);
                                            for (SensorSearchItemData item : data.sensors) {
                                                if (item.sensor_name.equals(linkageData.sensor_name)) {
                                                    sensor = item;
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                }, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Matches the request code used when starting WillActionSelectActivity.
            case 1:
                if (resultCode == RESULT_OK) {
                    securityControlType = data.getStringExtra("security_control_type");
                    objectId = data.getIntExtra("object_id", 0);
                    funcCommand = data.getStringExtra("func_command");
                    funcValue = data.getStringExtra("func_value");
                    // Only the label is changed. The chosen action is held in the fields above
                    // until confirm.
                    actionView.setText("选择完成");
                }
                break;
            default:
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_right:
                // Stays 0 when the label text matches none of the four mode labels.
                int mode = 0;
                if (safetyTypeView.getText().toString().equals("在家")) {
                    mode =1;
                } else if (safetyTypeView.getText().toString().equals("外出")) {
                    mode =2;
                } else if (safetyTypeView.getText().toString().equals("就寝")) {
                    mode =4;
                } else if (safetyTypeView.getText().toString().equals("任意")) {
                    mode =8;
                }
                SecuritySearchSingleData data = new SecuritySearchSingleData();
                data.security_control_name = nameEdit.getText().toString();
                data.security_state = 0;
                data.sensor_name = sensorView.getText().toString();
                data.security_mode = mode;
                data.start_time = startTime;
                data.stop_time = endTime;
                data.security_control_type = securityControlType;
                data.object_id = objectId;
                data.func_command = funcCommand;
                data.func_value = funcValue;
                // The request is sent and the activity finishes right away without waiting for the
                // reply. The success toast appears only when the reply reports success.
                DeviceApi.addSecurityControl(
                        new LocalCallback() {
                            @Override
                            public void onReply(String response, String action) {
                            }

                            @Override
                            public void onReplyDetailed(String response, String action, String method) {
                                if (response.equals("security_control_manager") && action.equals("add")) {
                                    Gson gson = new Gson();
                                    SecuritySearchSingleData combinationData = gson.fromJson(method, SecuritySearchSingleData.class);
                                    if (combinationData.result.equals("success")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(WillLinkageSafetyActivity.this, "添加成功", Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        });
                                    }
                                }
                            }
                        },
                        data);
                finish();
                break;
            case R.id.will_linkage_safety_select_tantou:
                // Uses whatever list the sensor query left in sensors (empty before the reply). A
                // pick changes only sensorView's text.
                new TypeSelectDialog(WillLinkageSafetyActivity.this, sensors, 2, new SelectListAdapter.OnItemClickListener<SensorSearchItemData>() {
                    @Override
                    public void onItemClick(final SensorSearchItemData message) {
                        Toast.makeText(WillLinkageSafetyActivity.this, message.sensor_name, Toast.LENGTH_SHORT).show();
                        sensorView.setText(message.sensor_name);
                    }
                }).show();
                break;
            case R.id.will_linkage_safety_safety_type:
                new TypeSelectDialog(WillLinkageSafetyActivity.this, safetyTypes, 1, new SelectListAdapter.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(final String message) {
                        Toast.makeText(WillLinkageSafetyActivity.this, message, Toast.LENGTH_SHORT).show();
                        safetyTypeView.setText(message);
                    }
                }).show();
                break;
            case R.id.will_linkage_safety_start_time:
                // The picker opens at 1:01 in 24-hour mode. For example, choosing 7:05 shows "7:5"
                // (minutes are not zero-padded) and stores 7*3600 + 5*60 = 25500.
                TimePickerDialog startTimePicker = new TimePickerDialog(WillLinkageSafetyActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        startTimeView.setText(hourOfDay + ":" + minute);
                        startTime = hourOfDay * 60 * 60 + minute * 60;
                    }
                }, 1, 1, true);
                startTimePicker.setTitle("请选择时间");
                startTimePicker.show();
                break;
            case R.id.will_linkage_safety_end_time:
                // Same conversion as the start time: hours times 3600 plus minutes times 60 gives
                // the end time in seconds since midnight.
                TimePickerDialog endTimePicker = new TimePickerDialog(WillLinkageSafetyActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        endTimeView.setText(hourOfDay + ":" + minute);
                        endTime = hourOfDay * 60 * 60 + minute * 60;
                    }
                }, 1, 1, true);
                endTimePicker.setTitle("请选择时间");
                endTimePicker.show();
                break;
            case R.id.will_linkage_safety_action:
                // The result returns to onActivityResult under request code 1.
                startActivityForResult(new Intent(this, WillActionSelectActivity.class), 1);
                break;
        }
    }

}
