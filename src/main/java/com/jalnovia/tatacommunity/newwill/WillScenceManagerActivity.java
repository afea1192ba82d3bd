/*
 * Shows the stored scenes in a three-column grid and lets the user add, trigger, edit and delete
 * them through DeviceApi requests. Each request takes a LocalCallback whose onReplyDetailed checks
 * the module and action pair of the reply, parses the JSON with Gson and, on a "success" result,
 * posts the adapter change to the UI thread. Adding and deleting change the adapter's own list in
 * place without asking the device again. Coming back from the settings screen under request code
 * 200 reloads the whole list through loadScenes.
 */
package com.jalnovia.tatacommunity.newwill;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceApi;
import unnamed.EditOneDialog;
import unnamed.LocalCallback;
import unnamed.ModifyBottomDialog;
import unnamed.SceneAdapter;
import unnamed.SceneData;
import unnamed.SceneDeleteData;
import unnamed.SceneModifyByNameData;
import unnamed.SceneSearchData;
import unnamed.SceneSearchItemData;

/**
 * Acts as the click listener for the add icon in the title bar and as the adapter's SceneListener,
 * so grid taps and long presses come back to onSceneChecked and onSceneLongClick.
 */
public class WillScenceManagerActivity extends RequestActivity implements View.OnClickListener, SceneAdapter.SceneListener {

    private TextView titleText;
    private ImageButton backButton;
    private Button rightButton;
    private RecyclerView recyclerView;
    private SceneAdapter adapter;
    private List<String> items = new ArrayList<>();
    private ImageView rightImage;

    /**
     * Launches the screen with scene-transition options built from the calling activity;
     * ActivityCompat starts it without the transition where the platform lacks support.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity, WillScenceManagerActivity.class);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }

    @Override
    public int getContentViewId() {
        return R.layout.will_shortcut_list_activity;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        initViews();
        recyclerView = (RecyclerView)findViewById(R.id.will_shortcut_recyclerview);
        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator(LayoutTransition.APPEARING, transition.getAnimator(LayoutTransition.APPEARING));
        transition.setAnimator(LayoutTransition.CHANGE_APPEARING, transition.getAnimator(LayoutTransition.CHANGE_APPEARING));
        transition.setAnimator(LayoutTransition.DISAPPEARING, transition.getAnimator(LayoutTransition.DISAPPEARING));
        transition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, transition.getAnimator(LayoutTransition.CHANGE_DISAPPEARING));

        // Three cells per row, so five scenes fill a row of three and a row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);

        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new SceneAdapter(this);
        // The listener must be set on the adapter before it is attached and before loadScenes
        // fills it, so the very first cells already report taps.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        loadScenes();
    }

    /**
     * Queries every scene and replaces the adapter's items with the reply's scene list. A reply
     * with a non-success result or without scenes leaves the grid as it was. It runs once at start
     * and again whenever the settings screen returns.
     */
    private void loadScenes(){
        DeviceApi.querySceneInfo(new LocalCallback() {
            @Override
            public void onReply(String module, String action) {

            }

            @Override
            public void onReplyDetailed(String module, String action, String replyJsonStr) {
                // Only the scene_info/query pair is handled; a reply for any other module or
                // action reaching this callback is ignored.
                if(module.equals("scene_info") && action.equals("query")){
                    Gson gson = new Gson();
                    final SceneSearchData searchData = gson.fromJson(replyJsonStr,SceneSearchData.class);
                    Log.v(TAG,"scenceSearchData---->" + searchData.toString());
                    if(searchData.result.equals("success")){
                        if(searchData.scenes!=null){
                            // The adapter is changed only inside runOnUiThread, so views are
                            // touched on the UI thread whichever thread delivers the reply.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.setItems(searchData.scenes);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets the title, makes the back arrow finish the activity, hides the text button on the right
     * and shows the add icon in its place, whose clicks reach onClick with the img_right id.
     */
    public void initViews(){
        titleText = (TextView)findViewById(R.id.title_text);
        titleText.setText("场景管理");

        backButton = (ImageButton)findViewById(R.id.btn_title_left);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WillScenceManagerActivity.this.finish();
            }
        });

        rightButton = (Button) findViewById(R.id.btn_title_right);
        rightButton.setVisibility(View.GONE);

        rightImage = (ImageView)findViewById(R.id.img_right);
        rightImage.setImageResource(R.drawable.icon_add_convenience);
        rightImage.setOnClickListener(this);
        // Clearing the background leaves only the icon drawable visible.
        rightImage.setBackgroundDrawable(null);
        rightImage.setVisibility(View.VISIBLE);
    }

    /**
     * Only the add icon is handled: it opens a one-field dialog whose confirm button sends the
     * entered name to addScene.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_right:
                final EditOneDialog dialog = new EditOneDialog(this);
                dialog.show();
                dialog.setTitleText(getResources().getString(R.string.add_scence));
                dialog.setCancelText(getResources().getString(R.string.cancel1));
                dialog.setSureText(getResources().getString(R.string.ensure));
                dialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed first; its input text is still read afterwards
                        // as the last argument of addScene.
                        dialog.dismiss();
                        DeviceApi.addScene(new LocalCallback() {
                            @Override
                            public void onReply(String module, String action) {

                            }

                            @Override
                            public void onReplyDetailed(String module, String action, String replyJsonStr) {
                                if(module.equals("scene_info") && action.equals("add")){
                                    Gson gson = new Gson();
                                    final SceneData addResult = gson.fromJson(replyJsonStr,SceneData.class);
                                    if(addResult.result.equals("success")){
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The new cell is built from the value and name
                                                // echoed in the reply, not from the typed text, and
                                                // appended without a reload; for example, five cells
                                                // become six, with the new one at index 5 ending the
                                                // second row.
                                                SceneSearchItemData itemData = new SceneSearchItemData();
                                                itemData.scene_value = addResult.scene_value;
                                                itemData.scene_name = addResult.scene_name;
                                                adapter.getItems().add(itemData);
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                }
                            }
                        },dialog.getInputText());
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
    public void onSceneChecked(final SceneSearchItemData scene, int position) {
        DeviceApi.controlScene(new LocalCallback() {
            @Override
            public void onReply(String module, String action) {

            }

            @Override
            public void onReplyDetailed(String module, String action, String replyJsonStr) {
                if(module.equals("scene_info") && action.equals("control")){
                    Gson gson = new Gson();
                    SceneModifyByNameData sceneModifyByNameData = gson.fromJson(replyJsonStr,SceneModifyByNameData.class);
                    if(sceneModifyByNameData.result.equals("success")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(WillScenceManagerActivity.this,"控制成功",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        },scene.scene_value,scene.scene_name);
    }

    @Override
    public boolean onSceneLongClick(final SceneSearchItemData item, final int position) {
        Log.v(TAG,"OnLongClick---->" + item.toString());
        // built-in scenes (values below 8) cannot be edited or deleted
        if(item.scene_value<8){
            return false;
        }
        ModifyBottomDialog dialog = new ModifyBottomDialog(this, new ModifyBottomDialog.OnModifyListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onDelete() {
                // Deletes by scene name. The long-pressed item itself is removed locally
                // only after a success reply, with no reload.
                DeviceApi.deleteScene(new LocalCallback() {
                    @Override
                    public void onReply(String module, String action) {

                    }

                    @Override
                    public void onReplyDetailed(String module, String action, String replyJsonStr) {
                        if(module.equals("scene_info") && action.equals("delete")){
                            Gson gson = new Gson();
                            SceneDeleteData sceneDeleteData = gson.fromJson(replyJsonStr,SceneDeleteData.class);
                            if(sceneDeleteData.result.equals("success")){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Removes the captured item object from the adapter's list
                                        // rather than the position passed in, then refreshes the
                                        // grid.
                                        adapter.getItems().remove(item);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }
                },item.scene_name);
            }

            @Override
            public void onModify() {
                Intent intent = new Intent(WillScenceManagerActivity.this,WillScenceSettingActivity.class);
                intent.putExtra("data",item);
                startActivityForResult(intent,200);
            }
        });
        dialog.show();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 200:
                loadScenes();
                break;
        }
    }
}
