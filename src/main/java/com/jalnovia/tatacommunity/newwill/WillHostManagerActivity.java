/*
 * Lets the user choose which home host to control, merging two sources into hostList: hosts found
 * by a local socket search, which carry server_ip, and remote friends from the account's record
 * query. A Handler created with the activity receives search hits as message 11 from the socket
 * callback and is also handed to TimelyUpdateReceive, registered for two USERROLE actions;
 * messages 3 and 4 carry a boolean. Tapping a local host opens a gesture lock and connects locally
 * with the returned password in onActivityResult. Tapping an online remote host saves it and logs
 * in through connectHost. selectedHost holds the tapped entry and is read by the handler,
 * connectHost and onActivityResult.
 */
package com.jalnovia.tatacommunity.newwill;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.activity.TimelyUpdateReceive;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.DeviceApi;
import unnamed.JsonListener;
import unnamed.MainControlData;
import unnamed.RemoteCallback;
import unnamed.UsersData;

import xhc.smarthome.opensdk.service.SocketServer;

public class WillHostManagerActivity extends RequestActivity {


    private TextView titleText;
    private RecyclerView recyclerView;
    private ImageButton leftButton;
    private TextView hostNameText, hostUserText;
    private ImageView hostImage;
    private Button rightButton;
    private TimelyUpdateReceive receiver;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Search hits are inserted at the front and remote friends appended at the end, and the
     * adapter renders this list directly.
     */
    private List<MainControlData> hostList = new ArrayList<>();
    /**
     * The last friend list added to hostList, kept so a refresh can take exactly those entries out
     * before adding the new ones.
     */
    private List<MainControlData> friendList = new ArrayList<>();
    private HostListAdapter adapter;
    /**
     * Null until a row is tapped; message 3 and message 4 both skip their host-specific steps
     * while it is null.
     */
    MainControlData selectedHost = null;

    @Override
    public int getContentViewId() {
        return R.layout.will_host_manager_activity;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        hostImage = (ImageView) findViewById(R.id.will_main_host_image);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.will_host_manager_swiperefresh);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("主机管理");
        leftButton = (ImageButton) findViewById(R.id.btn_title_left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WillHostManagerActivity.this.finish();
            }
        });
        rightButton = (Button) findViewById(R.id.btn_title_right);
        rightButton.setVisibility(View.GONE);

        hostNameText = (TextView) findViewById(R.id.will_host_manager_host_name);
        hostUserText = (TextView) findViewById(R.id.will_host_manager_host_user);
        recyclerView = (RecyclerView) findViewById(R.id.activity_list_recyclerview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new HostListAdapter(this);
        recyclerView.setAdapter(adapter);
        registerUpdateReceiver();
         // Without the isConnect extra the header starts as not connected.
         boolean connected = getIntent().getBooleanExtra("isConnect", false);
        showHostStatus(connected);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.v(TAG, "onRefresh.............");
                startSocketListening();
                loadFriends();
            }
        });
        // The spinner is shown until a search hit, a message 3, or a friend list with cmd 1032
        // turns it off.
        refreshLayout.setRefreshing(true);
        SocketServer.connectRemote();
        loadFriends();
        startSocketListening();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    // On success the header shows the selected host's displayname, the name field
                    // used for local hosts; on failure it resets to the not-connected text and
                    // image. Either way the spinner stops.
                    boolean result = (boolean) msg.obj;
                    if (result) {

                        Toast.makeText(WillHostManagerActivity.this, "连接成功！", Toast.LENGTH_SHORT).show();
                        if (selectedHost != null) {
                            hostNameText.setText(selectedHost.displayname);
                            hostUserText.setText("账号：" + DeviceApi.getAccount());
                            hostImage.setImageResource(R.drawable.will_main_bg1);
                        }
                    } else {
                        hostNameText.setText("尚未连接主机");
                        hostUserText.setText("账号：");
                        hostImage.setImageResource(R.drawable.will_main_bg2);
                        Toast.makeText(WillHostManagerActivity.this, "连接失败！", Toast.LENGTH_SHORT).show();
                    }
                    WillHostManagerActivity.this.refreshLayout.setRefreshing(false);
                    break;

                case 4:
                    boolean res = (boolean) msg.obj;
                    // A true value with a host selected starts the remote login in connectHost.
                    if (res && selectedHost != null) {

                        connectHost(selectedHost);
                    }
                    break;

                case 11:
                    String result2 = (String) msg.obj;
                    refreshLayout.setRefreshing(false);
                    // A host whose IP and port are already listed only produces a toast, and the
                    // return skips the list update. Parse failures are caught and leave the list
                    // unchanged.
                    if (!TextUtils.isEmpty(result2.toString())) {
                        try {
                            MainControlData data = new Gson().fromJson(result2.toString(), MainControlData.class);
                            if(isDuplicateHost(data)){
                                Toast.makeText(WillHostManagerActivity.this, "没有其他主机！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Log.v(TAG, "搜索----->" + result2);
                            hostList.add(0,data);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                    }

                    break;
            }
        }
    };

   /**
    * Each JSON found by the search is turned into text and sent as message 11, so the list is
    * changed only on the handler's thread. The callback is set again on every pull-to-refresh
    * before the search restarts.
    */
   public void startSocketListening(){
        SocketServer.setSearchCallback(new JsonListener() {
            @Override
            public void onJson(final JSONObject jsonObject) {
                Log.v(TAG, "jsonObject----->" + jsonObject);
                Log.v(TAG, "jsonObject.toString()----->" + jsonObject.toString());
                Message hmsg = Message.obtain();
                hmsg.what = 11;
                hmsg.obj = jsonObject.toString();
                handler.sendMessage(hmsg);
            }
        });
        SocketServer.startSearch();
        }

    /**
     * Logs in remotely, marks the socket session active with this account as sender, and clears
     * the first-connect flag stored under the user key. It then queries records with arguments 100
     * and 0. Only a reply with cmd 1032 replaces the friend part of hostList and stops the
     * spinner; any other reply leaves both unchanged.
     */
    public void loadFriends(){
        DeviceApi.loginRemote(new RemoteCallback() {
            @Override
            public void onResult(int flag1, int flag2, String result) {
                SocketServer.setSessionActive(true);
                SocketServer.setFromUsername(DeviceApi.getAccount());

                DeviceApi.saveRemoteConnectFirstFlag(WillHostManagerActivity.this, AppUtils.getUserKey(WillHostManagerActivity.this), false);
                DeviceApi.queryRecords(new RemoteCallback() {
                    @Override
                    public void onResult(int flag1, int flag2, String s) {

                        Log.v(TAG, "searchUsers  s--->" + s);
                        final UsersData usersData= new Gson().fromJson(s,UsersData.class);
                        if (usersData.cmd.equals("1032")) {
                            Log.v(TAG, "searchUsers  usersData.friendlist--->" + usersData.friendlist.toString());
                            WillHostManagerActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshLayout.setRefreshing(false);
                                    hostList.removeAll(friendList);
                                    friendList = usersData.friendlist;
                                    hostList.addAll(friendList);
                                    adapter.notifyDataSetChanged();
                                }
                            });

                        }
                    }
                }, 100, 0);

            }
        });
    }


    /**
     * After remote login this calls SocketServer.setToUsername with the host's friendname. The header then
     * shows selectedHost's disname, not the argument's, and the USERROLE update action is
     * broadcast.
     */
    public void connectHost(final MainControlData host) {
        DeviceApi.loginRemote(new RemoteCallback() {
            @Override
            public void onResult(int flag1, int flag2, String s) {
                Log.v(TAG, "login s--->" + s);
                SocketServer.setSessionActive(true);
                SocketServer.setFromUsername(DeviceApi.getAccount());
                SocketServer.setToUsername(host.friendname);
                WillHostManagerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hostNameText.setText(selectedHost.disname);
                        hostUserText.setText("账号：" + DeviceApi.getAccount());
                        hostImage.setImageResource(R.drawable.will_main_bg1);
                        WillHostManagerActivity.this.sendBroadcast(new Intent().setAction("com.newwill.remote.connect.updateui.USERROLE"));
                    }
                });

            }
        });
    }


    class HostListAdapter extends RecyclerView.Adapter {

        private Context context;
        private LayoutInflater inflater;
        private boolean enabled = true;

        public HostListAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public HostListAdapter.HostViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return createItemHolder(viewGroup, viewType);
        }

        public HostListAdapter.HostViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.will_host_manager_list_item, parent, false);
            HostListAdapter.HostViewHolder holder = new HostListAdapter.HostViewHolder(view);
            return holder;
        }

        public void bindHost(final HostListAdapter.HostViewHolder holder, int position) {
            // A non-empty server_ip marks a local search hit, shown by displayname and IP. Other
            // entries are remote friends, shown by disname, with online value "0" labelled online
            // and anything else offline.
            final MainControlData host = hostList.get(position);
            if (!TextUtils.isEmpty(host.server_ip)) {
                holder.nameText.setText(host.displayname);
                holder.stateText.setText("ip：" + host.server_ip);
            } else {
                holder.nameText.setText(host.disname);
                holder.stateText.setText("状态：" + (host.online.equals("0") ? "在线" : "离线"));
            }
            holder.imageView.setImageResource(R.drawable.btn_afgl);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Set before either branch, so onActivityResult and connectHost find the
                    // tapped host.
                    selectedHost = host;
                    if (!TextUtils.isEmpty(host.server_ip)) {
                        Intent intent = new Intent(WillHostManagerActivity.this,GestureLockActivity.class);
                        // Request 100 is completed in onActivityResult, which acts only when the
                        // gesture screen returns result code 200.
                        startActivityForResult(intent, 100);
                    } else {
                        if (host.online.equals("0")) {
                            DeviceApi.saveMainControl(selectedHost, AppUtils.getControlKey(WillHostManagerActivity.this), AppUtils.getUserKey(WillHostManagerActivity.this),WillHostManagerActivity.this);
                            connectHost(host);
                        } else {
                            Toast.makeText(WillHostManagerActivity.this, "主机离线！", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            });
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindHost((HostViewHolder) viewHolder, position);

        }

        @Override
        public int getItemCount() {
            return hostList.size();
        }

        public class HostViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout itemLayout;
            public ImageView imageView;
            public TextView nameText;
            public TextView stateText;

            public HostViewHolder(View view) {
                super(view);
                this.itemLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
                this.imageView = (ImageView) view.findViewById(R.id.will_host_manager_item_image_view);
                this.nameText = (TextView) view.findViewById(R.id.will_host_manager_item_name);
                this.stateText = (TextView) view.findViewById(R.id.will_host_manager_item_state);
            }
        }
    }

    private boolean isDuplicateHost(MainControlData data){
        for(MainControlData host:hostList){
            // Only entries with a server_ip can match, so friend entries never count as
            // duplicates; both the IP and the port must be equal.
            if(host.server_ip != null && host.server_ip.equals(data.server_ip)&&host.server_port==data.server_port){
                return true;
            }
        }
        return false;
    }

    /**
     * When connected, the header shows the stored main control's name, using displayname if it has
     * a server_ip and disname otherwise, and the image is left as is. If nothing is stored, the
     * header is not changed.
     */
    public void showHostStatus(boolean isConnect) {
        if (isConnect) {
            MainControlData mainControl = DeviceApi.loadMainControl(this, AppUtils.getControlKey(this), AppUtils.getUserKey(this));
            if (mainControl != null) {
                if (!TextUtils.isEmpty(mainControl.server_ip)) {
                    hostNameText.setText(mainControl.displayname);
                } else {
                    hostNameText.setText(mainControl.disname);
                }

                hostUserText.setText("账号：" + DeviceApi.getAccount());
            }
        } else {
            hostNameText.setText("尚未连接主机");
            hostUserText.setText("账号：");
            hostImage.setImageResource(R.drawable.will_main_bg2);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterUpdateReceiver();
    }

    /**
     * The receiver is created once and passes handler on, so broadcasts for either action end up
     * in handleMessage.
     */
    private void registerUpdateReceiver() {
        if (receiver == null) {
            receiver = new TimelyUpdateReceive(handler);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.newwill.connect.USERROLE");
        filter.addAction("com.newwill.remote.connect.USERROLE");
        registerReceiver(receiver, filter);
    }

    /**
     * Unregisters only a receiver that was created; registerUpdateReceiver runs once in
     * initAllMembers.
     */
    private void unregisterUpdateReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == 200) {
                    selectedHost.password = data.getStringExtra("password");
                    DeviceApi.saveMainControl(selectedHost, AppUtils.getControlKey(this), AppUtils.getUserKey(this), this);
                    SocketServer.connectLocal(selectedHost.server_ip, selectedHost.server_port, selectedHost.password);
                }
                break;
        }
    }
}
