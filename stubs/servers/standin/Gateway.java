/*
 * Stand-in for the smart-home gateway and its cloud relay (a device and a server that can't be
 * had), in-process on loopback. It answers discovery on UDP 9100, speaks SocketServer's framed and
 * encrypted LAN protocol (login with the MD5 of the drawn pattern, heartbeats, requests), and as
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
                String text = XHC_Aes.b(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII));
                if (text == null || !"search".equals(new JSONObject(text).optString("msg_type"))) {
                    continue;
                }
                JSONObject reply = new JSONObject().put("msg_type", "search").put("flag", FRAME_NAME)
                        .put("data_length", FRAME_DIGITS).put("server_ip", loopback.getHostAddress())
                        .put("server_port", lan.getLocalPort()).put("displayname", displayName);
                byte[] bytes = XHC_Aes.a(reply.toString()).getBytes(StandardCharsets.US_ASCII);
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
                JSONObject request = new JSONObject(XHC_Aes.b(buffer.substring(head, end)));
                buffer.delete(0, end);
                JSONObject reply;
                if ("login_server".equals(request.optString("msg_type"))) {
                    loggedIn = passwordMd5.equals(request.optString("password"));
                    reply = answer(request, loggedIn ? "success" : "password_error");
                    if (!loggedIn) {
                        sendLan(out, reply);
                        break reading; // a wrong pattern ends the connection
                    } else {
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
            String payload = XHC_Aes.a(message.toString());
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
            default:
                return answer(request, "unsupported");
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
                byte[] plain = Aes128.b(java.util.Arrays.copyOfRange(bytes, start + 12, start + 12 + length));
                start += 12 + length;
                JSONObject reply = relay(new JSONObject(new String(plain, StandardCharsets.UTF_8)));
                if (reply != null) {
                    byte[] cipher = Aes128.a(reply.toString().getBytes(StandardCharsets.UTF_8));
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
