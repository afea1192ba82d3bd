/*
 * Screen for adding or editing one device action within a combination linkage. It reads an
 * optional serialized item from the "data" extra and a combination id from "comb_control_id". On
 * start it queries rooms; the room reply picks a room and queries that room's devices, and the
 * device reply picks a device and its action list, so room, device and action fill in that chained
 * order. In add mode the first room, device and action are preselected; in edit mode each is
 * matched against editItem by name or command. Tapping a label opens a picker that replaces that
 * selection, and the confirm button checks all three plus the interval before sending an add or
 * modify request.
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

import unnamed.ActionData;
import unnamed.CombinationAddData;
import unnamed.CombinationModifyData;
import unnamed.CombinationSingleItem;
import unnamed.CommandCallback;
import unnamed.DeviceApi;
import unnamed.DeviceSearchData;
import unnamed.DeviceSearchItemData;
import unnamed.RoomSearchData;
import unnamed.RoomSearchItemData;
import unnamed.SelectListAdapter;
import unnamed.TypeSelectDialog;

public class WillCombinationEditActivity extends RequestActivity implements View.OnClickListener {
    private Context context;


    /**
     * Backing lists for the three pickers. Each is replaced whole by a reply or by selectDevice,
     * never appended to.
     */
    private List<RoomSearchItemData> rooms = new ArrayList<>();
    private List<DeviceSearchItemData> devices = new ArrayList<>();
    private List<ActionData> actions = new ArrayList<>();

    private TextView titleText;//标题
    private ImageButton leftButton;

    private TextView roomText;
    private TextView deviceText;
    private TextView actionText;
    private EditTextWithDelete inputEdit;

    /**
     * Null means add mode. Otherwise it is the item being edited, whose fields are overwritten in
     * place and then sent by the modify request.
     */
    CombinationSingleItem editItem;

    /**
     * The combination an added entry joins. It falls back to 0 when the extra is absent, as it is
     * when the screen is launched through start.
     */
    int combControlId;
    /**
     * The current picks. The confirm button refuses to save while any of them is null.
     */
    private RoomSearchItemData selectedRoom;
    private DeviceSearchItemData selectedDevice;
    private ActionData selectedAction;


    /**
     * Puts no extras on the intent, so the screen opens in add mode with combControlId 0.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity,WillCombinationEditActivity.class);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }
    @Override
    public int getContentViewId() {
        return R.layout.will_combination_edit_activity;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);

        editItem = (CombinationSingleItem) getIntent().getSerializableExtra("data");
        combControlId = getIntent().getIntExtra("comb_control_id",0);
        context = this;
        initTitleBar();
        inputEdit =  (EditTextWithDelete)findViewById(R.id.will_combination_edit_edit);
        roomText = (TextView)findViewById(R.id.will_combination_edit_select_room);
        roomText.setOnClickListener(this);
        deviceText = (TextView)findViewById(R.id.will_combination_edit_select_equip);
        deviceText.setOnClickListener(this);
        actionText = (TextView)findViewById(R.id.will_combination_edit_action);
        actionText.setOnClickListener(this);

        // Both branches load rooms. Edit mode also writes the stored room and device names at
        // once, so the labels are filled before any reply arrives, while add mode writes a default
        // action label.
        if(editItem != null){
            loadRooms();
            roomText.setText(editItem.room_name);
            deviceText.setText(editItem.device_name);
        }else{
            loadRooms();
            actionText.setText("开");
        }
    }



    public void initTitleBar() {
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("组合联动");

        leftButton = (ImageButton) findViewById(R.id.btn_title_left);

        // The back button only finishes, so nothing is sent and no result is set.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The confirm button shares this activity's onClick, where its id routes it to the save
        // branch.
        Button rightButton = (Button) findViewById(R.id.btn_title_right);
        rightButton.setText("确定");
        rightButton.setOnClickListener(this);
        rightButton.setVisibility(View.VISIBLE);
    }
    public void loadRooms(){

        DeviceApi.queryRoomManager(new CommandCallback() {
            @Override
            public void onReplyDetailed(String module, String method, String data) {
                // Replies for any other module and method pair are ignored. A missing or empty
                // room list leaves every selection and label as it was.
                if (module.equals("room_manager") && method.equals("query")) {
                    final RoomSearchData roomSearchData = new Gson().fromJson(data, RoomSearchData.class);
                    Log.v(TAG, "houseSearchData.rooms----------->" + roomSearchData.rooms);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(roomSearchData.rooms!=null && !roomSearchData.rooms.isEmpty()){
                                rooms = roomSearchData.rooms;
                                // Add mode takes the first room and chains into its devices. Edit
                                // mode selects the room whose name equals editItem.room_name and
                                // loads devices only on a match, so an unmatched name leaves
                                // selectedRoom null and the device list as it was.
                                if(editItem==null){
                                    selectedRoom = roomSearchData.rooms.get(0);
                                    roomText.setText(selectedRoom.room_name);
                                    loadDevices(roomSearchData.rooms.get(0).room_name);
                                }else{
                                    roomText.setText(editItem.room_name);
                                    for(RoomSearchItemData dp:roomSearchData.rooms){
                                        if(dp.room_name.equals(editItem.room_name)){
                                            selectedRoom = dp;
                                            loadDevices(editItem.room_name);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }
            @Override
            public void onReply(String s, String s1) {

            }
        },"");
    }

    public void loadDevices(String roomName){
        DeviceApi.queryDevices(new CommandCallback() {
            @Override
            public void onReplyDetailed(String module, String method, String data) {
                if (module.equals("device_manager") && method.equals("query")) {
                    final DeviceSearchData deviceSearchData = new Gson().fromJson(data, DeviceSearchData.class);
                    Log.v(TAG, "deviceSearchData----->" + deviceSearchData.toString());
                    // An empty device reply returns before touching the UI, so devices and
                    // selectedDevice keep whatever the previous room left.
                    if (deviceSearchData.devices == null || deviceSearchData.devices.isEmpty()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Runs on the UI thread because it writes the labels.
                            devices = deviceSearchData.devices;
                            // Add mode preselects the first device and its first action. If that
                            // device has no actions, the action selection is cleared.
                            if(editItem==null){
                                selectDevice(deviceSearchData.devices.get(0));
                            }else{
                                deviceText.setText(editItem.device_name);
                                // The loop does not stop at the first match, so with repeated
                                // names the last matching device wins. With no match,
                                // selectedDevice keeps its earlier value.
                                for(DeviceSearchItemData dd:deviceSearchData.devices){
                                    if(dd.dev_name.equals(editItem.device_name))
                                        selectedDevice = dd;
                                }
                                if(selectedDevice != null){
                                    // Reloads the device's actions and selects the one whose
                                    // func_command equals the stored command. If none matches,
                                    // selectedAction stays as it was and this code does not set
                                    // the action label.
                                    actions = DeviceApi.getControlFunctions(selectedDevice.dev_class_type);
                                    if(actions != null){
                                        for(ActionData ad : actions){
                                            if(editItem.func_command.equals(ad.func_command)){
                                                actionText.setText(ad.func_name);
                                                selectedAction = ad;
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
            public void onReply(String s, String s1) {

            }
        } ,roomName,"","no",0,1000);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_title_right:
                // Checks run in the order room, device, action, then interval, and the first
                // failure shows a toast and stops. For example, with a room and device chosen but
                // no action, only the action toast appears and nothing is sent.
                if(selectedRoom==null){
                    Toast.makeText(context,"请选择房间！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(selectedDevice == null){
                    Toast.makeText(context,"请选择设备！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(selectedAction == null){
                    Toast.makeText(context,"请选择执行动作！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(editItem==null){
                    // The new item carries only command, value, interval and dev_seq 0. The device
                    // id and combControlId go to addSingleControl as separate arguments.
                    CombinationSingleItem addItem = new CombinationSingleItem();
                    addItem.func_command = selectedAction.func_command;
                    addItem.func_value = selectedAction.func_value;
                    addItem.dev_seq = 0;
                    // Empty or non-numeric input shows a toast and stops the save.
                    Integer addInterval = readInterval();
                    if(addInterval == null){
                        return;
                    }
                    addItem.inter_time = addInterval;
                    DeviceApi.addSingleControl(new CommandCallback() {
                        @Override
                        public void onReplyDetailed(String module, String method, String data) {
                            if (module.equals("single_control_manage") && method.equals("add")) {
                                CombinationAddData addData = new Gson().fromJson(data, CombinationAddData.class);
                                // Only a "success" result reports back: RESULT_OK goes to the
                                // caller and the screen closes. Any other result leaves the screen
                                // open with no message.
                                if(addData.result.equals("success")){
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            Toast.makeText(WillCombinationEditActivity.this,"添加成功！",Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(WillCombinationEditActivity.this,WillCombinationActivity.class);
                                            setResult(RESULT_OK,intent);
                                            finish();
                                        }
                                    });
                                }
                            }

                        }
                        @Override
                        public void onReply(String s, String s1) {

                        }
                    },combControlId,addItem,selectedDevice.dev_id);
                }else{
                    // Edit mode takes the command and value from selectedAction.
                    Integer editInterval = readInterval();
                    if(editInterval == null){
                        return;
                    }
                    // editItem changes in place before the request goes out, so it keeps these
                    // values whether or not the modify succeeds.
                    editItem.func_command = selectedAction.func_command;
                    editItem.func_value = selectedAction.func_value;
                    editItem.inter_time = editInterval;
                    DeviceApi.modifySingleControl(new CommandCallback() {
                        @Override
                        public void onReplyDetailed(String module, String method, String data) {
                            if (module.equals("single_control_manage") && method.equals("modify")) {
                                CombinationModifyData modifyData = new Gson().fromJson(data, CombinationModifyData.class);
                                // On success a toast is shown, but the screen stays open and no
                                // result is set.
                                if(modifyData.result.equals("success")){
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            Toast.makeText(WillCombinationEditActivity.this,"修改成功！",Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }

                        }
                        @Override
                        public void onReply(String s, String s1) {

                        }
                    },editItem,selectedDevice.dev_id);
                }


                break;

            case R.id.will_combination_edit_select_room:
                // The room dialog opens only once rooms have loaded. A pick selects the room,
                // changes the label and reloads devices.
                if(!rooms.isEmpty()){
                    // The picker callback also reloads devices for the picked room. When that
                    // reply arrives, in add mode it preselects that room's first device and
                    // action.
                    TypeSelectDialog dialog = new TypeSelectDialog<RoomSearchItemData>(this, rooms, 5, new SelectListAdapter.OnItemClickListener<RoomSearchItemData>() {
                        @Override
                        public void onItemClick(RoomSearchItemData item) {
                            Toast.makeText(WillCombinationEditActivity.this,item.room_name,Toast.LENGTH_SHORT).show();
                            selectedRoom = item;
                            roomText.setText(item.room_name);
                            loadDevices(item.room_name);
                        }
                    });
                    dialog.show();
                }
                break;

            case R.id.will_combination_edit_select_equip:
                // Opens even when devices is empty. A pick selects the device, shows its name and
                // loads its actions.
                TypeSelectDialog dialog2 = new TypeSelectDialog<DeviceSearchItemData>(this, devices, 7, new SelectListAdapter.OnItemClickListener<DeviceSearchItemData>() {
                    // Picking a device goes through selectDevice, which resets the action to that
                    // device's first one.
                    @Override
                    public void onItemClick(DeviceSearchItemData item) {

                        Toast.makeText(WillCombinationEditActivity.this,item.dev_name,Toast.LENGTH_SHORT).show();
                        selectDevice(item);
                    }
                });
                dialog2.show();
                break;

            case R.id.will_combination_edit_action:
                // The add path reads selectedAction when saving.
                TypeSelectDialog dialog3 = new TypeSelectDialog<ActionData>(this, actions, 8, new SelectListAdapter.OnItemClickListener<ActionData>() {
                    @Override
                    public void onItemClick(ActionData item) {

                        Toast.makeText(WillCombinationEditActivity.this,item.func_name,Toast.LENGTH_SHORT).show();
                        actionText.setText(item.func_name);
                        // A pick here overrides the action chosen by selectDevice or by the
                        // edit-mode match. The modify path also reads selectedAction.
                        selectedAction = item;
                    }
                });
                dialog3.show();
                break;


            default:
                    break;

        }

    }

    /** Selects the device and its first action; a device without actions leaves none selected. */
    private void selectDevice(DeviceSearchItemData device) {
        // Called for the add-mode preselection and for each device pick. The action list comes
        // from DeviceApi.getControlFunctions keyed by dev_class_type and replaces the list the
        // previous device left. For example, a result of [A, B] selects A and shows A's name.
        selectedDevice = device;
        deviceText.setText(device.dev_name);
        actions = DeviceApi.getControlFunctions(device.dev_class_type);
        if(actions!= null && actions.size()>0){
            selectedAction = actions.get(0);
            actionText.setText(selectedAction.func_name);
        }else{
            selectedAction = null;
            actionText.setText("");
        }
    }

    /**
     * Parses the interval box as a whole decimal integer: "30" gives 30 and "-5" gives -5. Empty
     * text, spaces or "1.5" throw NumberFormatException, which becomes a toast plus a null that
     * both save paths treat as a stop.
     */
    private Integer readInterval() {
        try {
            return Integer.parseInt(inputEdit.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(context,"请输入间隔时间！",Toast.LENGTH_SHORT).show();
            return null;
        }
    }
}
