/*
 * Lets the user create a timed linkage, or edit the one passed in the "data" extra, and then sends
 * it to the device layer. initAllMembers wires the views and, when timerData is present, fills in
 * the name, start time and cycle type from it. The start time comes from a time picker, the action
 * from WillActionSelectActivity through onActivityResult, and the weekdays from seven check boxes.
 * The confirm button checks that a name and an action are present. It then calls addTimer when
 * timerData is null and modifyTimer otherwise, and either one closes the screen only after a
 * success reply.
 */
package com.jalnovia.tatacommunity.newwill;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import unnamed.TimerControlDetailData;

public class WillLinkageTimerActivity extends RequestActivity implements View.OnClickListener {
    /**
     * Opens the screen with no "data" extra, so timerData stays null and confirming creates a new
     * timer. The scene transition animation is built from the calling activity.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WillLinkageTimerActivity.class);
        ActivityCompat.startActivity(
                activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }

    @Override
    public int getContentViewId() {
        return R.layout.will_linkage_timer_activity;
    }
    private Context context;
    private TextView titleText;
    private ImageButton leftButton;
    private EditTextWithDelete nameEdit;
    private TextView startTimeView;
    private TextView actionView;
    /**
     * Start time in seconds after midnight, the unit sent as timer_time_exe. For example, 07:05 is
     * 7*3600 + 5*60 = 25500. It stays 0 until the picker or prefilled data sets it.
     */
    private int timeExe;
    /**
     * Base value handed to computeWeekMask and used unchanged for one-shot timers. It starts at 0
     * and nothing here changes it, so a one-shot timer sends timer_week 0.
     */
    private int weekMask = 0;
    /**
     * Day boxes in Monday-to-Sunday order, filled in initAllMembers; computeWeekMask depends on
     * this index order.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();
    private CheckBox mondayBox;
    private CheckBox tuesdayBox;
    private CheckBox wednesdayBox;
    private CheckBox thursdayBox;
    private CheckBox fridayBox;
    private CheckBox saturdayBox;
    private CheckBox sundayBox;
    private RadioGroup cycleGroup;
    private RadioButton onceButton;
    private RadioButton repeatButton;
    private LinearLayout weekLayout;
    /**
     * Timer being edited, or null when creating; this null check alone decides between add and
     * modify in onClick.
     */
    TimerControlDetailData timerData;
    /**
     * Action details returned by WillActionSelectActivity. These four fields are set only in
     * onActivityResult and are copied into every add or modify request.
     */
    private String controlType;
    private int objectId;
    private String funcCommand;
    private String funcValue;
    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        context=this;
        initTitleBar();
        timerData=(TimerControlDetailData)getIntent().getSerializableExtra("data");
        cycleGroup = (RadioGroup)findViewById(R.id.will_linkage_timer_cycle_radiogroup);
        onceButton = (RadioButton)findViewById(R.id.will_linkage_timer_cycle_radiogroup_button1 );
        repeatButton = (RadioButton)findViewById(R.id.will_linkage_timer_cycle_radiogroup_button2);
        //选择周期
        mondayBox = (CheckBox)findViewById(R.id.checkbox_Mon);
        tuesdayBox = (CheckBox)findViewById(R.id.checkbox_Tues);
        wednesdayBox = (CheckBox)findViewById(R.id.checkbox_Wed);
        thursdayBox = (CheckBox)findViewById(R.id.checkbox_Thur);
        fridayBox = (CheckBox)findViewById(R.id.checkbox_Fri);
        saturdayBox = (CheckBox)findViewById(R.id.checkbox_Sat);
        sundayBox = (CheckBox)findViewById(R.id.checkbox_Sun);
        checkBoxes.add(mondayBox);
        checkBoxes.add(tuesdayBox);
        checkBoxes.add(wednesdayBox);
        checkBoxes.add(thursdayBox);
        checkBoxes.add(fridayBox);
        checkBoxes.add(saturdayBox);
        checkBoxes.add(sundayBox);
        weekLayout = (LinearLayout)findViewById(R.id.checkbox_week);
        nameEdit = (EditTextWithDelete)findViewById(R.id.will_linkage_timer_name_edit);
        startTimeView = (TextView)findViewById(R.id.will_linkage_timer_start_time);
        actionView = (TextView)findViewById(R.id.will_linkage_timer_action);
        startTimeView.setOnClickListener(this);
        actionView.setOnClickListener(this);
        cycleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Once hides the weekday row and repeat shows it. The cycleGroup.check calls below
                // also fire this listener, so prefilled data gets the matching visibility.
                switch (checkedId){
                    case R.id.will_linkage_timer_cycle_radiogroup_button1:
                        weekLayout.setVisibility(View.GONE);
                        break;
                    case R.id.will_linkage_timer_cycle_radiogroup_button2:
                        weekLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
        if(timerData!=null){
            nameEdit.setText(timerData.timer_control_name);
            timeExe = timerData.timer_time_exe;
            // Splits the seconds back into hours and minutes without zero padding. For example,
            // 25500 gives 25500/3600 = 7 and (25500%3600)/60 = 300/60 = 5, shown as "7:5".
            startTimeView.setText(timerData.timer_time_exe/3600+":"+((timerData.timer_time_exe%3600)/60));
            // Any positive timer_week selects repeat and 0 selects once, which matches what
            // addTimer and modifyTimer send. Only the cycle type is restored, not the individual
            // weekday boxes.
            if(timerData.timer_week>0){
                cycleGroup.check(repeatButton.getId());
            }else{
                cycleGroup.check(onceButton.getId());
            }
        }

    }
    public void initTitleBar(){
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("添加定时联动");
        leftButton = (ImageButton) findViewById(R.id.btn_title_left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button rightButton = (Button)findViewById(R.id.btn_title_right);
        rightButton.setText("确定");
        // The confirm button shares this activity's onClick, where its id btn_title_right routes
        // it.
        rightButton.setOnClickListener(this);
        rightButton.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the action picker started from onClick. A cancelled result leaves the
        // earlier selection, or a null funcCommand, in place.
        switch (requestCode){
            case 1:
                if(resultCode==RESULT_OK){
                    controlType = data.getStringExtra("security_control_type");
                    // object_id falls back to 0 when the extra is absent.
                    objectId = data.getIntExtra("object_id",0);
                    funcCommand = data.getStringExtra("func_command");
                    funcValue = data.getStringExtra("func_value");
                    actionView.setText("选择完成");
                    Log.e("type",controlType+"==="+objectId+"==="+funcCommand+"==="+funcValue);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Encodes the checked days as decimal digits, not bits: box i adds 10^i, so Monday is the ones
     * digit and Sunday the millions digit. For example, Monday, Wednesday and Sunday add 1 + 100 +
     * 1000000 = 1000101 to mask. The list must hold at least seven boxes in Monday-to-Sunday
     * order, and when no box is checked mask comes back unchanged.
     */
    public int computeWeekMask(List<CheckBox> checkBoxList, int mask){
        for(int i=0; i<7; i++){
            if(checkBoxList.get(i).isChecked()){
                if(i==0){
                    mask++;
                }
                if(i==1){
                    mask+=10;
                }
                if(i==2){
                    mask+=100;
                }
                if(i==3){
                    mask+=1000;
                }
                if(i==4){
                    mask+=10000;
                }
                if(i==5){
                    mask+=100000;
                }
                if(i==6){
                    mask+=1000000;
                }
            }
        }
        return mask;
    }
    /**
     * Builds a new timer from the screen state and sends it with DeviceApi.addTimerControl. The
     * reply is matched on module timer_control_manager and method add.
     */
    public void addTimer(){
        int week = 0;
        //判断周期类型
        if(cycleGroup.getCheckedRadioButtonId()==onceButton.getId()){
            week = weekMask;
        }else{
            week = computeWeekMask(checkBoxes, weekMask);
        }
        TimerControlDetailData data = new TimerControlDetailData();
        data.timer_control_name = nameEdit.getText().toString();
        // State, interval and action count are the same fixed values for every timer built on this
        // screen.
        data.timer_state = 0;
        data.timer_inter = 0;
        data.action_times = 1;
        data.timer_week = week;
        data.timer_time_exe = timeExe;
        data.timer_control_type = controlType;
        data.object_id = objectId;
        data.func_command = funcCommand;
        data.func_value = funcValue;
        DeviceApi.addTimerControl(new LocalCallback() {
            @Override
            public void onReply(String moduleName, String method) {

            }

            @Override
            public void onReplyDetailed(String moduleName, String method, String json) {
                // The toast and finish are posted with runOnUiThread, so they run on the UI thread
                // whatever thread delivers the reply. A result other than success leaves the
                // screen open and shows nothing.
                if (moduleName.equals("timer_control_manager") && method.equals("add")) {
                    Gson gson = new Gson();
                    TimerControlDetailData controlData = gson.fromJson(json,TimerControlDetailData.class);
                    if (controlData.result.equals("success")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(WillLinkageTimerActivity.this,"添加成功",Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }
                }
            }
        },data);
        }
    /**
     * Sends the same fields as addTimer plus the existing timer_control_id, using
     * modifyTimerControl with the reply matched on method modify. It reads timerData, so it must
     * run only when timerData is non-null, which onClick ensures.
     */
    public void modifyTimer(){
        int week = 0;
        //判断周期类型
        if(cycleGroup.getCheckedRadioButtonId()==onceButton.getId()){
            week = weekMask;
        }else{
            week = computeWeekMask(checkBoxes, weekMask);
        }
        TimerControlDetailData data = new TimerControlDetailData();
        data.timer_control_id = timerData.timer_control_id;
        data.timer_control_name = nameEdit.getText().toString();
        data.timer_state = 0;
        data.timer_inter = 0;
        data.action_times = 1;
        data.timer_week = week;
        data.timer_time_exe = timeExe;
        data.timer_control_type = controlType;
        data.object_id = objectId;
        data.func_command = funcCommand;
        data.func_value = funcValue;
        DeviceApi.modifyTimerControl(new LocalCallback() {
            @Override
            public void onReply(String moduleName, String method) {

            }

            @Override
            public void onReplyDetailed(String moduleName, String method, String json) {
                if (moduleName.equals("timer_control_manager") && method.equals("modify")) {
                    Gson gson = new Gson();
                    TimerControlDetailData controlData = gson.fromJson(json,TimerControlDetailData.class);
                    if (controlData.result.equals("success")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(WillLinkageTimerActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }
                }
            }
        },data);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_title_right:
                // An empty name is reported first, then a missing action. Either case returns
                // before any request is sent.
                if(nameEdit.getText().toString().equals("")){
                    Toast.makeText(WillLinkageTimerActivity.this,"请填写联动名称！",Toast.LENGTH_SHORT).show();
                    return;
                }
                // funcCommand is set only by onActivityResult, so an action must be picked on this
                // screen even when editing existing data.
                if(funcCommand==null){
                    Toast.makeText(WillLinkageTimerActivity.this,"请选择执行动作！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(timerData==null){
                    addTimer();
                }else{
                    modifyTimer();
                }
                 break;
            case R.id.will_linkage_timer_start_time:
                // The picker opens at 01:01 in 24-hour mode, not at the current timeExe.
                TimePickerDialog mDialog = new TimePickerDialog(WillLinkageTimerActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        // Converts the pick to seconds after midnight; for example, 23:30 gives
                        // 23*3600 + 30*60 = 84600. The label shows the minutes without padding.
                        timeExe = hour*60*60+minute*60;
                        startTimeView.setText(hour+":"+minute);
                    }
                },1,1,true);
                mDialog.setTitle("请选择时间");
                mDialog.show();
                break;
            case R.id.will_linkage_timer_action:
                Intent intent1 = new Intent(WillLinkageTimerActivity.this,WillActionSelectActivity.class);
                // Request code 1 must match the case handled in onActivityResult.
                startActivityForResult(intent1,1);
                break;
        }
    }
}
