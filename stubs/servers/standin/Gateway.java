/*
 * Stand-in for the smart-home gateway and its cloud relay (a device and a server that can't be
 * had), in-process on loopback. It answers discovery on UDP 9100, speaks SocketServer's framed and
 * encrypted LAN protocol (login with the MD5 of the drawn pattern, heartbeats, requests on its rooms,
 * devices and scenes), and as
 * the cloud on 8089 signs any account in, lists this gateway as its friend and relays requests to
 * it. The gateway's state is kept in memory.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.ByteArrayUtil;
import unnamed.SdkContext;
import xhc.smarthome.Aes128;
import xhc.smarthome.XHC_Aes;

public final class Gateway {

    private static final String FRAME_NAME = "xhcA9Protocol";
    private static final int FRAME_DIGITS = 5;
    private static final byte[] CLOUD_MAGIC = {0x78, 0x68, 0x63, 0x73, 0x65, 0x72, 0, 0};

    public final String displayName = "网关 A9";
    /** The gateway's cloud account, which phones name as their friend. */
    public final String account = "gw-0001";
    private final String passwordMd5;
    public volatile boolean permitJoin;

    private final InetAddress loopback = InetAddress.getLoopbackAddress();
    private DatagramSocket discovery;
    private ServerSocket lan;
    private ServerSocket cloud;
    private final java.util.List<Socket> connections = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final ScheduledExecutorService heartbeats = Executors.newSingleThreadScheduledExecutor();

    private Gateway(String pattern) {
        passwordMd5 = SdkContext.md5Hex(pattern);
    }

    /** A gateway whose login password is the given gesture pattern (its digit string). */
    public static Gateway start(String pattern) throws IOException {
        Gateway gateway = new Gateway(pattern);
        gateway.discovery = new DatagramSocket(null);
        gateway.discovery.setReuseAddress(true);
        gateway.discovery.bind(new InetSocketAddress(gateway.loopback, 9100));
        gateway.lan = new ServerSocket(0, 5, gateway.loopback);
        gateway.cloud = new ServerSocket();
        gateway.cloud.setReuseAddress(true);
        gateway.cloud.bind(new InetSocketAddress(gateway.loopback, 8089));
        gateway.thread(gateway::answerSearches);
        gateway.thread(() -> gateway.accept(gateway.lan, true));
        gateway.thread(() -> gateway.accept(gateway.cloud, false));
        return gateway;
    }

    public void stop() throws IOException {
        heartbeats.shutdownNow();
        discovery.close();
        lan.close();
        cloud.close();
        for (Socket socket : connections) {
            socket.close();
        }
    }

    private void thread(Runnable body) {
        Thread thread = new Thread(body, "gateway");
        thread.setDaemon(true);
        thread.start();
    }

    private void answerSearches() {
        byte[] buffer = new byte[2048];
        while (!discovery.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                discovery.receive(packet);
                String text = XHC_Aes.decrypt(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII));
                if (text == null || !"search".equals(new JSONObject(text).optString("msg_type"))) {
                    continue;
                }
                JSONObject reply = new JSONObject().put("msg_type", "search").put("flag", FRAME_NAME)
                        .put("data_length", FRAME_DIGITS).put("server_ip", loopback.getHostAddress())
                        .put("server_port", lan.getLocalPort()).put("displayname", displayName);
                byte[] bytes = XHC_Aes.encrypt(reply.toString()).getBytes(StandardCharsets.US_ASCII);
                discovery.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
            } catch (IOException | JSONException e) {
                // closed, or not a message of this protocol
            }
        }
    }

    private void accept(ServerSocket server, boolean local) {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                connections.add(socket);
                thread(() -> {
                    try {
                        if (local) {
                            serveLan(socket);
                        } else {
                            serveCloud(socket);
                        }
                    } catch (IOException | JSONException e) {
                        // the phone went away
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    // LAN: name + zero-padded length + Base64 ciphertext, one request a frame.
    private void serveLan(Socket socket) throws IOException, JSONException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        StringBuilder buffer = new StringBuilder();
        byte[] chunk = new byte[8192];
        boolean loggedIn = false;
        int n;
        reading:
        while ((n = in.read(chunk)) > 0) {
            buffer.append(new String(chunk, 0, n, StandardCharsets.US_ASCII));
            int head = FRAME_NAME.length() + FRAME_DIGITS;
            while (buffer.length() >= head && buffer.indexOf(FRAME_NAME) == 0
                    && buffer.length() >= head + Integer.parseInt(buffer.substring(FRAME_NAME.length(), head))) {
                int end = head + Integer.parseInt(buffer.substring(FRAME_NAME.length(), head));
                JSONObject request = new JSONObject(XHC_Aes.decrypt(buffer.substring(head, end)));
                buffer.delete(0, end);
                JSONObject reply;
                if ("login_server".equals(request.optString("msg_type"))) {
                    loggedIn = passwordMd5.equals(request.optString("password"));
                    reply = answer(request, loggedIn ? "success" : "password_error");
                    if (!loggedIn) {
                        sendLan(out, reply);
                        break reading; // a wrong pattern ends the connection
                    } else {
                        phonesOnLan.add(out);
                        heartbeats.scheduleAtFixedRate(() -> sendLan(out, new JSONObject()),
                                30, 30, TimeUnit.SECONDS);
                    }
                } else if ("heartbeat".equals(request.optString("msg_type"))) {
                    continue;
                } else {
                    reply = loggedIn ? handle(request) : answer(request, "not_login");
                }
                sendLan(out, reply);
            }
        }
        socket.close();
    }

    private void sendLan(OutputStream out, JSONObject message) {
        try {
            if (!message.has("msg_type")) {
                message.put("msg_type", "heartbeat").put("command", "request");
            }
            String payload = XHC_Aes.encrypt(message.toString());
            String frame = FRAME_NAME + String.format("%0" + FRAME_DIGITS + "d", payload.length()) + payload;
            synchronized (out) {
                out.write(frame.getBytes(StandardCharsets.US_ASCII));
                out.flush();
            }
        } catch (IOException | JSONException e) {
            // the phone went away
        }
    }

    private static JSONObject answer(JSONObject request, String result) throws JSONException {
        return new JSONObject().put("msg_type", request.optString("msg_type"))
                .put("command", request.optString("command")).put("result", result);
    }

    /** A signed-in request, from the LAN or relayed by the cloud. */
    synchronized JSONObject handle(JSONObject request) throws JSONException {
        String type = request.optString("msg_type") + "/" + request.optString("command");
        switch (type) {
            case "zigbee_network_config/control":
                permitJoin = "on".equals(request.optString("func_command"));
                return answer(request, "success").put("func_command", permitJoin ? "on" : "off");
            case "zigbee_network_config/query":
                return answer(request, "success").put("func_command", permitJoin ? "on" : "off");
            case "room_class_info/query":
                return answer(request, "success").put("room_class", roomClasses);
            case "room_manager/query":
                return answer(request, "success").put("rooms", matching(rooms, "room_name", request.optString("room_name")));
            case "room_manager/add":
                if (find(rooms, "room_name", request.optString("room_name")) != null) {
                    return answer(request, "room_exists");
                }
                rooms.put(room(request.getString("room_name"), request.optInt("room_class_type")));
                return answer(request, "success");
            case "room_manager/modify": {
                JSONObject room = find(rooms, "room_name", request.optString("old_room_name"));
                if (room == null) {
                    return answer(request, "no_room");
                }
                JSONObject renamed = room(request.getString("room_name"), request.optInt("room_class_type"));
                for (java.util.Iterator<String> keys = renamed.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    room.put(key, renamed.get(key));
                }
                for (int i = 0; i < devices.length(); i++) {
                    if (request.optString("old_room_name").equals(devices.getJSONObject(i).optString("room_name"))) {
                        devices.getJSONObject(i).put("room_name", request.getString("room_name"));
                    }
                }
                return answer(request, "success").put("old_room_name", request.optString("old_room_name"))
                        .put("room_name", room.getString("room_name")).put("room_class_type", room.get("room_class_type"));
            }
            case "room_manager/delete":
                remove(rooms, "room_name", request.optString("room_name"));
                return answer(request, "success");
            case "device_manager/query": {
                JSONArray found = "yes".equals(request.optString("query_all")) ? devices
                        : matching(devices, "room_name", request.optString("room_name"));
                return answer(request, "success").put("devices", found).put("query_all", request.optString("query_all"));
            }
            case "device_manager/modify": {
                JSONObject device = find(devices, "dev_id", request.opt("dev_id"));
                if (device == null) {
                    return answer(request, "no_device");
                }
                device.put("room_name", request.optString("room_name")).put("dev_name", request.optString("dev_name"));
                return answer(request, "success");
            }
            case "device_manager/delete":
                remove(devices, "dev_id", request.opt("dev_id"));
                return answer(request, "success");
            case "device_manager/add": {
                JSONObject pairing = find(newDevices, "new_dev_id", request.opt("new_dev_id"));
                if (pairing == null) {
                    return answer(request, "no_device");
                }
                remove(newDevices, "new_dev_id", request.opt("new_dev_id"));
                devices.put(new JSONObject().put("dev_id", nextDeviceId++).put("dev_name", request.optString("dev_name"))
                        .put("room_name", request.optString("room_name")).put("riu_id", pairing.optInt("riu_id"))
                        .put("dev_class_type", pairing.optString("dev_class_type")).put("dev_addr", pairing.optString("dev_addr"))
                        .put("dev_scene", "00000000000000000000").put("dev_scene_state", "")
                        .put("dev_state", "{\"power\":\"off\",\"value\":0}")
                        .put("brand_logo", "").put("dev_additional", "").put("dev_version", request.optString("dev_version")));
                return answer(request, "success");
            }
            case "device_control/control": {
                JSONObject device = find(devices, "dev_id", request.opt("dev_id"));
                if (device == null) {
                    return answer(request, "no_device");
                }
                JSONObject state = request.optJSONObject("dev_state");
                device.put("dev_state", state.toString());
                return answer(request, "success").put("dev_id", device.get("dev_id")).put("dev_name", device.get("dev_name"))
                        .put("room_name", device.get("room_name")).put("dev_class_type", device.get("dev_class_type"))
                        .put("dev_state", state);
            }
            case "new_device_manager/query":
                return answer(request, "success").put("devices", newDevices);
            case "new_device_manager/control": // the device blinks to show which one it is
                return find(newDevices, "new_dev_id", request.opt("new_dev_id")) == null
                        ? answer(request, "no_device") : answer(request, "success");
            case "new_device_manager/delete":
                remove(newDevices, "new_dev_id", String.valueOf(request.opt("new_dev_id")));
                return answer(request, "success");
            case "scene_info/query":
                return answer(request, "success").put("scenes", scenes);
            case "scene_info/add": {
                int value = 8;
                for (int i = 0; i < scenes.length(); i++) {
                    value = Math.max(value, scenes.getJSONObject(i).getInt("scene_value") + 1);
                }
                scenes.put(new JSONObject().put("scene_name", request.getString("scene_name")).put("scene_value", value));
                return answer(request, "success").put("scene_name", request.getString("scene_name")).put("scene_value", value);
            }
            case "scene_info/modify": {
                JSONObject scene = find(scenes, "scene_name", request.optString("old_scene_name"));
                if (scene == null) {
                    return answer(request, "no_scene");
                }
                scene.put("scene_name", request.getString("scene_name"));
                return answer(request, "success").put("old_scene_name", request.optString("old_scene_name"))
                        .put("scene_name", request.getString("scene_name"));
            }
            case "scene_info/delete":
                remove(scenes, "scene_name", request.optString("scene_name"));
                return answer(request, "success");
            case "scene_info/control":
                runScene(request.getInt("scene_value"));
                return answer(request, "success");
            case "device_scene_setting/add": {
                JSONObject device = null;
                for (int i = 0; i < devices.length(); i++) {
                    JSONObject d = devices.getJSONObject(i);
                    if (d.optString("room_name").equals(request.optString("room_name"))
                            && d.optString("dev_name").equals(request.optString("dev_name"))) {
                        device = d;
                    }
                }
                if (device == null) {
                    return answer(request, "no_device");
                }
                int value = request.getInt("scene_value");
                StringBuilder parts = new StringBuilder(device.getString("dev_scene"));
                parts.setCharAt(value, "on".equals(request.optString("scene_state")) ? '1'
                        : "off".equals(request.optString("scene_state")) ? '2' : '0');
                device.put("dev_scene", parts.toString());
                return answer(request, "success").put("room_name", device.get("room_name")).put("dev_name", device.get("dev_name"))
                        .put("dev_scene", parts.toString()).put("scene_state", request.optString("scene_state"))
                        .put("scene_value", value);
            }
            case "security_mode_change/query":
                return answer(request, "success").put("security_mode", securityMode)
                        .put("set_security_delay", alarmParams.getInt("set_security_delay"))
                        .put("rm_security_delay", alarmParams.getInt("rm_security_delay"));
            case "security_mode_change/modify":
                if ("disarm".equals(request.optString("security_mode")) && !passwordMd5.equals(request.optString("password"))) {
                    return answer(request, "password_error");
                }
                securityMode = request.optString("security_mode");
                return answer(request, "success").put("security_mode", securityMode);
            case "security_manager/query":
                return answer(request, "success").put("set_security_delay", alarmParams.get("set_security_delay"))
                        .put("alarm_between", alarmParams.get("alarm_between")).put("rm_security_delay", alarmParams.get("rm_security_delay"))
                        .put("alarm_volume", alarmParams.get("alarm_volume")).put("alarm_duration", alarmParams.get("alarm_duration"));
            case "security_manager/modify":
                for (String key : new String[]{"alarm_volume", "alarm_duration", "set_security_delay"}) {
                    alarmParams.put(key, request.getInt(key));
                }
                return answer(request, "success");
            case "alarm_logs_info/query": {
                int offset = request.optInt("offset");
                JSONArray page = new JSONArray();
                for (int i = offset; i < Math.min(alarmLogs.length(), offset + request.optInt("count")); i++) {
                    page.put(alarmLogs.get(i));
                }
                return answer(request, "success").put("logs", page).put("offset", offset)
                        .put("count", page.length()).put("log_total", alarmLogs.length());
            }
            case "sms_alarm_manager/query":
                return answer(request, "success").put("phone", phones);
            case "sms_alarm_manager/add":
                phones.put(new JSONObject().put("name", request.optString("name"))
                        .put("phone_number", request.optString("phone_number")).put("is_enable", request.optInt("is_enable")));
                return answer(request, "success");
            case "sms_alarm_manager/modify": {
                JSONObject phone = find(phones, "phone_number", request.optString("old_phone_number"));
                if (phone == null) {
                    return answer(request, "no_phone");
                }
                phone.put("name", request.optString("name")).put("phone_number", request.optString("phone_number"))
                        .put("is_enable", request.optInt("is_enable"));
                return answer(request, "success");
            }
            case "sms_alarm_manager/delete":
                remove(phones, "phone_number", request.optString("phone_number"));
                return answer(request, "success");
            case "alarm_voice_info/query":
                return answer(request, "success").put("voices", voices);
            case "sensor_manager/query":
                return answer(request, "success").put("sensors", matching(sensors, "sensor_name", request.optString("sensor_name")));
            case "sensor_manager/add":
            case "sensor_manager/modify": {
                JSONObject sensor = new JSONObject();
                for (String key : new String[]{"sensor_name", "alarm_type", "sensor_type", "riu_id", "riu_class_type", "riu_name",
                        "sensor_addr", "alarm_delay", "security_mode", "camera_addr", "alarm_sound"}) {
                    sensor.put(key, request.opt(key) == null ? "" : request.opt(key));
                }
                if (request.optString("command").equals("modify")) {
                    remove(sensors, "sensor_name", request.optString("sensor_name"));
                    sensor.put("sensor_name", request.optString("new_sensor_name"));
                }
                sensors.put(sensor);
                return answer(request, "success").put("sensor_name", sensor.get("sensor_name"));
            }
            case "sensor_manager/delete":
                remove(sensors, "sensor_name", request.optString("sensor_name"));
                return answer(request, "success");
            case "scene_control_manager/modify":
                sceneLinks.put(request.optString("scene_name"), new JSONObject().put("security_mode", request.optString("security_mode"))
                        .put("comb_control_id", request.optString("comb_control_id")));
                return answer(request, "success");
            case "combination_control_manager/query":
                return answer(request, "success").put("combs", linkages.get("comb"));
            case "combination_control_manager/add": {
                JSONObject comb = new JSONObject().put("comb_control_id", nextLinkageId++)
                        .put("comb_control_name", request.optString("comb_control_name"));
                linkages.get("comb").put(comb);
                return answer(request, "success").put("comb_control_id", comb.get("comb_control_id"))
                        .put("comb_control_name", comb.get("comb_control_name"));
            }
            case "combination_control_manager/modify": {
                JSONObject comb = find(linkages.get("comb"), "comb_control_id", request.opt("comb_control_id"));
                if (comb == null) {
                    return answer(request, "no_control");
                }
                comb.put("comb_control_name", request.optString("comb_control_name"));
                return answer(request, "success");
            }
            case "single_control_manage/query":
                return answer(request, "success").put("comb_control_id", request.optInt("comb_control_id"))
                        .put("singles", matching(singles, "comb_control_id", request.optString("comb_control_id")));
            case "single_control_manage/add":
            case "single_control_manage/modify": {
                JSONObject device = find(devices, "dev_id", request.opt("dev_id"));
                JSONObject single = request.optString("command").equals("add")
                        ? new JSONObject().put("control_id", nextLinkageId++).put("comb_control_id", request.optInt("comb_control_id"))
                        : find(singles, "control_id", request.opt("control_id"));
                if (device == null || single == null) {
                    return answer(request, "no_device");
                }
                single.put("dev_id", device.get("dev_id")).put("room_name", device.get("room_name"))
                        .put("device_name", device.get("dev_name")).put("control_name", request.optString("control_name"))
                        .put("func_command", request.optString("func_command")).put("func_value", request.optString("func_value"))
                        .put("dev_seq", request.optInt("dev_seq")).put("inter_time", request.optInt("inter_time"));
                if (request.optString("command").equals("add")) {
                    singles.put(single);
                }
                return answer(request, "success").put("control_id", single.get("control_id")).put("dev_id", single.get("dev_id"))
                        .put("func_command", single.get("func_command")).put("func_value", single.get("func_value"));
            }
            case "single_control_manage/delete":
                remove(singles, "control_id", request.opt("control_id"));
                return answer(request, "success");
            default:
                return linkage(request);
        }
    }

    // The home: rooms, devices with their state and their part in each scene, devices waiting to join, scenes.
    private final JSONArray roomClasses = new JSONArray();
    public final JSONArray rooms = new JSONArray();
    public final JSONArray devices = new JSONArray();
    public final JSONArray newDevices = new JSONArray();
    public final JSONArray scenes = new JSONArray();
    private int nextDeviceId = 1;
    private int nextNewDeviceId = 1;

    {
        try {
            String[] classes = {"客厅", "卧室", "厨房", "卫生间", "书房"};
            for (int i = 0; i < classes.length; i++) {
                roomClasses.put(new JSONObject().put("room_class_name", classes[i]).put("room_class_type", i + 1));
            }
            String[] builtIn = {"全关", "全开", "欢迎", "离家", "娱乐", "会客", "用餐", "睡眠"};
            for (int i = 0; i < builtIn.length; i++) {
                scenes.put(new JSONObject().put("scene_name", builtIn[i]).put("scene_value", i));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A zigbee device of the class asks to join: while joining is on it waits in the new-device list,
     * and the phones are told of it (pushed, as a learned sensor is).
     */
    public synchronized void pair(String devClassType, String devClassName) throws JSONException {
        if (permitJoin) {
            int id = nextNewDeviceId++;
            JSONObject device = new JSONObject().put("new_dev_id", String.valueOf(id)).put("dev_addr", String.format("00:12:4b:%06x", id))
                    .put("riu_id", 1).put("dev_class_type", devClassType).put("dev_class_name", devClassName)
                    .put("dev_key", 0).put("dev_net_addr", String.format("%04x", id)).put("dev_state", "").put("alloc_room", 0);
            newDevices.put(device);
            push("new_device_manager", new JSONObject(device.toString()));
        }
    }

    public String securityMode = "disarm";
    public final JSONObject alarmParams = new JSONObject();
    public final JSONArray alarmLogs = new JSONArray();
    public final JSONArray phones = new JSONArray();
    public final JSONArray sensors = new JSONArray();
    private final JSONArray voices = new JSONArray();
    public final JSONObject sceneLinks = new JSONObject();
    /** Linkages by kind (comb, security, environment, timer); the steps of the combinations. */
    public final java.util.Map<String, JSONArray> linkages = new java.util.HashMap<>();
    public final JSONArray singles = new JSONArray();
    private int nextLinkageId = 1;

    {
        try {
            alarmParams.put("set_security_delay", 30).put("alarm_between", 0).put("rm_security_delay", 0)
                    .put("alarm_volume", 80).put("alarm_duration", 180);
            voices.put(new JSONObject().put("voice_name", "警报").put("voice_file", "alarm.mp3"))
                    .put(new JSONObject().put("voice_name", "门铃").put("voice_file", "bell.mp3"));
            for (String kind : new String[]{"comb", "security", "envir", "timer"}) {
                linkages.put(kind, new JSONArray());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The security, environment and timer linkages: query (an id, or -1 for all), add, modify,
     * delete, and start, which runs the linkage's action now; a combination runs its steps.
     */
    private JSONObject linkage(JSONObject request) throws JSONException {
        String kind = request.optString("msg_type").replace("_control_manager", "");
        String kindKey = kind.equals("environment") ? "envir" : kind.equals("combination") ? "comb" : kind;
        JSONArray list = linkages.get(kindKey);
        if (list == null) {
            return answer(request, "unsupported");
        }
        String idKey = kindKey + "_control_id";
        Object id = request.opt(idKey);
        switch (request.optString("command")) {
            case "query":
                return answer(request, "success").put("controls",
                        id == null || "-1".equals(String.valueOf(id)) ? list : matching(list, idKey, String.valueOf(id)));
            case "add": {
                JSONObject control = new JSONObject(request.toString());
                for (String key : new String[]{"msg_type", "command", "from_role", "from_account"}) {
                    control.remove(key);
                }
                control.put(idKey, kindKey.equals("security") ? Integer.toHexString(nextLinkageId++) : (Object) nextLinkageId++);
                list.put(control);
                return answer(request, "success").put(idKey, control.get(idKey));
            }
            case "modify": {
                remove(list, idKey, id);
                JSONObject control = new JSONObject(request.toString());
                for (String key : new String[]{"msg_type", "command", "from_role", "from_account"}) {
                    control.remove(key);
                }
                list.put(control);
                return answer(request, "success");
            }
            case "delete":
                remove(list, idKey, id);
                if (kindKey.equals("comb")) {
                    remove(singles, "comb_control_id", id);
                }
                return answer(request, "success");
            case "start": {
                JSONObject control = find(list, idKey, id);
                if (control == null) {
                    return answer(request, "no_control");
                }
                if (kindKey.equals("comb")) {
                    for (int i = 0; i < singles.length(); i++) {
                        if (String.valueOf(id).equals(singles.getJSONObject(i).optString("comb_control_id"))) {
                            act(singles.getJSONObject(i).opt("dev_id"), singles.getJSONObject(i));
                        }
                    }
                } else {
                    act(control.opt("security".equals(kindKey) || "timer".equals(kindKey) ? "object_id" : "envir_object_id"), control);
                }
                return answer(request, "success");
            }
            default:
                return answer(request, "unsupported");
        }
    }

    /** Switches a device as an action says: its func_command on or off, at its func_value. */
    private void act(Object devId, JSONObject action) throws JSONException {
        JSONObject device = find(devices, "dev_id", devId);
        if (device != null) {
            boolean on = !"off".equals(action.optString("func_command"));
            int value = action.optString("func_value").matches("\\d+") ? Integer.parseInt(action.optString("func_value")) : on ? 100 : 0;
            device.put("dev_state", new JSONObject().put("power", on ? "on" : "off").put("value", value).toString());
        }
    }

    /** A sensor alarm: logged, and pushed to the phones connected on the LAN. */
    public synchronized void alarm(String sensorName) throws JSONException {
        JSONObject sensor = find(sensors, "sensor_name", sensorName);
        long now = System.currentTimeMillis();
        alarmLogs.put(new JSONObject().put("log_id", alarmLogs.length() + 1).put("alarm_start_time", now)
                .put("alarm_stop_time", now).put("alarm_rm_from", "").put("riu_name", sensor == null ? "" : sensor.optString("riu_name"))
                .put("logs_state", 0).put("sensor_name", sensorName));
        push("sensor_alarm", new JSONObject().put("alarm_between", String.valueOf(alarmParams.get("alarm_between")))
                .put("alarm_volume", String.valueOf(alarmParams.get("alarm_volume")))
                .put("alarm_duration", String.valueOf(alarmParams.get("alarm_duration")))
                .put("sensors", new JSONArray().put(sensor == null ? new JSONObject().put("sensor_name", sensorName) : sensor)));
    }

    /** A sensor learned by a receiver unit (riu): pushed to the phones to be named and added. */
    public void learnSensor(int riuId, String riuName, String riuClassType, String sensorAddr) throws JSONException {
        push("sensor_new_device_manager", new JSONObject().put("riu_id", riuId).put("riu_name", riuName)
                .put("riu_class_type", riuClassType).put("sensor_addr", sensorAddr));
    }

    /** Sends the message of the type, from this gateway, to every phone signed in on the LAN. */
    private void push(String msgType, JSONObject message) throws JSONException {
        message.put("msg_type", msgType).put("command", "up").put("from_role", "smarthome").put("from_account", account);
        for (OutputStream out : phonesOnLan) {
            sendLan(out, message);
        }
    }

    private final java.util.List<OutputStream> phonesOnLan = new java.util.concurrent.CopyOnWriteArrayList<>();

    private JSONObject room(String name, int classType) throws JSONException {
        JSONObject roomClass = find(roomClasses, "room_class_type", classType);
        return new JSONObject().put("room_name", name).put("room_backgroup", "").put("room_class_type", classType)
                .put("room_type_name", roomClass == null ? "" : roomClass.getString("room_class_name"));
    }

    /** 0 switches every device off, 1 on; the others switch each device as its part in the scene says. */
    private void runScene(int value) throws JSONException {
        for (int i = 0; i < devices.length(); i++) {
            JSONObject device = devices.getJSONObject(i);
            char part = value == 0 ? '2' : value == 1 ? '1' : device.getString("dev_scene").charAt(value);
            if (part != '0') {
                device.put("dev_state", new JSONObject().put("power", part == '1' ? "on" : "off")
                        .put("value", part == '1' ? 100 : 0).toString());
            }
        }
    }

    private static JSONObject find(JSONArray list, String key, Object value) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (String.valueOf(value).equals(String.valueOf(list.getJSONObject(i).opt(key)))) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /** The entries whose key has the value; all of them for "". */
    private static JSONArray matching(JSONArray list, String key, String value) throws JSONException {
        JSONArray found = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            if (value.isEmpty() || value.equals(list.getJSONObject(i).optString(key))) {
                found.put(list.getJSONObject(i));
            }
        }
        return found;
    }

    private static void remove(JSONArray list, String key, Object value) throws JSONException {
        for (int i = list.length() - 1; i >= 0; i--) {
            if (String.valueOf(value).equals(String.valueOf(list.getJSONObject(i).opt(key)))) {
                list.remove(i);
            }
        }
    }

    // Cloud: 8-byte magic + big-endian length + AES-128 ciphertext.
    private void serveCloud(Socket socket) throws IOException, JSONException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
            byte[] bytes = buffer.toByteArray();
            int start = 0;
            while (bytes.length - start >= 12) {
                int length = ByteArrayUtil.toInt(java.util.Arrays.copyOfRange(bytes, start + 8, start + 12));
                if (bytes.length - start - 12 < length) {
                    break;
                }
                byte[] plain = Aes128.decrypt(java.util.Arrays.copyOfRange(bytes, start + 12, start + 12 + length));
                start += 12 + length;
                JSONObject reply = relay(new JSONObject(new String(plain, StandardCharsets.UTF_8)));
                if (reply != null) {
                    byte[] cipher = Aes128.encrypt(reply.toString().getBytes(StandardCharsets.UTF_8));
                    out.write(ByteArrayUtil.concat(CLOUD_MAGIC, ByteArrayUtil.toBytes(cipher.length), cipher));
                    out.flush();
                }
            }
            buffer.reset();
            buffer.write(bytes, start, bytes.length - start);
        }
        socket.close();
    }

    private JSONObject relay(JSONObject message) throws JSONException {
        String user = message.optString("username", message.optString("fromusername"));
        switch (message.optInt("cmd")) {
            case 1001: // sign-in: any account
                return new JSONObject().put("cmd", 1002).put("username", user).put("result", "success");
            case 1037: // heartbeat
                return new JSONObject().put("cmd", 1037).put("username", user);
            case 1031: // friend list: this gateway, online
                JSONObject friend = new JSONObject().put("friendname", account).put("disname", displayName)
                        .put("online", "0").put("type", "1");
                return new JSONObject().put("cmd", 1032).put("username", user).put("result", "success")
                        .put("count", 1).put("offset", 0).put("total", 1)
                        .put("friendlist", new JSONArray().put(friend));
            case 1038: // a message to the gateway; its answer comes back as 1100
                if (!account.equals(message.optString("tousername"))) {
                    return null;
                }
                JSONObject answer = handle(new JSONObject(message.getString("msg")));
                return new JSONObject().put("cmd", 1100).put("fromusername", account)
                        .put("tousername", user).put("msg", answer.toString());
            default:
                return null;
        }
    }
}
