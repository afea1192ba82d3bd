/*
 * Shows the single-control steps of one combination control, passed in as "data". The user can
 * rename the combination and add, edit or delete steps. Steps load from DeviceApi by the
 * combination id into the list adapter, and a swipe menu on each row offers edit at index 0 and
 * delete at index 1. Adding opens WillCombinationEditActivity with request code 1, and a RESULT_OK
 * return reloads the list. A delete changes the adapter locally once the server reports success.
 */
package com.jalnovia.tatacommunity.newwill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.utils.view.EditTextWithDelete;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;

import unnamed.BaseData;
import unnamed.CombinationDetailData;
import unnamed.CombinationItemData;
import unnamed.CombinationSingleItem;
import unnamed.DeleteConfirmDialog;
import unnamed.DeviceApi;
import unnamed.LocalCallback;
import unnamed.SwipeMenu;
import unnamed.SwipeMenuCreator;
import unnamed.SwipeMenuItem;

/**
 * 智控 随感 执行环境设备   联动组合控制
 */
public class WillCombinationActivity extends RequestActivity implements OnClickListener,SwipeMenuListView.OnMenuItemClickListener{


    private Context context;
    private ImageButton backButton;

    private TextView titleText;
    private ImageView addButton;
    private TextView ownerTitle,roomTitle,equipTitle,statusTitle;
    private Button updateButton;
    private EditTextWithDelete nameEdit;
    /**
     * The combination from the intent's "data" extra. It must be present, because its name and id
     * are read during setup.
     */
    private CombinationItemData combination;
    private SwipeMenuListView menuListView;
    private WillCombinationAdatper adapter;
    @Override
    public int getContentViewId() {
        return R.layout.will_combination_activity;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        combination = (CombinationItemData) getIntent().getSerializableExtra("data");
        context = this;
        initTitleBar();
        ownerTitle = (TextView) findViewById(R.id.will_title_1);
        roomTitle = (TextView) findViewById(R.id.will_title_2);
        equipTitle = (TextView) findViewById(R.id.will_title_3);
        statusTitle = (TextView) findViewById(R.id.will_title_4);
        ownerTitle.setText(getResources().getString(R.string.tantou_no));
        roomTitle.setText(getResources().getString(R.string.room));
        equipTitle.setText(getResources().getString(R.string.equip_name2));
        statusTitle.setText(getResources().getString(R.string.equip_status));
        nameEdit = (EditTextWithDelete) findViewById(R.id.will_combination_edit);
        nameEdit.setText(combination.comb_control_name);
        updateButton = (Button) findViewById(R.id.will_combination_update_btn);
        updateButton.setOnClickListener(this);
        menuListView = (SwipeMenuListView) findViewById(R.id.will_tantou_listView);
        adapter = new WillCombinationAdatper(this);
        menuListView.setAdapter(adapter);
        menuListView.setMenuCreator(menuCreator);
        menuListView.setOnMenuItemClickListener(this);
        // Called last, once the adapter is attached, because the reply writes into it.
        loadCombinationControls();
    }


    /**
     * Queries the steps of this combination. Only a single_control_manage/query reply whose result
     * is success is used, and the adapter is filled on the UI thread.
     */
    private void loadCombinationControls(){
        DeviceApi.querySingleControl(new LocalCallback() {
            @Override
            public void onReplyDetailed(String type, String action, String data) {
                if(type.equals("single_control_manage")&&action.equals("query")){
                    final CombinationDetailData combinationDetail = new Gson().fromJson(data, CombinationDetailData.class);
                    if(combinationDetail.result.equals("success")){
                        WillCombinationActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A missing or empty step list leaves the adapter's items as they
                                // are, so a reload that returns nothing still shows the old rows.
                                if(combinationDetail.singles!=null&&combinationDetail.singles.size()>0){
                                    adapter.setItems(combinationDetail.singles);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onReply(String type, String action) {

            }
        }, combination.comb_control_id);
    }

    //初始化标题栏
    public void initTitleBar() {
        titleText =  (TextView)findViewById(R.id.title_text);
        titleText.setText("组合联动");
        backButton = (ImageButton) findViewById(R.id.btn_title_left);
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addButton = (ImageView) findViewById(R.id.img_right);
        addButton.setImageResource(R.drawable.icon_add_convenience);
        addButton.setOnClickListener(this);
        addButton.setBackgroundDrawable(null);
        addButton.setVisibility(View.VISIBLE);
    }

    /**
     * Each row's menu gets the edit item first and the delete item second. onMenuItemClick relies
     * on this order through indexes 0 and 1.
     */
    SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem editItem = new SwipeMenuItem(
                    context);
            editItem.setBackground(new ColorDrawable(Color.parseColor("#dbdbdb")));
            editItem.setWidth(300);
            editItem.setTitle("修改");
            editItem.setTitleSize(16);
            editItem.setTitleColor(Color.WHITE);
            menu.addMenuItem(editItem);
            Log.i("TAG", "SwipeMenuCreator ======");
            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    context);
            // set item background
            deleteItem.setBackground(new ColorDrawable(Color.parseColor("#ff0000")));
            deleteItem.setWidth(300);
            deleteItem.setTitle("删除");
            deleteItem.setTitleSize(16);
            deleteItem.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(deleteItem);

        }
    };

    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
        Log.i("TAG", "onMenuItemClick ====== " + menu.getViewType() + " " + menu.getMenuItems().size());
        switch (index) {
            case 0:
                // The edit screen gets the chosen step and its combination. This start is not for a
                // result, so returning from it does not reload the list. Only request code 1, from
                // the add button, does.
                Intent intent = new Intent(this, WillCombinationEditActivity.class);
                intent.putExtra("data", adapter.getItemAt(position));
                intent.putExtra("comb_control_id", combination.comb_control_id);
                startActivity(intent);
                break;
            case 1:
                Log.i("TAG", "onMenuItemClick 111 ======");
                // Delete asks first; nothing is sent until the sure button is pressed.
                final DeleteConfirmDialog deleteDialog = new DeleteConfirmDialog(this,"提示");
                deleteDialog.show();
                deleteDialog.setDescText("是否删除这个联动设备？");
                deleteDialog.setCancelText(getResources().getString(R.string.cancel1));
                deleteDialog.setSureText(getResources().getString(R.string.ensure));
                deleteDialog.setSureListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is read by the swiped position when the user confirms, and its
                        // control_id is what the delete request names.
                        final CombinationSingleItem singleItem = adapter.getItemAt(position);
                        DeviceApi.deleteSingleControl(new LocalCallback() {
                            @Override
                            public void onReplyDetailed(String type, String action, String data) {
                                if(type.equals("single_control_manage")&&action.equals("delete")){
                                    BaseData result = new Gson().fromJson(data, BaseData.class);
                                    if(result.result.equals("success")){
                                        WillCombinationActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Removes the item captured before the request
                                                // rather than whatever now sits at the swiped
                                                // position.
                                                adapter.getItems().remove(singleItem);
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onReply(String type, String action) {

                            }
                        }, singleItem.control_id);
                    }
                });
                deleteDialog.setCancelListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });
                break;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, from the add button, triggers a reload, and only when it returns
        // RESULT_OK.
        switch (requestCode){
            case 1:
                if(resultCode==RESULT_OK){
                    loadCombinationControls();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right:
                Intent intent = new Intent(this, WillCombinationEditActivity.class);
                intent.putExtra("comb_control_id", combination.comb_control_id);
                startActivityForResult(intent,1);
                break;
            case R.id.will_combination_update_btn:
                // A rename is sent only when the text differs from the name the screen opened
                // with. That stored name is not updated on success, so pressing again sends the
                // same rename.
                if(!combination.comb_control_name.equals(nameEdit.getText().toString())){
                    DeviceApi.modifyCombinationControl(new LocalCallback() {
                        @Override
                        public void onReplyDetailed(String type, String action, String data) {
                            if(type.equals("combination_control_manager")&&action.equals("modify")){
                                BaseData result = new Gson().fromJson(data, BaseData.class);
                                if(result.result.equals("success")){
                                    WillCombinationActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Success only shows a toast; any other reply gives no
                                            // feedback.
                                            Toast.makeText(WillCombinationActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onReply(String type, String action) {

                        }
                    }, combination.comb_control_id, nameEdit.getText().toString());
                }

                break;
        }
    }

}
