/*
 * Shows the user's rooms as pages of a swipeable pager, with one device-management fragment per
 * room stacked in a container under it. Rooms come from a gateway query; when none come back,
 * three default rooms are shown locally and also created on the gateway. Page selection goes
 * through onClick(int, boolean), which builds a room's fragment on first visit, hides every
 * fragment and shows the chosen one. Room edit, add and delete arrive from the pager adapter's
 * menu: edit and add return through onActivityResult with request codes 100 and 200, and delete
 * changes the pages once the gateway confirms. Each of these paths updates both the adapter's room
 * list and rooms.
 */
package com.jalnovia.tatacommunity.newwill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.bezierviewpager.BezierRoundView;
import com.bezierviewpager.vPage.BezierViewPager;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DeviceManagerFragment;
import unnamed.DeviceApi;
import unnamed.EquipDeleteDialog;
import unnamed.LocalCallback;
import unnamed.RoomPagerAdapter;
import unnamed.RoomSearchData;
import unnamed.RoomSearchItemData;
import unnamed.RoomTypeData;

public class WillEquipManagerActivity extends FragmentActivity implements RoomPagerAdapter.RoomPagerListener,View.OnClickListener {

    public static final String TAG=WillEquipManagerActivity.class.getSimpleName();

     private TextView titleText;
    private ImageButton leftButton;
    private Button rightButton;
    private BezierViewPager viewPager;
    /**
     * Keys are pager positions. An entry is created the first time a position is handled in
     * onClick(int, boolean); deleting a room drops the entries from its position on.
     */
    private Map<Integer, DeviceManagerFragment> pageFragments = new HashMap<>(); //按页面位置缓存的Fragment
    /**
     * Last selected page index. onClick compares it with the new position to pick the slide
     * direction, and onResume reloads the fragment at this index.
     */
    private int prePosition = 0;
    private BezierRoundView roundView;
    public ImageView rightImage;
    private RoomPagerAdapter pagerAdapter;
    /**
     * Null until the room query answers or the default rooms are shown. It is handed to every new
     * DeviceManagerFragment, and each add, edit or delete updates it alongside the adapter's list.
     */
    private List<RoomSearchItemData> rooms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.will_equip_manager_activity);
        titleText=(TextView)findViewById(R.id.title_text);
        titleText.setText("智能管理");
        leftButton=(ImageButton)findViewById(R.id.btn_title_left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WillEquipManagerActivity.this.finish();
            }
        });
        rightButton=(Button)findViewById(R.id.btn_title_right);
        rightButton.setVisibility(View.GONE);
        roundView = (BezierRoundView) findViewById(R.id.bezRound);
        pagerAdapter = new RoomPagerAdapter(getApplicationContext());
        pagerAdapter.setListener(this);
        loadRooms();

         viewPager = (BezierViewPager) findViewById(R.id.view_page);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.a(0.14f);
        viewPager.setPageMargin(60);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reuse the adapter's page handler with isUserAction true; prePosition is
                // updated only afterwards so onClick still sees the previous page when choosing
                // the animation.
                WillEquipManagerActivity.this.onClick(position, true);

                prePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setupRightImage();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the first resume after onCreate, when no fragment has been created yet; on later
        // resumes the last selected page reloads its data.
        if(pageFragments.size()>0&&pageFragments.size()>prePosition){
            Log.v(WillEquipManagerActivity.TAG,"onResume=====================");
            pageFragments.get(prePosition).loadData();
        }
    }

    public void setupRightImage(){
        rightImage=(ImageView)findViewById(R.id.img_right);
        rightImage.setImageResource(R.drawable.icon_add_convenience);
        rightImage.setOnClickListener(this);
        rightImage.setBackgroundDrawable(null);
        rightImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(int position, boolean isUserAction) {
        Log.i("TAG", "position = " + position + " mPrePosition = " + prePosition);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Moving to the same or a later page slides left; going from prePosition 2 to position 1
        // uses the right_in/right_out pair.
        if (prePosition <= position) {
            fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.left_out);
        } else {
            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.right_out);
        }

        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragmentTransaction.hide(fragment);
            }
        }
        DeviceManagerFragment targetFragment;

        if (!pageFragments.containsKey(position)) {
            DeviceManagerFragment fragment = DeviceManagerFragment.newInstance(position,pagerAdapter.getRoomList().get(position),rooms);
            fragmentTransaction.add(R.id.fragment_fl, fragment, position + "");
            fragmentTransaction.hide(fragment);
            pageFragments.put(position, fragment);
        }

        if ((position == viewPager.getCurrentItem() && isUserAction) || (position == 0)) {
            targetFragment = pageFragments.get(position);
            fragmentTransaction.show(targetFragment);
            targetFragment.onUserVisibleChanged(true, position);
        }
        // Hides, the add and the show are applied together in this single commit.
        fragmentTransaction.commit();

    }

    @Override
    public void setPagingLocked(boolean locked) {
        viewPager.setNoScroll(locked);
    }

    @Override
    public void onRoomMenuSelected(final int position,int type) {
        switch (type){
            case 1:
                Intent intent1=new Intent(WillEquipManagerActivity.this,WillAddRoomActivity.class);
                intent1.putExtra("data",(Serializable) pagerAdapter.getRoomList().get(position));
                intent1.putExtra("position",position);
                startActivityForResult(intent1,100);
                break;
            case 2:
                Intent intent2=new Intent(WillEquipManagerActivity.this,WillAddRoomActivity.class);
                startActivityForResult(intent2,200);
                break;
            case 3:
                final EquipDeleteDialog dialog=new EquipDeleteDialog(WillEquipManagerActivity.this,"提示");
                dialog.show();;
                dialog.setCancelText("取消");
                dialog.setSureText("确定");
                dialog.setDes1Text("是否删除这个房间？");
                dialog.setDes2Text("注意：删除房间清空本房间内所有设备信息，包括快捷方式");
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The server call identifies the room by room_name; the page goes when the
                        // gateway answers.
                        DeviceApi.deleteRoom(new LocalCallback() {
                            @Override
                            public void onReply(String jsonHead, String order) {

                            }

                            @Override
                            public void onReplyDetailed(String jsonHead, String order, String jsonBody) {
                                if(jsonHead.equals("room_manager")&&order.equals("delete")){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // position was captured when the menu was chosen, so
                                            // both lists drop the same index.
                                            pagerAdapter.getRoomList().remove(position);
                                            rooms.remove(position);
                                            // The pages from the deleted one on hold other rooms now: their fragments go.
                                            for (int i = position; pageFragments.containsKey(i); i++) {
                                                getSupportFragmentManager().beginTransaction().remove(pageFragments.remove(i)).commit();
                                            }
                                            pagerAdapter.notifyDataSetChanged();
                                            // A limit of size minus one keeps every page alive;
                                            // with 4 rooms left the limit is 3.
                                            viewPager.setOffscreenPageLimit(rooms.size() - 1);
                                            roundView.setRoundCount(rooms.size());
                                            roundView.invalidate();
                                            roundView.a(viewPager);
                                            viewPager.setNoScroll(true);
                                        }
                                    });

                                }
                            }
                        },pagerAdapter.getRoomList().get(position).room_name);
                    }
                });
                break;

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_right:
                WillEquipClassListActivity.start(WillEquipManagerActivity.this);
                break;
        }

    }

    /**
     * Only a reply with head room_manager and order query is used. Its body is parsed with Gson,
     * and the views are touched on the UI thread. An empty or missing room list shows the defaults
     * and starts creating them on the gateway.
     */
    public void loadRooms(){

        DeviceApi.queryRoomManager(new LocalCallback() {
            @Override
            public void onReply(String jsonHead, String order) {

            }

            @Override
            public void onReplyDetailed(final String jsonHead, final String order, final String jsonBody) {
                if(jsonHead.equals("room_manager")&&order.equals("query")){
                    final RoomSearchData roomSearchData= new Gson().fromJson(jsonBody,RoomSearchData.class);
                    Log.v(WillEquipManagerActivity.TAG,"houseSearchData.rooms----------->"+roomSearchData.rooms);
                    WillEquipManagerActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(roomSearchData.rooms!=null&&!roomSearchData.rooms.isEmpty()){

                                rooms=roomSearchData.rooms;
                                // Same sizing rule as after a delete: every room page stays
                                // loaded.
                                viewPager.setOffscreenPageLimit(rooms.size()-1);
                                pagerAdapter.setRoomList(roomSearchData.rooms);
                                roundView.setRoundCount(rooms.size());
                                roundView.invalidate();
                                roundView.a(viewPager);

                            }else{
                                showDefaultRooms(0,"");
                                loadRoomClasses();

                            }

                        }
                    });

                }



}     },"");
    }

    /**
     * Builds three fixed rooms sharing the given type and class id (called here with 0 and an
     * empty id) and sets them as both the adapter's list and rooms.
     */
    public void showDefaultRooms(int roomtype,String room_class_id){
        List<RoomSearchItemData> roomSearchItemDataList=new ArrayList<>();
        roomSearchItemDataList.add(new RoomSearchItemData("厨房","",roomtype,room_class_id));
        roomSearchItemDataList.add(new RoomSearchItemData("客厅","",roomtype,room_class_id));
        roomSearchItemDataList.add(new RoomSearchItemData("卧室","",roomtype,room_class_id));
        pagerAdapter.setRoomList(roomSearchItemDataList);
        rooms=roomSearchItemDataList;
        rooms=roomSearchItemDataList;
        viewPager.setOffscreenPageLimit(roomSearchItemDataList.size()-1);
        roundView.setRoundCount(rooms.size());
        roundView.a(viewPager);
    }

    /**
     * Creates the three default rooms on the gateway, using the room_class_type of the first
     * returned class or 0 when the class list is empty. No view is touched here, so the reply is
     * handled on the callback's thread.
     */
    public void loadRoomClasses() {
        DeviceApi.queryRoomClassInfo(new LocalCallback() {
            @Override
            public void onReply(String jsonHead, String order) {
            }

            @Override
            public void onReplyDetailed(String jsonHead, String order, String jsonBody) {
                if (jsonHead.equals("room_class_info") && order.equals("query")) {
                    final RoomTypeData roomTypeData = new Gson().fromJson(jsonBody, RoomTypeData.class);
                    if(roomTypeData.room_class!=null&&!roomTypeData.room_class.isEmpty()) {
                        addRoom("厨房", "", roomTypeData.room_class.get(0).room_class_type);
                        addRoom("客厅","", roomTypeData.room_class.get(0).room_class_type);
                        addRoom("卧室", "",roomTypeData.room_class.get(0).room_class_type);
                    }else{
                        addRoom("厨房",  "",0);
                        addRoom("客厅",  "",0);
                        addRoom("卧室",  "",0);
                    }

                }
            }
        });
    }

    /**
     * Sends one add request; a matching reply is only logged, and the pages already shown are not
     * refreshed.
     */
    public void addRoom(String room_name,String room_class_id,int room_class_type){
        DeviceApi.addRoom(new LocalCallback() {
            @Override
            public void onReply(String jsonHead, String order) {

            }

            @Override
            public void onReplyDetailed(String jsonHead, String order, String jsonBody) {
                if (jsonHead.equals("room_manager") && order.equals("add")) {

                    Log.v(WillEquipManagerActivity.TAG,"添加成功=====================");

                }
            }
        },room_name,room_class_id,room_class_type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if(data!=null) {
                    RoomSearchItemData roomSearchItemData = (RoomSearchItemData) data.getSerializableExtra("data");
                    // The index echoes what onRoomMenuSelected sent, and falls back to 0 if the
                    // extra is absent.
                    int position = data.getIntExtra("position", 0);
                    pagerAdapter.getRoomList().set(position, roomSearchItemData);
                    rooms.set(position, roomSearchItemData);
                    pagerAdapter.notifyDataSetChanged();
                    viewPager.setNoScroll(true);
                }

                break;
            case 200:
                if(data!=null) {
                    RoomSearchItemData roomSearchItemData = (RoomSearchItemData) data.getSerializableExtra("data");
                    // The new room is appended, then the offscreen limit and the indicator count
                    // grow by one page to match.
                    rooms.add(roomSearchItemData);
                    viewPager.setOffscreenPageLimit(rooms.size() - 1);
                    pagerAdapter.addRoom(roomSearchItemData);
                    roundView.setRoundCount(rooms.size());
                    roundView.invalidate();
                    roundView.a(viewPager);
                    viewPager.setNoScroll(true);
                }
                break;
        }
    }

}
