/*
 * Shows the smart-home start screen: a three-column menu grid, the current host's name and
 * account, and a Zigbee join-network icon. On setup it connects to the stored local server when an
 * address is saved, registers a broadcast receiver that is given a Handler, and starts the remote
 * connection. Handler messages 3, 4 and 5 switch the header between connected and not-connected
 * states, or start a remote login through connectHost. Each onResume queries the network state to
 * refresh the icon. onStop stops the socket requests, and onDestroy unregisters the receiver,
 * disconnects and recycles the adapter's icon arrays.
 */
package com.jalnovia.tatacommunity.newwill;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.activity.TimelyUpdateReceive;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.google.gson.Gson;

import unnamed.AppUtils;
import unnamed.BaseData;
import unnamed.DeviceApi;
import unnamed.LocalCallback;
import unnamed.LogUtils;
import unnamed.MainControlData;
import unnamed.RemoteCallback;
import unnamed.SocketRequests;
import unnamed.ZigbeeNetStateData;

import xhc.smarthome.opensdk.service.SocketServer;

public class WillMainActivity extends RequestActivity implements View.OnClickListener{
    private Context context;
    private TextView titleText;
    private RecyclerView recyclerView;
    private ImageButton leftButton;
    private Button rightButton;

    private TextView hostNameView;
    private TextView hostUserView;
    private ImageView hostImage;
    private ImageView networkStateView;
    private TextView searchHostView;
    /**
     * Created once in registerTimelyReceiver and kept so onDestroy can unregister it.
     */
    private TimelyUpdateReceive receiver;

    private Gson gson = new Gson();
    /**
     * Set by handler messages and after a remote login, and passed to the host manager screen as
     * the "isConnect" extra.
     */
    private boolean connected = false;
    /**
     * Kept in a field so onDestroy can recycle its two TypedArrays.
     */
    private MenuAdapter menuAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.will_main_activity;
    }


    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        context=this;
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("智能家居");
        leftButton = (ImageButton) findViewById(R.id.btn_title_left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightButton = (Button)findViewById(R.id.btn_title_right);
        rightButton.setVisibility(View.GONE);
        hostNameView = (TextView)findViewById(R.id.will_main_host_name);
        hostUserView = (TextView)findViewById(R.id.will_main_host_user);
        searchHostView = (TextView)findViewById(R.id.will_main_search_host_tv);
        hostImage = (ImageView) findViewById(R.id.will_main_host_image);
        networkStateView = (ImageView)findViewById(R.id.will_main_network_state);
        searchHostView.setOnClickListener(this);
        networkStateView.setOnClickListener(this);
        recyclerView = (RecyclerView)findViewById(R.id.activity_list_recyclerview);
        // Three columns, so for example seven menu entries fill rows of 3, 3 and 1.
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        menuAdapter = new MenuAdapter(this);
        recyclerView.setAdapter(menuAdapter);
        //连接服务器
        MainControlData main = DeviceApi.loadMainControl(this, AppUtils.getUserId(this), AppUtils.getCommunityId(this));
        // A local connection is attempted only when stored host data has a non-empty server_ip;
        // otherwise only the remote path below runs.
        if (main != null && !TextUtils.isEmpty(main.server_ip)) {
            SocketServer.connectLocal(main.server_ip, main.server_port, main.password);
        }
        //连接主机
        registerTimelyReceiver();
        setConnectionState(false);
        // The receiver is already registered at this point, so any of its three actions broadcast
        // after the remote connection starts reach the handler.
        SocketServer.connectRemote();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the join-network icon follows the latest Zigbee
        // query reply.
        queryNetworkState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Socket requests stop whenever the screen leaves view, while the broadcast receiver stays
        // registered until onDestroy.
        SocketRequests.stopSocketServer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterTimelyReceiver();
        SocketServer.disconnect();
        if (menuAdapter != null) {
            // Recycling ends the arrays' use, so the adapter must not bind items after this point.
            menuAdapter.normalIcons.recycle();
            menuAdapter.disabledIcons.recycle();
        }
    }

    private void setConnectionState(boolean connected) {

    }



    /**
     * Creates the receiver only once and reuses it on later calls. It is registered for three
     * connection-related actions and is handed the handler, whose message codes drive the header
     * updates.
     */
    private void registerTimelyReceiver() {
        if (receiver == null) {
            receiver = new TimelyUpdateReceive(handler);
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.newwill.connect.USERROLE");
        intentFilter.addAction("com.newwill.remote.connect.USERROLE");
        intentFilter.addAction("com.newwill.remote.connect.updateui.USERROLE");
        registerReceiver(receiver, intentFilter);
    }

    private void unregisterTimelyReceiver() {
        // Unregisters only a receiver that was created; registerTimelyReceiver runs in
        // initAllMembers, so it is normally set by this point.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: {
                    // msg.obj must be a Boolean. True shows a toast and refreshes the header from
                    // stored host data; false resets the header to the not-connected placeholders.
                    boolean connect = (Boolean) msg.obj;
                    connected = connect;
                    if (connect) {
                        setConnectionState(true);
                        Toast.makeText(WillMainActivity.this,"连接成功！",Toast.LENGTH_SHORT).show();
                        refreshHostInfo();
                    } else {
                        setConnectionState(false);
                        hostImage.setImageResource(R.drawable.will_main_bg2);
                        hostNameView.setText("尚未连接主机");
                        hostUserView.setText("账号：");
                        Toast.makeText(WillMainActivity.this,"连接失败！",Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                case 4: {
                    MainControlData main = DeviceApi.loadMainControl(WillMainActivity.this, AppUtils.getUserId(WillMainActivity.this), AppUtils.getCommunityId(WillMainActivity.this));
                    // The conditions are checked left to right, so msg.obj is unboxed only when
                    // stored host data with a friendname exists. The login starts only when that
                    // value is true.
                    if (main != null && !TextUtils.isEmpty(main.friendname) && (Boolean) msg.obj) {
                        connectHost(main);
                    }
                    break;
                }

                case 5: {
                    MainControlData main = DeviceApi.loadMainControl(WillMainActivity.this, AppUtils.getUserId(WillMainActivity.this), AppUtils.getCommunityId(WillMainActivity.this));
                    // Restores the connected header from stored data without logging in. The
                    // network icon is set to off until a query or a toggle changes it.
                    if (main != null) {
                        if (!TextUtils.isEmpty(main.friendname)) {
                            connected = true;
                            hostNameView.setText(main.disname);
                            hostUserView.setText("账号："+DeviceApi.getAccount());
                            networkStateView.setImageResource(R.drawable.will_network_no);
                            hostImage.setImageResource(R.drawable.will_main_bg1);
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };
    /**
     * Asks for the Zigbee network state. The reply is parsed on the UI thread, where func_command
     * "on" shows the active icon and any other value shows the inactive one.
     */
    private void queryNetworkState(){
        DeviceApi.queryZigbeeNetwork(new LocalCallback() {
            @Override
            public void onReply(String moduleName, String method) {

            }

            @Override
            public void onReplyDetailed(String moduleName, String method, final String json) {
                if(moduleName.equals("zigbee_network_config") && method.equals("query")){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ZigbeeNetStateData data = gson.fromJson(json,ZigbeeNetStateData.class);
                            if(data.func_command.equals("on")){
                                networkStateView.setImageResource(R.drawable.will_network);
                            }else{
                                networkStateView.setImageResource(R.drawable.will_network_no);
                            }
                        }
                    });
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.will_main_network_state:
                // Sends the control request with true. The plain onReply path only shows the
                // failure toast, while the detailed reply is parsed as BaseData.
                DeviceApi.controlZigbeeNetwork(new LocalCallback() {
                    @Override
                    public void onReply(String moduleName, String method) {
                        Toast.makeText(WillMainActivity.this,"入网开关打开失败！",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onReplyDetailed(String moduleName, String method, final String json) {
                        LogUtils.verbose(TAG, "json---->"+json);
                        if (moduleName.equals("zigbee_network_config") && method.equals("control")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Gson gSon = new Gson();
                                    BaseData baseData = gSon.fromJson(json, BaseData.class);
                                    if (baseData.result.equals("success")){
                                        networkStateView.setImageResource(R.drawable.will_network);
                                    }else{
                                        networkStateView.setImageResource(R.drawable.will_network_no);
                                        Toast.makeText(WillMainActivity.this,"入网开关打开失败！",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }
                },true);
                // The icon switches to "on" at once, before any reply. A failed detailed reply shows a
                // toast and switches the icon back.
                networkStateView.setImageResource(R.drawable.will_network);
                break;
            case R.id.will_main_search_host_tv:
                Intent intent = new Intent(this, WillHostManagerActivity.class);
                intent.putExtra("isConnect", connected);
                startActivity(intent);
                break;
        }
    }
    /**
     * Reads the stored host data again. With none, the header shows the not-connected
     * placeholders; otherwise it shows the host's displayname, the account and the active network
     * icon.
     */
    public void refreshHostInfo(){
        MainControlData main = DeviceApi.loadMainControl(WillMainActivity.this, AppUtils.getUserId(WillMainActivity.this), AppUtils.getCommunityId(WillMainActivity.this));
        if (main == null) {
            hostImage.setImageResource(R.drawable.will_main_bg2);
            hostNameView.setText("尚未连接主机");
            hostUserView.setText("账号：");
        } else {
            hostNameView.setText(main.displayname);
            hostUserView.setText("账号：" + DeviceApi.getAccount());
            networkStateView.setImageResource(R.drawable.will_network);
            hostImage.setImageResource(R.drawable.will_main_bg1);

        }
    }
    /**
     * Logs in remotely. The callback marks the socket session active, sets the sender to this
     * account and the receiver to the host's friendname, then posts the header update with
     * runOnUiThread.
     */
    public void connectHost(final MainControlData main) {
        DeviceApi.loginRemote(new RemoteCallback() {
            @Override
            public void onResult(int responseCode, int msgId, String msg) {
                Log.v(TAG, "login s--->"+msg);
                SocketServer.setSessionActive(true);
                SocketServer.setFromUsername(DeviceApi.getAccount());
                SocketServer.setToUsername(main.friendname);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        connected = true;
                        hostNameView.setText(main.disname);
                        hostUserView.setText("账号："+DeviceApi.getAccount());
                        networkStateView.setImageResource(R.drawable.will_network_no);
                        hostImage.setImageResource(R.drawable.will_main_bg1);
                    }
                });
            }
        });
    }

    // 建立adapter
    class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
        /**
         * Labels and icons are parallel resource arrays indexed by adapter position. Both icon
         * arrays need at least as many entries as labels, because getItemCount uses labels.length.
         */
        private Context context;
        private LayoutInflater inflater;
        /**
         * Chooses between the normal and disabled icon sets and the container's enabled state in
         * bindItemView. It starts true and nothing here sets it false.
         */
        private boolean enabled = true;
        private String[] labels;
        private TypedArray normalIcons;
        private TypedArray disabledIcons;


        public class MenuViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout container;
            public ImageView icon;
            public TextView label;

            public MenuViewHolder(View view) {
                super(view);
                container = (RelativeLayout) view.findViewById(R.id.relativeLayout);
                icon = (ImageView) view.findViewById(R.id.image_view);
                label = (TextView) view.findViewById(R.id.text_view);
            }
        }

        public MenuAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            labels = this.context.getResources().getStringArray(R.array.will_main_menu);
            normalIcons = this.context.getResources().obtainTypedArray(R.array.will_main_menu_icon_normal);
            disabledIcons = this.context.getResources().obtainTypedArray(R.array.will_main_menu_icon_unenable);
        }
        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            return createItemHolder(viewGroup, position);
        }
        public MenuViewHolder createItemHolder(ViewGroup viewGroup, int position) {
            View view = inflater.inflate(R.layout.will_main_list_item, viewGroup, false);
            MenuViewHolder holder = new MenuViewHolder(view);
            return holder;
        }
        @Override
        public void onBindViewHolder(MenuViewHolder holder, int position) {
            bindItemView(holder, position);
        }
        public void bindItemView(MenuViewHolder holder, final int position) {
            holder.label.setText(labels[position]);
            if (enabled) {
                // getResourceId returns -1 when the entry is missing or is not a resource.
                holder.icon.setImageResource(normalIcons.getResourceId(position, -1));
                holder.container.setEnabled(true);
            } else {
                holder.icon.setImageResource(disabledIcons.getResourceId(position, -1));
                holder.container.setEnabled(false);
            }
            // A new listener is set on each bind and captures that position. Positions 0 to 6 open
            // fixed screens, and any later position does nothing.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(position==0){
                        WillShortcutListActivity.start(WillMainActivity.this);
                    }else if(position==1){
                        WillMyHomeActivity.start(WillMainActivity.this);
                    }else if(position==2){
                        // Entry 2 is started with a plain Intent, while the other entries use each
                        // screen's static start helper.
                        startActivity(new Intent(context, WillEquipManagerActivity.class));
                    }else if(position==3){
                        WillSafetyManagerActivity.start(WillMainActivity.this);
                    }else if(position==4){
                        WillScenceManagerActivity.start(WillMainActivity.this);
                    }else if(position==5){
                        WillLinkageActivity.start(WillMainActivity.this);
                    }else if(position==6){
                        WillTantouManagerListActivity.start(WillMainActivity.this);
                    }
                }
            });
        }
        @Override
        public int getItemCount() {
            return labels.length;
        }
    }
}
