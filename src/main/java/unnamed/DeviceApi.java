package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalnovia.tatacommunity.newwill.ReceiverConnectState;
import com.jalnovia.tatacommunity.newwill.ReceiverData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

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
     * connection state and the gateway's pushes, then gives the saved gateway, or null. There is one saved gateway,
     * whatever keys the callers pass.
     */
    public static MainControlData loadMainControl(Context context, String firstKey, String secondKey) {
        if (SdkContext.appContext == null) {
            // The SDK's broadcasts are implicit, so their receivers are registered here.
            IntentFilter filter = new IntentFilter(SdkContext.actionConnectServer);
            filter.addAction(SdkContext.actionDisconnectServer);
            filter.addAction(SdkContext.actionConnectRemoteServer);
            filter.addAction(SdkContext.actionDisconnectRemoteServer);
            context.getApplicationContext().registerReceiver(new ReceiverConnectState(), filter);
            context.getApplicationContext().registerReceiver(new ReceiverData(),
                    new IntentFilter(SdkContext.actionUpdate));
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
        send(callback, "zigbee_network_config", "query");
    }

    public static void controlZigbeeNetwork(LocalCallback callback, boolean on) {
        send(callback, "zigbee_network_config", "control", "func_command", on ? "on" : "off");
    }

    /** A request of the given type with the fields of a data object and then the given pairs. */
    private static void sendWith(LocalCallback callback, String msgType, String command, Object data, Object... pairs) {
        HashMap<String, Object> params = request(msgType, command);
        if (data != null) {
            try {
                JSONObject fields = new JSONObject(new Gson().toJson(data));
                for (java.util.Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, fields.get(key));
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        for (int i = 0; i < pairs.length; i += 2) {
            params.put((String) pairs[i], pairs[i + 1]);
        }
        SocketRequests.sendLocalRequest(params, callback);
    }

    static void send(LocalCallback callback, String msgType, String command, Object... pairs) {
        sendWith(callback, msgType, command, null, pairs);
    }

    /** Whether the activity of the given simple name is on top of this app's task. */
    public static boolean isTopActivity(Context context, String simpleName) {
        List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        return !tasks.isEmpty() && tasks.get(0).topActivity != null
                && tasks.get(0).topActivity.getClassName().endsWith("." + simpleName);
    }

    /** The actions a device of the class can take: on first, then off. */
    public static List<ActionData> getControlFunctions(String devClassType) {
        List<ActionData> actions = new ArrayList<ActionData>();
        actions.add(action("开", "on", "100"));
        actions.add(action("关", "off", "0"));
        return actions;
    }

    private static ActionData action(String name, String command, String value) {
        ActionData action = new ActionData();
        action.func_name = name;
        action.func_command = command;
        action.func_value = value;
        return action;
    }

    public static void queryRoomManager(LocalCallback callback, String roomName) {
        send(callback, "room_manager", "query", "room_name", roomName);
    }

    public static void queryRoomClassInfo(LocalCallback callback) {
        send(callback, "room_class_info", "query");
    }

    public static void addRoom(LocalCallback callback, String roomName, String background, int roomClassType) {
        send(callback, "room_manager", "add", "room_name", roomName, "room_backgroup", background,
                "room_class_type", roomClassType);
    }

    public static void modifyRoom(LocalCallback callback, String roomName, String oldRoomName, String background,
                                  int roomClassType) {
        send(callback, "room_manager", "modify", "room_name", roomName, "old_room_name", oldRoomName,
                "room_backgroup", background, "room_class_type", roomClassType);
    }

    public static void deleteRoom(LocalCallback callback, String roomName) {
        send(callback, "room_manager", "delete", "room_name", roomName);
    }

    public static void queryDevices(LocalCallback callback, String roomName, String devClassType, String queryAll,
                                    int offset, int count) {
        send(callback, "device_manager", "query", "room_name", roomName, "dev_class_type", devClassType,
                "query_all", queryAll, "offset", offset, "count", count);
    }

    public static void modifyDevice(LocalCallback callback, int devId, String roomName, String devName,
                                    String brandLogo, String devAdditional) {
        send(callback, "device_manager", "modify", "dev_id", devId, "room_name", roomName, "dev_name", devName,
                "brand_logo", brandLogo, "dev_additional", devAdditional);
    }

    public static void deleteDevice(LocalCallback callback, int devId) {
        send(callback, "device_manager", "delete", "dev_id", devId);
    }

    /** devState is the JSON text {"power":..,"value":..}; it goes out as an object. */
    public static void controlDevice(LocalCallback callback, int devId, String power, String devState) {
        try {
            send(callback, "device_control", "control", "dev_id", devId, "power", power,
                    "dev_state", new JSONObject(devState));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void queryNewDevices(LocalCallback callback) {
        send(callback, "new_device_manager", "query");
    }

    public static void controlNewDevice(LocalCallback callback, NewDeviceSearchItemData device) {
        sendWith(callback, "new_device_manager", "control", device);
    }

    public static void addDevice(LocalCallback callback, NewDeviceSearchItemData device, String roomName,
                                 String devName, String brandLogo, String devVersion) {
        sendWith(callback, "device_manager", "add", device, "room_name", roomName, "dev_name", devName,
                "brand_logo", brandLogo, "dev_version", devVersion);
    }

    public static void deleteNewDevice(LocalCallback callback, int newDevId) {
        send(callback, "new_device_manager", "delete", "new_dev_id", newDevId);
    }

    public static void querySecurityMode(LocalCallback callback, String securityMode) {
        send(callback, "security_mode_change", "query", "security_mode", securityMode);
    }

    /** password: AppUtils.encodePassword of the drawn pattern for disarming, else "". */
    public static void modifySecurityMode(LocalCallback callback, String securityMode, String password) {
        send(callback, "security_mode_change", "modify", "security_mode", securityMode, "password", password);
    }

    public static void querySecurity(LocalCallback callback) {
        send(callback, "security_manager", "query");
    }

    public static void modifySecurity(LocalCallback callback, AlarmParamsData params) {
        sendWith(callback, "security_manager", "modify", params);
    }

    public static void queryAlarmLogs(LocalCallback callback, int offset, int count) {
        send(callback, "alarm_logs_info", "query", "offset", offset, "count", count);
    }

    public static void querySmsAlarm(LocalCallback callback) {
        send(callback, "sms_alarm_manager", "query");
    }

    public static void addSmsAlarm(LocalCallback callback, AlarmSmsItem phone) {
        sendWith(callback, "sms_alarm_manager", "add", phone);
    }

    public static void modifySmsAlarm(LocalCallback callback, AlarmSmsItem phone, String oldPhoneNumber) {
        sendWith(callback, "sms_alarm_manager", "modify", phone, "old_phone_number", oldPhoneNumber);
    }

    public static void deleteSmsAlarm(LocalCallback callback, String phoneNumber) {
        send(callback, "sms_alarm_manager", "delete", "phone_number", phoneNumber);
    }

    public static void querySceneInfo(LocalCallback callback) {
        send(callback, "scene_info", "query");
    }

    public static void addScene(LocalCallback callback, String sceneName) {
        send(callback, "scene_info", "add", "scene_name", sceneName);
    }

    public static void controlScene(LocalCallback callback, int sceneValue, String sceneName) {
        send(callback, "scene_info", "control", "scene_value", sceneValue, "scene_name", sceneName);
    }

    public static void modifyScene(LocalCallback callback, String oldSceneName, String sceneName) {
        send(callback, "scene_info", "modify", "old_scene_name", oldSceneName, "scene_name", sceneName);
    }

    public static void deleteScene(LocalCallback callback, String sceneName) {
        send(callback, "scene_info", "delete", "scene_name", sceneName);
    }

    /** sceneState "on", "off" or "" for the device in the scene of the value. */
    public static void addDeviceSceneSetting(LocalCallback callback, String roomName, String devName,
                                             String sceneState, int sceneValue) {
        send(callback, "device_scene_setting", "add", "room_name", roomName, "dev_name", devName,
                "scene_state", sceneState, "scene_value", sceneValue);
    }

    /** combControlIds: the combinations' ids joined by ':'. */
    public static void modifySceneControl(LocalCallback callback, String sceneName, String securityMode,
                                          String combControlIds) {
        send(callback, "scene_control_manager", "modify", "scene_name", sceneName, "security_mode", securityMode,
                "comb_control_id", combControlIds);
    }

    public static void queryCombinationControl(LocalCallback callback) {
        send(callback, "combination_control_manager", "query");
    }

    public static void addCombinationControl(LocalCallback callback, String name) {
        send(callback, "combination_control_manager", "add", "comb_control_name", name);
    }

    public static void modifyCombinationControl(LocalCallback callback, int combControlId, String name) {
        send(callback, "combination_control_manager", "modify", "comb_control_id", combControlId,
                "comb_control_name", name);
    }

    public static void querySingleControl(LocalCallback callback, int combControlId) {
        send(callback, "single_control_manage", "query", "comb_control_id", combControlId);
    }

    public static void addSingleControl(LocalCallback callback, int combControlId, CombinationSingleItem item,
                                        int devId) {
        sendWith(callback, "single_control_manage", "add", item, "comb_control_id", combControlId, "dev_id", devId);
    }

    public static void modifySingleControl(LocalCallback callback, CombinationSingleItem item, int devId) {
        sendWith(callback, "single_control_manage", "modify", item, "dev_id", devId);
    }

    public static void deleteSingleControl(LocalCallback callback, int controlId) {
        send(callback, "single_control_manage", "delete", "control_id", controlId);
    }

    public static void addSecurityControl(LocalCallback callback, SecuritySearchSingleData control) {
        sendWith(callback, "security_control_manager", "add", control);
    }

    public static void addEnvironmentControl(LocalCallback callback, EnvironmentSearchItemData control) {
        sendWith(callback, "environment_control_manager", "add", control);
    }

    public static void modifyEnvironmentControl(LocalCallback callback, EnvironmentSearchItemData control) {
        sendWith(callback, "environment_control_manager", "modify", control);
    }

    public static void addTimerControl(LocalCallback callback, TimerControlDetailData control) {
        sendWith(callback, "timer_control_manager", "add", control);
    }

    public static void modifyTimerControl(LocalCallback callback, TimerControlDetailData control) {
        sendWith(callback, "timer_control_manager", "modify", control);
    }

    public static void querySensor(LocalCallback callback, String sensorName) {
        send(callback, "sensor_manager", "query", "sensor_name", sensorName);
    }

    public static void addSensor(LocalCallback callback, SensorSearchItemData sensor) {
        sendWith(callback, "sensor_manager", "add", sensor);
    }

    /** sensor: the sensor under its present name, with its new settings. */
    public static void modifySensor(LocalCallback callback, SensorSearchItemData sensor, String newSensorName) {
        sendWith(callback, "sensor_manager", "modify", sensor, "new_sensor_name", newSensorName);
    }

    public static void deleteSensor(LocalCallback callback, String sensorName) {
        send(callback, "sensor_manager", "delete", "sensor_name", sensorName);
    }

    public static void queryAlarmVoice(LocalCallback callback) {
        send(callback, "alarm_voice_info", "query");
    }
}
