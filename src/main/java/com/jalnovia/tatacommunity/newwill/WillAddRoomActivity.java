/*
 * Adds a new room or, when a room is passed in as "data", renames it and may change its class.
 * Room classes are queried at start and feed the class dialog. The save button sends modifyRoom or
 * addRoom through DeviceApi. On a success reply it returns result code 200 with a room built from
 * the entered name and class, then closes. Any other reply leaves the screen open with no message.
 */
package com.jalnovia.tatacommunity.newwill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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

import unnamed.BaseData;
import unnamed.DeviceApi;
import unnamed.LocalCallback;
import unnamed.RoomModifyData;
import unnamed.RoomSearchItemData;
import unnamed.RoomTypeData;
import unnamed.RoomTypeItemData;
import unnamed.SelectListAdapter;
import unnamed.TypeSelectDialog;

/**
 * 智控 随感 执行环境设备   添加房间
 */
public class WillAddRoomActivity extends RequestActivity implements OnClickListener{

    private Context context;
    /**
     * The room being edited. When non-null it switches the title, pre-fills the name and makes
     * save modify instead of add.
     */
    private RoomSearchItemData editingRoom;
    /**
     * Index from the caller, 0 when absent. It is returned unchanged with an edited room so the
     * caller can place the result.
     */
    private int position;
    private TextView titleText;
    private ImageButton backButton;
    private Button saveButton;
    private TextView roomClassText;
    private EditTextWithDelete roomNameEdit;
    /**
     * Filled only by the room class reply; an empty list is stored when the reply carries no
     * classes.
     */
    private List<RoomTypeItemData> roomClasses;
    /**
     * Null until a class is picked. Adding needs one, while modifying falls back to the room's
     * current class.
     */
    private RoomTypeItemData selectedRoomClass;

    @Override
    public int getContentViewId() {
        return R.layout.will_add_room_activity;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        editingRoom = (RoomSearchItemData) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("position", 0);
        context = this;
        roomNameEdit = (EditTextWithDelete) findViewById(R.id.will_add_room_edit);
        saveButton = (Button) findViewById(R.id.will_add_room_save_btn);
        roomClassText = (TextView) findViewById(R.id.will_add_room_select);
        roomClassText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // Called after the name box is bound, because the edit branch in initTitleBar writes the
        // room name into it.
        initTitleBar();
        DeviceApi.queryRoomClassInfo(new LocalCallback() {
            @Override
            public void onReplyDetailed(String type, String action, String data) {
                if(type.equals("room_class_info")&&action.equals("query")){
                    RoomTypeData roomTypeData = new Gson().fromJson(data, RoomTypeData.class);
                    if(roomTypeData.room_class == null){
                        roomClasses = new ArrayList<RoomTypeItemData>();
                    }else{
                        roomClasses = roomTypeData.room_class;
                    }
                }
            }

            @Override
            public void onReply(String type, String action) {

            }
        });
    }


    //初始化标题栏
    public void initTitleBar() {
        titleText =  (TextView)findViewById(R.id.title_text);
        titleText.setText("添加房间");
        backButton = (ImageButton) findViewById(R.id.btn_title_left);
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button rightButton = (Button) findViewById(R.id.btn_title_right);
        // The right button cancels here: onClick finishes for its id without setting a result.
        rightButton.setText("取消");
        rightButton.setOnClickListener(this);
        rightButton.setVisibility(View.VISIBLE);
        if(editingRoom!=null){
            titleText.setText("修改房间");
            roomNameEdit.setText(editingRoom.room_name);
            // Puts the cursor after the pre-filled name; for example, a 7-character name sets
            // selection 7.
            roomNameEdit.setSelection(editingRoom.room_name.length());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_right:
                finish();
                break;
            case R.id.will_add_room_select:
                // The dialog is given roomClasses as it stands at this moment, which is null until
                // the class reply arrives.
                new TypeSelectDialog<RoomTypeItemData>(this, roomClasses, 3, new SelectListAdapter.OnItemClickListener<RoomTypeItemData>() {
                    @Override
                    public void onItemClick(RoomTypeItemData data) {
                        Toast.makeText(WillAddRoomActivity.this, data.room_class_name, Toast.LENGTH_SHORT).show();
                        selectedRoomClass = data;
                        roomClassText.setText(data.room_class_name);
                    }
                }).show();

                break;
            case R.id.will_add_room_save_btn:
                if(editingRoom!=null){//修改
                    // Modify sends the new name, then the room's old name, an empty string and the
                    // class type, which is the picked one or else the room's current one.
                    DeviceApi.modifyRoom(new LocalCallback() {
                        @Override
                        public void onReplyDetailed(String type, String action, String data) {
                            if(type.equals("room_manager")&&action.equals("modify")){
                                RoomModifyData roomModifyData = new Gson().fromJson(data, RoomModifyData.class);
                                if(roomModifyData.result.equals("success")){
                                    WillAddRoomActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent();
                                            // The returned room mirrors what was sent. With no new
                                            // class picked, it keeps the room's room_class_type
                                            // and room_type_name.
                                            intent.putExtra("data", new RoomSearchItemData(roomNameEdit.getText().toString(), "", selectedRoomClass==null?editingRoom.room_class_type:selectedRoomClass.room_class_type,selectedRoomClass==null?editingRoom.room_type_name:selectedRoomClass.room_class_name));
                                            intent.putExtra("position", position);
                                            setResult(200, intent);
                                            finish();
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onReply(String type, String action) {

                        }
                    },roomNameEdit.getText().toString(), editingRoom.room_name,"", selectedRoomClass==null?editingRoom.room_class_type:selectedRoomClass.room_class_type);
                }else{
                    // Adding needs a class. Without one, a toast asks for it and nothing is sent.
                    if(selectedRoomClass==null){
                        Toast.makeText(this, "请选择房间类型!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    DeviceApi.addRoom(new LocalCallback() {
                        @Override
                        public void onReplyDetailed(String type, String action, String data) {
                            if(type.equals("room_manager")&&action.equals("add")){
                                BaseData result = new Gson().fromJson(data, BaseData.class);
                                if(result.result.equals("success")){
                                    WillAddRoomActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent();
                                            // Uses result code 200 as in the edit path, but
                                            // without a position extra.
                                            intent.putExtra("data", new RoomSearchItemData(roomNameEdit.getText().toString(), "", selectedRoomClass.room_class_type,selectedRoomClass.room_class_name));
                                            setResult(200, intent);
                                            finish();
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onReply(String type, String action) {

                        }
                    }, roomNameEdit.getText().toString(),"", selectedRoomClass.room_class_type);
                }
                break;
        }
    }

}
