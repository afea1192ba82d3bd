/*
 * Lets the user add a newly found device or edit an existing one, choosing a room and a name.
 * initAllMembers reads the mode from the launching intent, wires the views and fills the title
 * bar. loadRooms then asks DeviceApi for rooms, and that reply fills the spinner and, only in add
 * mode, starts searchDevices, whose reply fills the device list. Tapping a row sets or clears the
 * shared newDevice field, which the test, add and delete buttons act on. Replies that touch views
 * or lists are posted to the UI thread with runOnUiThread.
 */
package com.jalnovia.tatacommunity.newwill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.utils.view.EditTextWithDelete;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceApi;
import unnamed.DeviceSearchItemData;
import unnamed.LocalCallback;
import unnamed.LogUtils;
import unnamed.NewDeviceSearchData;
import unnamed.NewDeviceSearchItemData;
import unnamed.RoomSearchData;
import unnamed.RoomSearchItemData;

/**
 *
 * 设备添加
 *
 */
public class WillEquipAddActivity extends RequestActivity implements View.OnClickListener {
    /**
     * Device class number chosen on the class list screen, read from "equip_type" with 1 when
     * absent; here it is only used to pick the title text.
     */
    private int equipType;
    private TextView titleText;
    private ImageButton leftButton;
    private Button rightButton;
    private Spinner roomSpinner;
    private EditTextWithDelete nameInput;
    private RecyclerView recyclerView;
    private Button testButton;
    private Button addButton;
    private Button deleteButton;
    /**
     * Holds the search results; searchDevices replaces its list wholesale when a reply comes in.
     */
    private DeviceListAdapter adapter;

    //编辑的设备
    private DeviceSearchItemData editDevice = null;
    //搜索到的新设备
    private NewDeviceSearchItemData newDevice = null;

    /**
     * Room sent with addDevice; written by the spinner listener, by the room reply (first room or
     * a default) and, in edit mode, from editDevice.
     */
    private String roomName;
    /**
     * roomAdapter wraps the same roomList object, so loadRooms adds to that list and calls
     * notifyDataSetChanged instead of building a new adapter; only Strings are added, which the
     * cast in onItemSelected relies on.
     */
    private ArrayAdapter roomAdapter = null;
    private ArrayList roomList = new ArrayList();

    /**
     * Puts only "equip_type" in the intent, so a screen opened this way starts in add mode with no
     * preselected device, using a scene transition built from the calling activity.
     */
    public static void start(Activity aty, int equipType) {
        Intent intent = new Intent(aty, WillEquipAddActivity.class);
        intent.putExtra("equip_type", equipType);
        ActivityCompat.startActivity(aty, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(aty).toBundle());
    }

    @Override
    public int getContentViewId() {
        return R.layout.will_equip_add_activity;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        equipType = getIntent().getIntExtra("equip_type", 1);
        // Either extra may be absent; a non-null editDevice switches the screen to edit mode, and
        // it must be read here because initTitleBar and the room reply both check it.
        editDevice = (DeviceSearchItemData) getIntent().getSerializableExtra("data");
        newDevice = (NewDeviceSearchItemData) getIntent().getSerializableExtra("newdata");
        roomSpinner = (Spinner) findViewById(R.id.will_equip_add_spinner);
        nameInput = (EditTextWithDelete) findViewById(R.id.will_equip_add_editTextWithDelete);
        recyclerView = (RecyclerView) findViewById(R.id.will_equip_add_recyclerview);
        testButton = (Button) findViewById(R.id.will_equip_add_test_btn);
        addButton = (Button) findViewById(R.id.will_equip_add_add_btn);
        deleteButton = (Button) findViewById(R.id.will_equip_add_delete_btn);
        // The activity itself handles all three buttons in onClick, switching on the view id.
        testButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with an empty list, so no rows show until a search reply arrives.
        adapter = new DeviceListAdapter(this);
        recyclerView.setAdapter(adapter);

        roomAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, roomList);
        roomAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        roomSpinner.setAdapter(roomAdapter);
        roomSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes roomList, so roomName always follows the visible spinner item
                // once the user picks one.
                roomName = (String) roomAdapter.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The title bar is set up first, so edit mode has filled roomName and the name field
        // before rooms arrive. In add mode loadRooms then replaces roomName with the first room;
        // in edit mode it selects the device's room again.
        initTitleBar();
        loadRooms();
    }

    /**
     * 加载房间
     */
    private void loadRooms() {
        // Only a reply tagged "room_manager" / "query" is handled; other replies fall through
        // untouched. The reply may arrive off the UI thread, hence the runOnUiThread below.
        DeviceApi.queryRoomManager(new LocalCallback() {
            @Override
            public void onReply(String device_id, String uu_cmd) {

            }

            @Override
            public void onReplyDetailed(String device_id, String uu_cmd, String datacourse) {
                if (device_id.equals("room_manager") && uu_cmd.equals("query")) {
                    Gson gson = new Gson();
                    final RoomSearchData roomSearchData = gson
                            .fromJson(datacourse, RoomSearchData.class);
                    Log.v(TAG, "houseSearchData.rooms----------->" + roomSearchData.rooms);
                    // Filling rooms and starting the device search both happen inside this
                    // UI-thread step, so the search only begins once the room list is in place.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // With no rooms returned, three default names are added and
                                    // "客厅" becomes roomName; otherwise each room_name is added in
                                    // reply order and the first wins, e.g. rooms [A, B] give
                                    // roomList [A, B] and roomName A.
                                    if (roomSearchData.rooms == null || roomSearchData.rooms.isEmpty()) {
                                        roomName = "客厅";
                                        roomList.add("客厅");
                                        roomList.add("厨房");
                                        roomList.add("卧室");
                                    } else {
                                        for (RoomSearchItemData room : roomSearchData.rooms) {
                                            roomList.add(room.room_name);
                                        }
                                        roomName = roomSearchData.rooms.get(0).room_name;
                                    }
                                    // Must follow the list changes, or the spinner keeps showing
                                    // its old contents.
                                    roomAdapter.notifyDataSetChanged();
                                    // In edit mode roomName takes the device's room even when that
                                    // name is not in roomList; indexOf then returns -1, so the
                                    // spinner stays where it was while roomName still holds the
                                    // device's room.
                                    if (editDevice != null) {
                                        roomName = editDevice.room_name;
                                        int index = roomList.indexOf(roomName);
                                        if (index >= 0) {
                                            roomSpinner.setSelection(index);
                                        }
                                    }
                                    //设备搜索
                                    searchDevices();
                                }
                            });

                        }
                    });
                }
            }
        }, "");
    }

    /**
     * 设备搜索
     */

    public void searchDevices() {
        //只在添加新设备时搜索
        if (editDevice == null) {
            //设备搜索
            DeviceApi.queryNewDevices(new LocalCallback() {
                @Override
                public void onReplyDetailed(String device_id, String uu_cmd, String datacourse) {
                    // Only a "new_device_manager" / "query" reply is handled; a null devices list
                    // leaves the current rows as they are.
                    if (device_id.equals("new_device_manager") && uu_cmd.equals("query")) {
                        Gson gson = new Gson();
                        final NewDeviceSearchData newDeviceSearchData = gson
                                .fromJson(datacourse, NewDeviceSearchData.class);
                        LogUtils.verbose(TAG, "newDeviceSearchData----->" + newDeviceSearchData.toString());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (newDeviceSearchData.devices != null) {

                                    // The adapter keeps this parsed list itself, and row taps flip
                                    // isSelect on its items in place.
                                    adapter.setDevices(newDeviceSearchData.devices);

                                }
                            }
                        });
                    }
                }

                @Override
                public void onReply(String device_id, String uu_cmd) {

                }
            });

        }

    }

    /**
     * 初始化标题栏
     */

    private void initTitleBar() {
        titleText = (TextView) findViewById(R.id.title_text);
        leftButton = (ImageButton) findViewById(R.id.btn_title_left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WillEquipAddActivity.this.finish();
            }
        });
        rightButton = (Button) findViewById(R.id.btn_title_right);
        rightButton.setVisibility(View.GONE);
        // The three known types all give the same title; any other value leaves the layout's own
        // title text.
        switch (equipType) {
            case 1:
                titleText.setText("添加zigbee设备");
                break;
            case 2:
                titleText.setText("添加zigbee设备");
                break;
            case 3:
                titleText.setText("添加zigbee设备");
                break;
            default:
                break;
        }
        //编辑已有设备
        if (editDevice != null) {
            ((TextView) findViewById(R.id.title_text)).setText("设备修改");
            // Edit mode hides test and delete and relabels the add button. At this point loadRooms
            // has not run, so roomList is still empty and the loop below matches nothing; the
            // spinner is positioned by the room reply.
            testButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            addButton.setText("修改");
            roomName = editDevice.room_name;
            this.nameInput.setText(editDevice.dev_name);
            for (int index = 0; index < roomList.size(); index ++) {
                if (roomList.get(index).equals(editDevice.room_name)) {
                    roomSpinner.setSelection(index);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Testing needs a row selected in the list. It enables all three buttons before
            // sending the control request, and the reply is only logged.
            case R.id.will_equip_add_test_btn:
                if (newDevice != null) {
                    setButtonsEnabled(true);
                    DeviceApi.controlNewDevice(new LocalCallback() {
                        @Override
                        public void onReplyDetailed(String device_id, String uu_cmd, String datacourse) {
                            if (device_id.equals("new_device_manager") && uu_cmd.equals("control")) {
                                LogUtils.verbose(TAG, "设备测试....................");
                            }
                        }

                        @Override
                        public void onReply(String device_id, String uu_cmd) {

                        }
                    }, newDevice);
                }

                break;
            case R.id.will_equip_add_add_btn:
                // Adding is handled only in add mode. Without a selected row, a toast asks the
                // user to pick a device.
                if (editDevice == null) {
                    if (newDevice != null) {
                        //设备添加
                        DeviceApi.addDevice(new LocalCallback() {
                            @Override
                            public void onReplyDetailed(String device_id, String uu_cmd, String datacourse) {
                                if (device_id.equals("device_manager") && uu_cmd.equals("add")) {
                                    LogUtils.verbose(TAG, "设备添加成功....................");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(WillEquipAddActivity.this, WillEquipManagerActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onReply(String device_id, String uu_cmd) {

                            }
                        }, newDevice, roomName, nameInput.getText().toString(), "", newDevice.dev_version);
                    } else {
                        Toast.makeText(this, "请选择添加的设备", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.will_equip_add_delete_btn:
                // new_dev_id is text parsed with Integer.parseInt, so a non-numeric id throws
                // NumberFormatException on the UI thread. The reply is only logged.
                if (newDevice != null) {
                    DeviceApi.deleteNewDevice(new LocalCallback() {
                        @Override
                        public void onReplyDetailed(String device_id, String uu_cmd, String datacourse) {
                            if (device_id.equals("new_device_manager") && uu_cmd.equals("delete")) {
                                LogUtils.verbose(TAG, "设备删除成功.................");
                            }
                        }

                        @Override
                        public void onReply(String device_id, String uu_cmd) {

                        }
                    }, Integer.parseInt(newDevice.new_dev_id));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applies the same enabled state to all three action buttons.
     */
    private void setButtonsEnabled(boolean enabled) {
        testButton.setEnabled(enabled);
        addButton.setEnabled(enabled);
        deleteButton.setEnabled(enabled);
    }

    /**
     * Single-choice list of search results; the selection lives in each item's isSelect flag, and
     * the chosen item is mirrored in the activity's newDevice field.
     */
    class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {

        private List<NewDeviceSearchItemData> devices = new ArrayList<>();
        private Context context;

        public DeviceListAdapter(Context context) {
            this.context = context;
            LogUtils.info("TAG", "mList.size()  gouzao " + devices.size());
        }

        /**
         * Keeps the given list rather than a copy, then redraws every row.
         */
        public void setDevices(List<NewDeviceSearchItemData> devices) {
            this.devices = devices;
            notifyDataSetChanged();
        }

        public DeviceViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.will_equip_add_list_item, viewGroup, false);
            return new DeviceViewHolder(view);
        }


        public void bindItemView(DeviceViewHolder holder, final int position) {
            // Row numbers are zero-based positions, so the first row shows "0".
            holder.noText.setText(String.valueOf(position));
            holder.typeText.setText(devices.get(position).dev_class_name);
            holder.addressText.setText(devices.get(position).dev_addr);
            // The selected row is drawn red and all others use the normal background colour.
            if (devices.get(position).isSelect) {
                holder.itemLayout.setBackgroundColor(getResources().getColor(R.color.red));
            } else {
                holder.itemLayout.setBackgroundColor(getResources().getColor(R.color.activity_background));
            }
            // position is captured at bind time; each tap calls notifyDataSetChanged, which
            // rebinds all rows, so the captured positions stay current.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row becomes newDevice, and a deselecting tap clears it again.
                    newDevice = devices.get(position);
                    if (devices.get(position).isSelect) {
                        devices.get(position).isSelect = false;
                        newDevice = null;
                    } else {
                        // Selecting clears every flag first, so at most one row is marked. For
                        // example, tapping row 2 while row 0 is selected leaves only row 2 marked
                        // as newDevice, and tapping row 2 again clears it and sets newDevice to
                        // null.
                        for (NewDeviceSearchItemData newDeviceSearchItemData : devices) {
                            newDeviceSearchItemData.isSelect = false;
                        }
                        devices.get(position).isSelect = true;
                    }
                    // Redraws all rows so the old highlight disappears along with the new one
                    // appearing.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onBindViewHolder(DeviceViewHolder holder, int position) {
            bindItemView(holder, position);
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }

        @Override
        public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        /**
         * Caches the row's views once per inflated item so binding does not look them up again.
         */
        public class DeviceViewHolder extends RecyclerView.ViewHolder {
            private TextView noText;
            private TextView typeText;
            private TextView addressText;
            private RelativeLayout itemLayout;

            public DeviceViewHolder(View itemView) {
                super(itemView);
                noText = (TextView) itemView.findViewById(R.id.will_equip_add_list_item_no);
                typeText = (TextView) itemView.findViewById(R.id.will_equip_add_list_item_type);
                addressText = (TextView) itemView.findViewById(R.id.will_equip_add_list_item_addresss);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.will_equip_add_list_item_layout);

            }
        }

    }
}
