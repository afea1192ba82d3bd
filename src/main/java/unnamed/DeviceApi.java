package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalnovia.tatacommunity.newwill.ReceiverConnectState;

import java.util.HashMap;

/**
 * The smart-home requests of the phone: the saved gateway, the SDK's start, the cloud account and
 * the gateway's requests, each sent through SocketRequests as the gateway protocol wants it.
 */
public class DeviceApi {

    /** Cloud commands: sign-in and the friend-list request (answered with 1032). */
    private static final int CMD_LOGIN = 1001;
    private static final int CMD_QUERY_FRIENDS = 1031;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("smarthome", Context.MODE_PRIVATE);
    }

    /**
     * Starts the SDK as "phone" for the signed-in account the first time, with the relay of its
     * connection state, then gives the saved gateway, or null. There is one saved gateway,
     * whatever keys the callers pass.
     */
    public static MainControlData loadMainControl(Context context, String firstKey, String secondKey) {
        if (SdkContext.appContext == null) {
            // The SDK's connection broadcasts are implicit, so their relay is registered here.
            IntentFilter filter = new IntentFilter(SdkContext.actionConnectServer);
            filter.addAction(SdkContext.actionDisconnectServer);
            filter.addAction(SdkContext.actionConnectRemoteServer);
            filter.addAction(SdkContext.actionDisconnectRemoteServer);
            context.getApplicationContext().registerReceiver(new ReceiverConnectState(), filter);
            SdkContextHolder.getInstance(context.getApplicationContext())
                    .connect(AppUtils.getLoginAccount(context), "phone");
        }
        String saved = prefs(context).getString("main_control", null);
        return saved == null ? null : new Gson().fromJson(saved, MainControlData.class);
    }

    public static void saveMainControl(MainControlData main, String controlKey, String userKey, Context context) {
        prefs(context).edit().putString("main_control", new Gson().toJson(main)).apply();
    }

    public static void saveRemoteConnectFirstFlag(Context context, String userKey, boolean first) {
        prefs(context).edit().putBoolean("remote_first_" + userKey, first).apply();
    }

    /** The cloud account: the account the SDK was started with. */
    public static String getAccount() {
        return SdkContext.deviceId;
    }

    public static void loginRemote(RemoteCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("cmd", CMD_LOGIN);
        params.put("username", getAccount());
        SocketRequests.sendRemoteRequest(params, callback);
    }

    public static void queryRecords(RemoteCallback callback, int count, int offset) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("cmd", CMD_QUERY_FRIENDS);
        params.put("username", getAccount());
        params.put("count", count);
        params.put("offset", offset);
        SocketRequests.sendRemoteRequest(params, callback);
    }

    private static HashMap<String, Object> request(String msgType, String command) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("msg_type", msgType);
        params.put("command", command);
        params.put("from_role", SdkContext.connectionMode);
        params.put("from_account", SdkContext.deviceId);
        return params;
    }

    public static void queryZigbeeNetwork(LocalCallback callback) {
        SocketRequests.sendLocalRequest(request("zigbee_network_config", "query"), callback);
    }

    public static void controlZigbeeNetwork(LocalCallback callback, boolean on) {
        HashMap<String, Object> params = request("zigbee_network_config", "control");
        params.put("func_command", on ? "on" : "off");
        SocketRequests.sendLocalRequest(params, callback);
    }
}
