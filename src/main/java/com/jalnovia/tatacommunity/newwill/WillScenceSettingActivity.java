/*
 * Edits one scene: its name, and the state of each device of a chosen room within that scene. The
 * scene arrives as the "data" intent extra and is read at once for its name and value, so the
 * screen needs that extra to start. loadRooms fills the room list, makes the first room current
 * and calls loadDevices for it; picking another room from the room label repeats loadDevices. Each
 * device change reported by the adapter is sent straight to DeviceApi together with the current
 * room. Saving a new name sets result 200 and finishes, which the scene manager answers with a
 * reload.
 */
package com.jalnovia.tatacommunity.newwill;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import unnamed.LocalCallback;
import unnamed.RoomSearchData;
import unnamed.RoomSearchItemData;
import unnamed.SceneModifyByNameData;
import unnamed.SceneSearchItemData;
import unnamed.SceneSettingAdapter;
import unnamed.SceneSettingData;
import unnamed.SelectListAdapter;
import unnamed.TypeSelectDialog;

/**
 * One onClick switch serves the title-bar button, the save button and the room label.
 */
public class WillScenceSettingActivity extends RequestActivity implements View.OnClickListener {

    private TextView titleText;
    private ImageButton backButton;
    private EditTextWithDelete sceneEdit;
    private Button saveButton;
    private RecyclerView deviceList;
    private SceneSettingAdapter deviceAdapter;
    /**
     * The scene being edited; its name is the key used when renaming and its value is sent with
     * every device setting.
     */
    private SceneSearchItemData scene;
    private TextView roomText;
    /**
     * The current room: set to the first room by loadRooms and replaced when the user picks
     * another; its name is sent with each device setting.
     */
    private RoomSearchItemData room;
    private Context context;
    /**
     * Starts empty and is replaced by the queried room list; while it is empty, tapping the room
     * label does nothing.
     */
    private List<RoomSearchItemData> rooms = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.will_scence_setting_activity;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        scene = (SceneSearchItemData)getIntent().getSerializableExtra("data");
        context = this;
        initViews();
        sceneEdit = (EditTextWithDelete)findViewById(R.id.will_scence_setting_scence_edit);
        saveButton = (Button)findViewById(R.id.will_scence_setting_save_btn);
        roomText = (TextView)findViewById(R.id.will_scence_setting_room);
        roomText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        deviceList = (RecyclerView)findViewById(R.id.will_scence_setting_recyclerview);
        deviceAdapter = new SceneSettingAdapter(this);
        saveButton.setVisibility(View.VISIBLE);
        sceneEdit.setText(scene.scene_name);
        // Places the cursor after the existing name so typing continues from its end.
        sceneEdit.setSelection(scene.scene_name.length());
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter.setPosition(scene.scene_value);
        deviceList.setAdapter(deviceAdapter);
        deviceAdapter.setListener(new SceneSettingAdapter.SettingChangeListener() {
            @Override
            public void onSettingChanged(DeviceSearchItemData deviceSearchItemData, String set_status, int position) {
                Log.v(TAG,"flat---->" + set_status);
                DeviceApi.addDeviceSceneSetting(new LocalCallback() {
                    @Override
                    public void onReply(String module, String action) {

                    }

                    @Override
                    public void onReplyDetailed(String module, String action, String replyJsonStr) {
                        if(module.equals("device_scene_setting") && action.equals("add")){
                            Gson gson = new Gson();
                            SceneSettingData settingData = gson.fromJson(replyJsonStr,SceneSettingData.class);
                            if(settingData.result.equals("success")){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(WillScenceSettingActivity.this,"设置成功！",Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }
                },room.room_name,deviceSearchItemData.dev_name,set_status,scene.scene_value);
            }
        });
        // Rooms are requested last, after the adapter and its listener are in place, since the
        // reply leads to loadDevices filling that adapter.
        loadRooms();
    }

    /**
     * The right title button becomes a text button that opens the linkage screen for this scene.
     */
    public void initViews(){
        titleText = (TextView)findViewById(R.id.title_text);
        titleText.setText("场景设置");

        backButton = (ImageButton)findViewById(R.id.btn_title_left);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WillScenceSettingActivity.this.finish();
            }
        });

        Button rightButton = (Button)findViewById(R.id.btn_title_right);
        rightButton.setText("联动");
        rightButton.setOnClickListener(this);
        rightButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_title_right:
                WillLinkageAddActivity.start(this,scene);
                break;
            case R.id.will_scence_setting_save_btn:
                // Sends the current name as the key and the edited text as the new name; only a
                // success reply ends the screen, otherwise it stays open with the edited text.
                DeviceApi.modifyScene(new LocalCallback() {
                    @Override
                    public void onReply(String module, String action) {

                    }

                    @Override
                    public void onReplyDetailed(String module, String action, String replyJsonStr) {
                        if(module.equals("scene_info") && action.equals("modify")){
                            Gson gson = new Gson();
                            SceneModifyByNameData sceneModifyByNameData = gson.fromJson(replyJsonStr,SceneModifyByNameData.class);
                            if(sceneModifyByNameData.result.equals("success")){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The result code 200 set here is not read by the scene
                                        // manager, which reloads on its request code alone.
                                        setResult(200);
                                        finish();
                                    }
                                });
                            }
                        }
                    }
                },scene.scene_name,sceneEdit.getText().toString());
                break;
            case R.id.will_scence_setting_room:
                if(!rooms.isEmpty()){
                    // The picker lists the loaded rooms; choosing one shows a toast with its name,
                    // updates the label and the current room, and then loads that room's devices.
                    TypeSelectDialog<RoomSearchItemData> selectDialog = new TypeSelectDialog<>(this, rooms, 5, new SelectListAdapter.OnItemClickListener<RoomSearchItemData>() {
                        @Override
                        public void onItemClick(RoomSearchItemData data) {
                            Toast.makeText(WillScenceSettingActivity.this,data.room_name,Toast.LENGTH_SHORT).show();
                            roomText.setText(data.room_name);
                            room = data;
                            loadDevices(data.room_name);
                        }
                    });
                    selectDialog.show();
                }
                break;
        }
    }

    /**
     * Queries the rooms; a reply with rooms replaces the list, makes the first room current and
     * loads its devices, while an empty or missing list keeps the previous rooms and current room.
     */
    public void loadRooms(){
        DeviceApi.queryRoomManager(new LocalCallback() {
            @Override
            public void onReply(String module, String action) {

            }

            @Override
            public void onReplyDetailed(String module, String action, String replyJsonStr) {
                if(module.equals("room_manager") && action.equals("query")){
                    Gson gson = new Gson();
                    final RoomSearchData houseSearchData = gson.fromJson(replyJsonStr,RoomSearchData.class);
                    Log.v(TAG,"houseSearchData.rooms----------->" + houseSearchData.rooms);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(houseSearchData.rooms!=null && !houseSearchData.rooms.isEmpty()){
                                rooms = houseSearchData.rooms;
                                room = houseSearchData.rooms.get(0);
                                loadDevices(houseSearchData.rooms.get(0).room_name);
                            }
                        }
                    });
                }
            }
        },"");
    }

    /**
     * Queries the devices of the named room with fixed extra arguments and hands the result to the
     * adapter on the UI thread.
     */
    public void loadDevices(String name){
        DeviceApi.queryDevices(new LocalCallback() {
            @Override
            public void onReply(String module, String action) {

            }

            @Override
            public void onReplyDetailed(String module, String action, String replyJsonStr) {
                if(module.equals("device_manager")&&action.equals("query")){
                    Gson gson = new Gson();
                    final DeviceSearchData deviceSearchData = gson.fromJson(replyJsonStr,DeviceSearchData.class);
                    Log.v(TAG,"deviceSearchData----->" + deviceSearchData.toString());
                    // A missing or empty device list clears the adapter.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(deviceSearchData.devices!=null && !deviceSearchData.devices.isEmpty()){
                                deviceAdapter.setItems(deviceSearchData.devices);
                            }else{
                                deviceAdapter.setItems(new ArrayList<DeviceSearchItemData>());
                            }
                        }
                    });
                }
            }
        },name,"","no",0,1000);
    }
}
