/*
 * Shows the sensor (探头) list, with a swipe menu on each row to edit or delete it. initAllMembers
 * sets up the title bar, then the list with its swipe menu and adapter, and then loads the list.
 * Each query reply is parsed with Gson on the UI thread and passed to the adapter. Swipe index 0
 * opens WillTantouAddActivity with the row's data under request code 100, and onActivityResult
 * reloads the list when that code returns. Swipe index 1 asks DeviceApi to delete by sensor_name
 * and removes the row locally once the reply comes.
 */
package com.jalnovia.tatacommunity.newwill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;

import unnamed.DeviceApi;
import unnamed.LocalCallback;
import unnamed.SensorSearchData;
import unnamed.SensorSearchItemData;
import unnamed.SwipeMenu;
import unnamed.SwipeMenuCreator;
import unnamed.SwipeMenuItem;

/**
 * @Description: 探头管理列表页
 */
public class WillTantouManagerListActivity extends RequestActivity implements View.OnClickListener, SwipeMenuListView.OnMenuItemClickListener {

    private SwipeMenuListView willListView;
    private WillTantouListAdatper adapter;
    /**
     * Set to this in initAllMembers; menuCreator reads it to build menu items, so it must be
     * assigned before the adapter is attached and rows are built.
     */
    private Context hostContext;
    // 标题
    private TextView titleText;
    private ImageButton backButton;
    private ImageView rightImage;
    private Button rightButton;

    /**
     * Opens this screen with a scene transition animation built from the calling activity.
     */
    public static void start(Activity activity) {
        ActivityCompat.startActivity(activity, new Intent(activity, WillTantouManagerListActivity.class),
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }

    @Override
    public int getContentViewId() {
        return R.layout.will_tantou_list_activity;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        // The base class setup runs first, before this class looks up any views.
        super.initAllMembers(savedInstanceState);
        hostContext = this;
        // 1.init view
        initViews();

        // 2.member init
        willListView = (SwipeMenuListView) findViewById(R.id.will_tantou_listView);
        // The menu creator and the click listener are set before the adapter, so every row built
        // later gets the edit and delete menu.
        willListView.setMenuCreator(menuCreator);
        willListView.setOnMenuItemClickListener(this);
        adapter = new WillTantouListAdatper(this);
        willListView.setAdapter(adapter);

        // First load; onActivityResult calls this again after an edit returns.
        loadSensorList();
    }

    private void loadSensorList() {

        // Only onReplyDetailed acts; it ignores replies whose module is not "sensor_manager" or
        // whose method is not "query".
        DeviceApi.querySensor(new LocalCallback() {

            @Override
            public void onReplyDetailed(String module, String method, final String data) {
                if (module.equals("sensor_manager")) {
                    if (method.equals("query")) {
                        // Parsing and the adapter update are posted to the UI thread because the
                        // adapter drives the list's views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SensorSearchData sensorSearchData = new Gson().fromJson(data, SensorSearchData.class);
                                Log.v(TAG, "sensorSearchData.toString()------>" + sensorSearchData.toString());
                                Log.v(TAG,
                                        "sensorSearchData.result------>" + sensorSearchData.result);
                                // Only a result of "success" replaces the adapter's items; any
                                // other result leaves the current list on screen.
                                if (sensorSearchData.result.equals("success")) {
                                    adapter.setItems(sensorSearchData.sensors);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onReply(String s, String s1) {

            }

        }, "");
    }

    public void initViews() {
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("探头管理");
        backButton = (ImageButton) findViewById(R.id.btn_title_left);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WillTantouManagerListActivity.this.finish();
            }
        });
        rightButton = (Button) findViewById(R.id.btn_title_right);
        // The text button is hidden and the add icon in rightImage takes its place.
        rightButton.setVisibility(View.GONE);// 右侧按钮不显示
        rightImage = (ImageView) findViewById(R.id.img_right);// 添加探头
        rightImage.setImageResource(R.drawable.icon_add_convenience);
        rightImage.setOnClickListener(this);
        // Clears the default background so only the add icon shows.
        rightImage.setBackgroundDrawable(null);
        rightImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right:
                WillTantouAddActivity.start(this);
                break;
            default:
                break;
        }

    }

    // 侧滑菜单：修改、删除
    SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {

            // Added first, so it is menu index 0, which onMenuItemClick treats as edit.
            SwipeMenuItem editItem = new SwipeMenuItem(hostContext);
            editItem.setBackground(new ColorDrawable(Color.parseColor("#dbdbdb")));
            editItem.setWidth(300);
            editItem.setTitle("修改");
            editItem.setTitleSize(16);
            editItem.setTitleColor(Color.WHITE);
            menu.addMenuItem(editItem);

            Log.i("TAG", "SwipeMenuCreator ======");

            // Added second, so it is menu index 1, which onMenuItemClick treats as delete.
            SwipeMenuItem deleteItem = new SwipeMenuItem(hostContext);
            deleteItem.setBackground(new ColorDrawable(Color.parseColor("#ff0000")));
            deleteItem.setWidth(300);
            deleteItem.setTitle("删除");
            deleteItem.setTitleSize(16);
            deleteItem.setTitleColor(Color.WHITE);
            menu.addMenuItem(deleteItem);

        }
    };

    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
        // position indexes the adapter's items, so this is the sensor shown in the swiped row.
        final SensorSearchItemData sensorInfo = adapter.getSensorInfo(position);
        switch (index) {
            case 0:
                Intent intent = new Intent(this, WillTantouAddActivity.class);
                intent.putExtra("modifydata", sensorInfo);
                // Request code 100 is the value onActivityResult checks before it reloads the
                // list.
                startActivityForResult(intent, 100);
                break;
            case 1:
                // The delete is keyed by sensor_name; the reply data is not inspected, so any
                // "sensor_manager"/"delete" reply removes the row.
                DeviceApi.deleteSensor(new LocalCallback() {
                    @Override
                    public void onReplyDetailed(String module, String method, String data) {
                        if (module.equals("sensor_manager")) {
                            if (method.equals("delete")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Removes the same object captured when the menu was
                                        // clicked and refreshes the view, without querying the
                                        // list again.
                                        adapter.getItems().remove(sensorInfo);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onReply(String s, String s1) {}
                }, sensorInfo.sensor_name);
                break;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Reloads for any result code on request 100, including a cancelled edit.
            case 100:
                loadSensorList();
                break;
            default:
                break;
        }
    }
}
