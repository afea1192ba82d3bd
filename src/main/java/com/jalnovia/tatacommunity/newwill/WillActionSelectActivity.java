/*
 * Lets the user pick what a linkage does when it fires: either a combination control, or one
 * single control built from a room, a device in that room and one of that device's functions.
 * Choices load in a chain. loadRooms fills the room list, its reply calls loadDevices for the
 * chosen room, and that reply asks DeviceApi for the device class's functions. A record passed in
 * as "data" makes each step pick the entry whose name or command matches it instead of the first.
 * The title bar's confirm button checks the single-control choices and sets the screen's result.
 */
package com.jalnovia.tatacommunity.newwill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionData;
import unnamed.DeviceApi;
import unnamed.DeviceSearchData;
import unnamed.DeviceSearchItemData;
import unnamed.LocalCallback;
import unnamed.RoomSearchData;
import unnamed.RoomSearchItemData;
import unnamed.SecuritySearchItemData;
import unnamed.SelectListAdapter;
import unnamed.TypeSelectDialog;

/**
 * 智控 随感执行动作 执行动作
 */
public class WillActionSelectActivity extends RequestActivity implements OnClickListener{


    private Context context;
    private ImageButton backButton;
    private TextView titleText;
    private RadioGroup radioGroup;
    private RadioButton combinationRadio;
    private RadioButton singleRadio;
    private RelativeLayout combinationLayout;
    private LinearLayout singleLayout;
    private TextView combinationList;
    private TextView roomText;
    private TextView deviceText;
    private TextView actionText;
    /**
     * Set only when confirm is pressed, to "comb" or "single". It starts empty and is sent as the
     * security_control_type extra.
     */
    private String controlType="";
    /**
     * Record to pre-select, read from the intent's "data" extra. When it is null, each list's
     * first entry is taken instead.
     */
    SecuritySearchItemData preset;
    /**
     * These lists back the three pick dialogs. Each is replaced whole by the latest query reply or
     * function lookup and is never appended to.
     */
    private List<RoomSearchItemData> rooms = new ArrayList<>();
    private List<DeviceSearchItemData> devices = new ArrayList<>();
    private List<ActionData> actions = new ArrayList<>();

    /**
     * Current single-control choices. The confirm button needs all three to be non-null, and
     * fillResultIntent reads the device and the action.
     */
    private RoomSearchItemData selectedRoom;
    private DeviceSearchItemData selectedDevice;
    private ActionData selectedAction;
    @Override
    public int getContentViewId() {
        return R.layout.will_action_select_activity;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        context = this;
        initTitleBar();
        // Read before the views are wired, because the branch at the end of this method and both
        // reply handlers test it.
        preset = (SecuritySearchItemData) getIntent().getSerializableExtra("data");
        radioGroup = (RadioGroup) findViewById(R.id.will_action_select_radiogroup);
        combinationRadio = (RadioButton) findViewById(R.id.will_action_select_radiogroup_button1);
        singleRadio = (RadioButton) findViewById(R.id.will_action_select_radiogroup_button2);
        combinationLayout = (RelativeLayout) findViewById(R.id.will_action_select_combination_rl);
        combinationList = (TextView) findViewById(R.id.will_action_select_combination_list);
        combinationList.setOnClickListener(this);
        singleLayout = (LinearLayout) findViewById(R.id.will_action_select_one_ll);
        roomText = (TextView) findViewById(R.id.will_action_select_one_select_room);
        deviceText = (TextView) findViewById(R.id.will_action_select_one_select_equip);
        actionText  = (TextView) findViewById(R.id.will_action_select_one_action);
        roomText.setOnClickListener(this);
        deviceText.setOnClickListener(this);
        actionText.setOnClickListener(this);
        // The checked-change listener is attached only after this call, so setChecked does not
        // fire it, and the two layouts are set to match by hand.
        combinationRadio.setChecked(true);
        combinationLayout.setVisibility(View.VISIBLE);
        singleLayout.setVisibility(View.GONE);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.will_action_select_radiogroup_button1://组合
                        combinationLayout.setVisibility(View.VISIBLE);
                        singleLayout.setVisibility(View.GONE);
                        break;
                    case R.id.will_action_select_radiogroup_button2://单控
                        combinationLayout.setVisibility(View.GONE);
                        singleLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Both branches start the room query. With a preset, the room and device labels show the
        // preset's names at once, before any reply arrives.
        if(preset!=null){
            loadRooms();
            roomText.setText(preset.room_name);
            deviceText.setText(preset.device_name);
        }else{
            loadRooms();
            // Placeholder label used without a preset. It is replaced by the first function's name
            // once the device reply arrives, if that device has functions.
            actionText.setText("开");
        }
    }


    //初始化标题栏
    public void initTitleBar() {
        titleText =  (TextView)findViewById(R.id.title_text);
        titleText.setText("执行动作执行");
        backButton = (ImageButton) findViewById(R.id.btn_title_left);
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button rightButton = (Button) findViewById(R.id.btn_title_right);
        rightButton.setText("确定");
        // The confirm button shares this activity's onClick, where its id selects the confirm
        // branch.
        rightButton.setOnClickListener(this);
        rightButton.setVisibility(View.VISIBLE);
    }


    /**
     * Asks DeviceApi for the room list. The reply handler ignores any pair other than
     * room_manager/query, parses the JSON with Gson, and moves to the UI thread before touching
     * views or fields.
     */
    public void  loadRooms(){
        DeviceApi.queryRoomManager(new LocalCallback() {
            @Override
            public void onReplyDetailed(String type, String action, String data) {
                if(type.equals("room_manager")&&action.equals("query")){
                    final RoomSearchData roomSearchData = new Gson().fromJson(data, RoomSearchData.class);
                    Log.v(TAG, "houseSearchData.rooms----------->" + roomSearchData.rooms);
                    WillActionSelectActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty or missing room list returns early and leaves the previous
                            // list, the selection and the device query untouched.
                            if(roomSearchData.rooms==null||roomSearchData.rooms.isEmpty())return;
                            rooms = roomSearchData.rooms;
                            // Without a preset the first room is taken. For example, rooms [A, B]
                            // selects A and loads A's devices.
                            if(preset==null){
                                selectedRoom = roomSearchData.rooms.get(0);
                                roomText.setText(selectedRoom.room_name);
                                loadDevices(roomSearchData.rooms.get(0).room_name);
                            }else{
                                roomText.setText(preset.room_name);
                                // The loop does not stop at a match, so each room with the
                                // preset's name sets selectedRoom and starts its own device query.
                                // With no match, selectedRoom keeps its earlier value and no
                                // devices load.
                                for (RoomSearchItemData room : roomSearchData.rooms){
                                    if(room.room_name.equals(preset.room_name)){
                                        selectedRoom = room;
                                        loadDevices(preset.room_name);
                                    }
                                }
                            }
                        }
                    });
                }
            }
            @Override
            public void onReply(String type, String action) {

            }
        }, "");
    }

    /**
     * Queries the devices of the given room name; the other arguments are passed as they stand. As
     * in loadRooms, only a device_manager/query reply is handled, and fields and views change on
     * the UI thread.
     */
    public void  loadDevices(String room){
        DeviceApi.queryDevices(new LocalCallback() {
            @Override
            public void onReplyDetailed(String type, String action, String data) {
                if(type.equals("device_manager")&&action.equals("query")){
                    final DeviceSearchData deviceSearchData = new Gson().fromJson(data, DeviceSearchData.class);
                    Log.v(TAG, "deviceSearchData----->" + deviceSearchData.toString());
                    // This check runs on the callback's thread, before the hop to the UI thread.
                    // An empty room keeps the old device list, device and action, so choosing such
                    // a room leaves the previous device selected.
                    if(deviceSearchData.devices==null||deviceSearchData.devices.isEmpty())return;
                    WillActionSelectActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            devices = deviceSearchData.devices;
                            if(preset==null){
                                selectedDevice = deviceSearchData.devices.get(0);
                                deviceText.setText(deviceSearchData.devices.get(0).dev_name);
                                // Functions come from the device's dev_class_type, not from the
                                // reply. A null or empty result leaves selectedAction and the
                                // action label unchanged.
                                actions = DeviceApi.getControlFunctions(deviceSearchData.devices.get(0).dev_class_type);
                                if(actions!=null&&actions.size()>0) {
                                    selectedAction = actions.get(0);
                                    actionText.setText(selectedAction.func_name);
                                }
                            }else{
                                deviceText.setText(preset.device_name);
                                // The last device whose name equals the preset's wins.
                                // selectedDevice is not cleared first, so without a match it keeps
                                // its earlier value.
                                for (DeviceSearchItemData device:deviceSearchData.devices) {
                                    if(device.dev_name.equals(preset.device_name)){
                                        selectedDevice = device;
                                    }
                                }
                                if(selectedDevice!=null){
                                    actions = DeviceApi.getControlFunctions(selectedDevice.dev_class_type);
                                    if(actions!=null){
                                        // The action is matched by func_command rather than by
                                        // name, and the last match wins. With no match,
                                        // selectedAction keeps its earlier value.
                                        for (ActionData actionData:actions) {
                                            if(preset.func_command.equals(actionData.func_command)){
                                                actionText.setText(actionData.func_name);
                                                selectedAction = actionData;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }
            @Override
            public void onReply(String type, String action) {

            }
        }, room, "", "no", 0, 1000);
    }

    /**
     * Copies the room label, the control type, the device id and the action's command and value
     * into the intent, then makes it the result with RESULT_OK. selectedDevice and selectedAction
     * must be non-null, which the confirm branch checks before calling.
     */
    public void fillResultIntent(Intent resultIntent){
        resultIntent.putExtra("selectionRoomTv", roomText.getText().toString());
        resultIntent.putExtra("security_control_type",controlType);
        resultIntent.putExtra("object_id",selectedDevice.dev_id);
        resultIntent.putExtra("func_command", selectedAction.func_command);
        resultIntent.putExtra("func_value",selectedAction.func_value);
        setResult(RESULT_OK, resultIntent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.will_action_select_one_select_room :
                // No room dialog opens until the room reply has filled the list.
                if(rooms.isEmpty())return;
                new TypeSelectDialog<RoomSearchItemData>(this, rooms, 5, new SelectListAdapter.OnItemClickListener<RoomSearchItemData>() {
                    @Override
                    public void onItemClick(RoomSearchItemData data) {
                        Toast.makeText(WillActionSelectActivity.this, data.room_name, Toast.LENGTH_SHORT).show();
                        roomText.setText(data.room_name);
                        selectedRoom = data;
                        // Picking a room starts a new device query. The device and action chosen
                        // before stay selected until that reply replaces them, or for good if the
                        // room has no devices.
                        loadDevices(data.room_name);
                    }
                }).show();

            break;
            case R.id.will_action_select_one_select_equip :
                new TypeSelectDialog<DeviceSearchItemData>(this, devices, 7, new SelectListAdapter.OnItemClickListener<DeviceSearchItemData>() {
                    @Override
                    public void onItemClick(DeviceSearchItemData data) {
                        Toast.makeText(WillActionSelectActivity.this, data.dev_name, Toast.LENGTH_SHORT).show();
                        deviceText.setText(data.dev_name);
                        selectedDevice = data;
                        // Choosing a device reloads its functions and takes the first; for
                        // example, functions [x, y] select x. With none, selectedAction becomes
                        // null, so confirm will then ask for an action.
                        actions = DeviceApi.getControlFunctions(data.dev_class_type);
                        if(actions!=null&&actions.size()>0) {
                            selectedAction = actions.get(0);
                            actionText.setText(selectedAction.func_name);
                        }else{
                            selectedAction = null;
                        }
                    }
                }).show();
                break;
            case R.id.will_action_select_one_action :
                new TypeSelectDialog<ActionData>(this, actions, 8, new SelectListAdapter.OnItemClickListener<ActionData>() {
                    @Override
                    public void onItemClick(ActionData data) {
                        Toast.makeText(WillActionSelectActivity.this, data.func_name, Toast.LENGTH_SHORT).show();
                        actionText.setText(data.func_name);
                        selectedAction = data;
                    }
                }).show();
                break;
            case R.id.btn_title_right:
                // The checked radio decides the mode, and combination mode skips every check
                // below.
                if(radioGroup.getCheckedRadioButtonId()==combinationRadio.getId()){
                    controlType = "comb";
                }else{
                    controlType = "single";
                    // Checks run room, then device, then action. The first missing one shows its
                    // toast and returns before finish.
                    if(selectedRoom==null){
                        Toast.makeText(this,"请选择房间！",Toast.LENGTH_SHORT).show();
                        return;
                    }else if(selectedDevice==null){
                        Toast.makeText(this,"请选择设备！",Toast.LENGTH_SHORT).show();
                        return;
                    }else if(selectedAction==null){
                        Toast.makeText(this,"请选择执行动作！",Toast.LENGTH_SHORT).show();
                        return;
                    }else{
                        // All three intents get the same extras. Each call sets the result again,
                        // so the intent built for WillLinkageTimerActivity is the one the caller
                        // receives.
                        fillResultIntent(new Intent(this, WillLinkageSafetyActivity.class));
                        fillResultIntent(new Intent(this, WillEnvionmentActivity.class));
                        fillResultIntent(new Intent(this, WillLinkageTimerActivity.class));
                        Log.e("type",controlType + "===" + selectedDevice.dev_id + "===" + selectedAction.func_command + "===" + selectedAction.func_value);
                        Toast.makeText(this,"选择完成",Toast.LENGTH_SHORT).show();
                    }
                }
                // A single control that lacks a choice keeps the screen open. Otherwise it closes,
                // with a result only on the complete single-control path.
                finish();
                break;
        }
    }
}
