/*
 * Manages the phone entries used for SMS alarms: lists them and adds, edits and deletes them
 * through DeviceApi. The list is a SwipeMenuListView whose rows reveal a modify and a delete
 * action, and the title-bar icon opens AddPhoneDialog for a new entry. Every add, modify or delete
 * reply with the matching module and action triggers loadPhones, which queries the full list again
 * and hands it to WillSecuritySettingAdatper, so rows are never patched locally. Unlike the scene
 * screens, these replies are not checked for a success result before the reload.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddPhoneDialog;
import unnamed.AlarmSmsSearchData;
import unnamed.DeleteConfirmDialog;
import unnamed.DeviceApi;
import unnamed.LocalCallback;
import unnamed.AlarmSmsItem;
import unnamed.SwipeMenu;
import unnamed.SwipeMenuCreator;
import unnamed.SwipeMenuItem;

/**
 * Receives the add icon's clicks and the swipe menu's item clicks; the menu index decides between
 * editing and deleting.
 */
public class WillSecuritySettingActivity extends RequestActivity implements View.OnClickListener, SwipeMenuListView.OnMenuItemClickListener {

    private TextView titleText;
    private ImageButton backButton;
    private ImageView rightImage;
    private SwipeMenuListView listView;
    private WillSecuritySettingAdatper phoneAdapter;
    /**
     * Read by menuCreator to build each SwipeMenuItem, so it is assigned in initAllMembers before
     * the creator is attached to the list.
     */
    private Context context;

    public static void start(Activity activity){
        Intent intent = new Intent(activity, WillSecuritySettingActivity.class);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }

    @Override
    public int getContentViewId() {
        return R.layout.will_security_setting_activity;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        context = this;
        initViews();
        listView = (SwipeMenuListView)findViewById(R.id.security_setting_listView);
        listView.setMenuCreator(menuCreator);
        listView.setOnMenuItemClickListener(this);
        phoneAdapter = new WillSecuritySettingAdatper(this);
        listView.setAdapter(phoneAdapter);
        loadPhones();
    }

    // swipe actions for each entry: modify (index 0) and delete (index 1)
    SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem openItem = new SwipeMenuItem(
                    context);
            openItem.setBackground(new ColorDrawable(Color.parseColor("#dbdbdb")));
            openItem.setWidth(300);
            openItem.setTitle("修改");
            openItem.setTitleSize(16);
            openItem.setTitleColor(Color.WHITE);
            menu.addMenuItem(openItem);
            Log.i("TAG", "SwipeMenuCreator ======");

            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    context);
            deleteItem.setBackground(new ColorDrawable(Color.parseColor("#ff0000")));
            deleteItem.setWidth(300);
            deleteItem.setTitle("删除");
            deleteItem.setTitleSize(16);
            deleteItem.setTitleColor(Color.WHITE);
            menu.addMenuItem(deleteItem);

        }
    };

    /**
     * Sets the title, makes the back arrow finish the activity and shows the add icon, whose click
     * reaches onClick with the img_right id.
     */
    public void initViews(){
        titleText = (TextView)findViewById(R.id.title_text);
        titleText.setText("远程安全设置");

        backButton = (ImageButton)findViewById(R.id.btn_title_left);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WillSecuritySettingActivity.this.finish();
            }
        });

        rightImage = (ImageView)findViewById(R.id.img_right);
        rightImage.setImageResource(R.drawable.icon_add_convenience);
        rightImage.setOnClickListener(this);
        rightImage.setBackgroundDrawable(null);
        rightImage.setVisibility(View.VISIBLE);
    }

    /**
     * Queries all entries again and always hands the adapter a list: the reply's list when it has
     * items, otherwise a new empty one, so the adapter's getCount never sees null.
     */
    private void loadPhones(){
        DeviceApi.querySmsAlarm(new LocalCallback() {
            @Override
            public void onReply(String module, String action) {

            }

            @Override
            public void onReplyDetailed(String module, String action, String replyJsonStr) {
                if(module.equals("sms_alarm_manager") && action.equals("query")){
                    Gson gson = new Gson();
                    // Parsing happens in the callback itself; only the adapter update is posted to
                    // the UI thread.
                    AlarmSmsSearchData phoneData = gson.fromJson(replyJsonStr,AlarmSmsSearchData.class);
                    final List<AlarmSmsItem> phones = phoneData.phone;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(phones!=null && !phones.isEmpty()){
                                phoneAdapter.setPhones(phones);
                            }else{
                                phoneAdapter.setPhones(new ArrayList<AlarmSmsItem>());
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_right:
                // A blank dialog for a new entry; its confirm listener receives the entered data
                // as an AlarmSmsItem.
                final AddPhoneDialog dialog = new AddPhoneDialog(this);
                dialog.show();
                dialog.setCancelText(getResources().getString(R.string.cancel1));
                dialog.setSureText(getResources().getString(R.string.ensure));
                dialog.setConfirmListener(new AddPhoneDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(AlarmSmsItem alarm) {
                        // The dialog stays open until the add reply arrives; the list is then
                        // reloaded and the dialog dismissed, whatever the reply's result says.
                        DeviceApi.addSmsAlarm(new LocalCallback() {
                            @Override
                            public void onReply(String module, String action) {

                            }

                            @Override
                            public void onReplyDetailed(String module, String action, String replyJsonStr) {
                                if(module.equals("sms_alarm_manager") && action.equals("add")){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadPhones();
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }
                        },alarm);
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The entry is taken from the adapter before either action runs, so the dialogs work on
        // the swiped row's object even after a later reload replaces the adapter's list.
        final AlarmSmsItem alarm = phoneAdapter.getPhones().get(position);
        switch (index) {
            case 0:
                final AddPhoneDialog dialog = new AddPhoneDialog(this);
                dialog.show();
                dialog.setCancelText(getResources().getString(R.string.cancel1));
                dialog.setSureText(getResources().getString(R.string.ensure));
                // The edit dialog is prefilled with the entry's name, number and enabled state.
                dialog.setUserText(alarm.name);
                dialog.setPhoneText(alarm.phone_number);
                dialog.selectType(alarm.is_enable);
                dialog.setConfirmListener(new AddPhoneDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(AlarmSmsItem mAlarm) {
                        // Sends the edited entry together with the old phone number as the key of
                        // the record to change; editing number X to Y sends mAlarm holding Y and X
                        // as the key.
                        DeviceApi.modifySmsAlarm(new LocalCallback() {
                            @Override
                            public void onReply(String module, String action) {

                            }

                            @Override
                            public void onReplyDetailed(String module, String action, String replyJsonStr) {
                                if(module.equals("sms_alarm_manager") && action.equals("modify")){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadPhones();
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }
                        },mAlarm,alarm.phone_number);
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case 1:
                // Deletion asks for confirmation first; the confirm button sends the entry's phone
                // number, and the confirmation dialog stays open until the reply, then closes
                // before the reload.
                final DeleteConfirmDialog deleteConfirmDialog = new DeleteConfirmDialog(this,"提示");
                deleteConfirmDialog.show();
                deleteConfirmDialog.setDescText("确定删除该项？");
                deleteConfirmDialog.setCancelText(getResources().getString(R.string.cancel1));
                deleteConfirmDialog.setSureText(getResources().getString(R.string.ensure));
                deleteConfirmDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteConfirmDialog.dismiss();
                    }
                });
                deleteConfirmDialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceApi.deleteSmsAlarm(new LocalCallback() {
                            @Override
                            public void onReply(String module, String action) {

                            }

                            @Override
                            public void onReplyDetailed(String module, String action, String replyJsonStr) {
                                if(module.equals("sms_alarm_manager") && action.equals("delete")){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            deleteConfirmDialog.dismiss();
                                            loadPhones();
                                        }
                                    });
                                }
                            }
                        },alarm.phone_number);
                    }
                });
                break;
        }
        // Returning false lets SwipeMenuListView close the opened menu after either action.
        return false;
    }
}
