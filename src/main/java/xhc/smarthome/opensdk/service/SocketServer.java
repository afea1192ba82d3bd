/*
 * Runs as an Android service that keeps two links for the SDK: a LAN TCP link to a server found
 * through encrypted UDP search broadcasts, and a TCP link to a remote host. All state is static,
 * so the public static methods and onStartCommand act on the same connections and queues. A search
 * reply supplies the LAN server's address and frame format; connectLanTcp then queues a login and
 * starts a reader that cuts frames out of tcpBuffer. processLocalCommand turns decoded replies
 * into callbacks and broadcasts. Outgoing messages pass through per-link queues drained by
 * single-thread executors, and a scheduled heartbeat and a minute-tick receiver rebuild links that
 * go quiet.
 */
package xhc.smarthome.opensdk.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.ByteArrayUtil;
import unnamed.GatewayConfig;
import unnamed.Protocol;
import unnamed.SdkContext;
import unnamed.PairHolder;
import unnamed.CommandCallback;
import unnamed.JsonListener;
import unnamed.LocalCallback;
import unnamed.RemoteCallback;
import unnamed.Logger;

import xhc.smarthome.Aes128;
import xhc.smarthome.XHC_Aes;

/**
 * onCreate must run before the search path is used, because it creates the UDP socket that both
 * the broadcaster and the reply listener use.
 */
public class SocketServer extends Service {

    /**
     * Port the search broadcast is sent to; replies arrive on udpSocket's own local port, which is
     * where startUdpReceive listens.
     */
    private static int udpPort = 9100;
    // UDP
    private static DatagramSocket udpSocket = null;
    /**
     * Last search datagram built by startSearch; it is rebuilt on every loop pass.
     */
    private static DatagramPacket udpPacket = null;
    private static InetAddress broadcastAddress = null;
    /**
     * searching keeps the broadcast loop alive and stops a second loop from starting; udpReceiving
     * keeps the reply listener alive. closeLanSocket clears both.
     */
    private static boolean searching = false;
    private static boolean udpReceiving = false;
    private static String udpMessage = null;

    // 本地链接
    private static Socket lanSocket = null;
    private static InputStream lanInput = null;
    private static OutputStream lanOutput = null;
    private static boolean lanReceiving = false;
    /**
     * Scratch values for the most recent incoming and outgoing LAN message.
     */
    private static String tcpMessage = null;
    private static String sentMessage = null;
    /**
     * Holds LAN input as text until processLanData can cut a complete frame from its front;
     * closeLanSocket does not clear it, only onDestroy does.
     */
    private static StringBuffer tcpBuffer = new StringBuffer();
    /**
     * Milliseconds between search broadcasts.
     */
    private static int searchInterval = 5000;
    /**
     * Counts minute ticks since the last reset. TimeTickReceiver rebuilds the LAN link when it
     * reaches 2, and replyHeartbeat and LAN send failures put it back to 0, so the link is rebuilt
     * after about two ticks without a server heartbeat.
     */
    private static int tickCount = 0;
    /**
     * Set only by a successful login_server reply; cleared whenever the LAN link closes or its
     * reader fails.
     */
    private static boolean loggedIn = false;
    /**
     * sendingLocal is true while a drainer task is emptying localQueue, so each sendLocalMsg call
     * starts at most one; the single-thread executor keeps messages in queue order.
     */
    private static boolean sendingLocal = false;
    private static Vector<String> localQueue = new Vector<String>();
    private static ExecutorService localExecutor = Executors.newSingleThreadExecutor();
    private static int remotePort = 8089;
    /**
     * The remote host can be replaced through the xhc.server.host system property, which the
     * search loop also uses as its target in modes other than smarthome and remote.
     */
    private static String remoteHost = System.getProperty("xhc.server.host", "203.0.113.5");

    // 远程链接
    private static Socket remoteSocket = null;
    private static InputStream remoteInput = null;
    private static OutputStream remoteOutput = null;
    private static boolean remoteReceiving = false;
    private static String remoteMessage = null;
    /**
     * Raw bytes from the remote stream, kept until processRemoteData finds a full frame;
     * remoteHeader receives the 4-byte length field of the frame at its front.
     */
    private static ArrayList<Byte> remoteBuffer = new ArrayList();
    private static byte[] remoteChunk = null;
    private static byte[] remoteHeader = new byte[4];
    private static byte[] remotePayload = null;
    /**
     * Set only after a remote socket is open and its reader has started; connectRemoteTcp returns
     * early while it is true, and sendRemoteMsg drops messages while it is false.
     */
    private static boolean remoteConnected = false;
    /**
     * heartbeatTask reconnects once heartbeatCount reaches this value; a failed remote read or
     * send sets the count straight to it, so the next run reconnects.
     */
    private static int maxMissedHeartbeats = 2;
    /**
     * cmd field of the last remote frame, or 0 when the frame has none.
     */
    private static int remoteCmd = 0;
    /**
     * Milliseconds between heartbeat runs; the first run waits three intervals.
     */
    private static int heartbeatInterval = 20000;
    private static boolean remoteSending = false;
    private static Vector<String> remoteQueue = new Vector<String>();
    /**
     * Either sessionActive or remoteConnected lets sendStatusPing send a ping; closeRemoteSocket
     * clears both.
     */
    public static boolean sessionActive = false;
    private static int heartbeatCount = 0;
    /**
     * True while setToUsername holds a chat peer. Then LAN-bound text from onStartCommand goes out
     * as chat over the remote link. A successful LAN login clears it.
     */
    private static boolean chatActive = false;
    /**
     * With one thread and one drainer at a time, the 1024-byte chunks of one remote message are
     * never interleaved with those of another.
     */
    private static ExecutorService remoteExecutor = Executors.newSingleThreadExecutor();

    // 定时任务
    private static ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private static ScheduledFuture<?> heartbeatFuture = null;
    /**
     * Runs on the single scheduler thread, so the 2-second pause before a reconnect delays later
     * runs rather than overlapping them.
     */
    private static Runnable heartbeatTask = new Runnable() {
        public void run() {
            // Worked timing with no 1037 replies: the run at 60 s pings and counts 1, the run at
            // 80 s pings and counts 2, and the run at 100 s closes and reconnects. A 1037 reply
            // resets the count to 0. While no ping can be sent the count still rises, so a
            // reconnect is tried on every third run.
            if (heartbeatCount >= maxMissedHeartbeats) {// 2次无响应则重联
                heartbeatCount = 0;
                closeRemoteSocket("heartbeat");
                try {
                    // Leaves a gap between closing the old socket and opening a new one.
                    Thread.sleep(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                connectRemoteTcp();
            } else {
                sendStatusPing();
                heartbeatCount++;
            }
        }
    };

    private TimeTickReceiver timeTickReceiver;

    /**
     * Receives the system's once-a-minute ACTION_TIME_TICK broadcast; it is registered only in the
     * modes that onCreate checks.
     */
    class TimeTickReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                tickCount++;
                // closeLanSocket clears searching first, which is what lets startSearch begin a
                // fresh loop; other modes reconnect from the saved server address.
                if (tickCount >= 2) {
                    closeLanSocket();
                    tickCount = 0;
                    if ("smarthome".equals(SdkContext.connectionMode) || "remote".equals(SdkContext.connectionMode)) {
                        startSearch();
                    } else {
                        connectSavedServer();
                    }
                }
            }
        }
    }

    /**
     * LAN target and credentials, filled from a search reply, connectLocal or saved preferences,
     * and read by connectLanTcp and loginServer.
     */
    private static String serverIp;
    private static int serverPort;
    private static String password;
    private static String displayName;
    // 用户角色输入信息
    private static PairHolder userSession;
    /**
     * responseCallback gets replies from processLocalCommand, dataCallback gets remote frames,
     * searchCallback gets each search reply, and commandCallback gets login_server replies.
     */
    private static LocalCallback responseCallback;
    private static RemoteCallback dataCallback;
    private static JsonListener searchCallback;
    private static CommandCallback commandCallback;

    LinkedBlockingQueue<String> pendingQueue = new LinkedBlockingQueue<String>();

    /**
     * The listener receives every decrypted search reply in startUdpReceive.
     */
    public static void setSearchCallback(JsonListener callback) {
        searchCallback = callback;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns no binder, so requests arrive through onStartCommand or the static
        // methods.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            if (udpSocket == null) {
                // Created once per process because the field is static; broadcast is enabled so
                // search packets can go to broadcast addresses.
                udpSocket = new DatagramSocket();
                udpSocket.setBroadcast(true);
            }
            // && binds tighter than ||, so the tick receiver is registered in smarthome mode, or
            // in remote mode when the host work mode is 0.
            if ("remote".equals(SdkContext.connectionMode) && GatewayConfig.getHostWorkMode() == 0
                    || "smarthome".equals(SdkContext.connectionMode)) {
                timeTickReceiver = new TimeTickReceiver();
                IntentFilter tickFilter = new IntentFilter();
                tickFilter.addAction(Intent.ACTION_TIME_TICK);
                registerReceiver(timeTickReceiver, tickFilter);// 注册一个每分钟触发的广播
            }
            if (!"smarthome".equals(SdkContext.connectionMode)) {
                // The first heartbeat run comes after 60000 ms, then one every 20000 ms.
                heartbeatFuture = scheduler.scheduleAtFixedRate(heartbeatTask, heartbeatInterval * 3, heartbeatInterval,
                        TimeUnit.MILLISECONDS);
                // userSession is created only here, so the username setters, sendChatMsg and
                // sendStatusPing rely on onCreate having run outside smarthome mode.
                userSession = new PairHolder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the LAN link on a new thread: it closes any existing link, connects to serverIp and
     * serverPort, queues the login and starts the reader.
     */
    private static void connectLanTcp() {
        new Thread() {
            public void run() {
                super.run();
                try {
                    // Closing first also stops the search and UDP loops and resets lanReceiving,
                    // which lets startLanReceive start a reader for the new stream.
                    closeLanSocket();
                    lanSocket = new Socket(InetAddress.getByName(serverIp), serverPort);
                    lanSocket.setTcpNoDelay(true);
                    lanSocket.setReceiveBufferSize(8192);
                    lanSocket.setReuseAddress(true);
                    lanInput = lanSocket.getInputStream();
                    lanOutput = lanSocket.getOutputStream();
                    // lanOutput is already set, so the queued login starts draining at once;
                    // processLanData handles the reply once the reader runs.
                    loginServer();// 链接成功, 直接登录
                    startLanReceive();// 开启接收模式
                    udpReceiving = false;
                    searching = false;
                } catch (Exception e) {
                    // No retry is scheduled here; recovery waits for the tick receiver, a send
                    // failure or a new search.
                    closeLanSocket();
                    System.gc();
                    Logger.log("create createLanTcp error!!!" + e.getMessage());
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Shares the class lock with the other static synchronized methods and starts a connecting
     * thread only while remoteConnected is false.
     */
    private static synchronized void connectRemoteTcp() {
        if (remoteConnected) {
            Logger.log("createRemoteTcp isConnecteRemoteServer==true");
            return;
        }
        Logger.log("start to createRemoteTcp");
        new Thread(new Runnable() {
            public void run() {
                try {
                    remoteSocket = new Socket(remoteHost, remotePort);
                    remoteSocket.setTcpNoDelay(true);
                    remoteSocket.setKeepAlive(true);// 使用keep-alive方式
                    remoteSocket.setReceiveBufferSize(8192);
                    remoteSocket.setReuseAddress(true);
                    // Reads time out after 10 s; the reader treats a timeout as harmless and keeps
                    // looping.
                    remoteSocket.setSoTimeout(10000);
                    remoteInput = remoteSocket.getInputStream();
                    remoteOutput = remoteSocket.getOutputStream();
                    Logger.log("createRemoteTcp ok");
                    // The reader starts before remoteConnected is set, and sendRemoteMsg keeps
                    // dropping messages until the flag is set below.
                    startRemoteReceive();// 开始接收
                    broadcastRemoteConnected();// 远端服务链接成功
                    remoteConnected = true;
                    // A fresh link starts with no missed heartbeats.
                    heartbeatCount = 0;
                } catch (Exception e) {
                    Logger.log("createRemoteTcp error:" + e.getMessage());
                    remoteConnected = false;
                    System.gc();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Ignores calls that have no address or a non-positive port; the password is kept for
     * loginServer and is saved after a successful login.
     */
    public static void connectLocal(String serverIp, int serverPort, String password) {
        if (serverIp != null && serverIp.length() > 0 && serverPort > 0) {
            SocketServer.serverPort = serverPort;
            SocketServer.password = password;
            SocketServer.serverIp = serverIp;
            connectLanTcp();
        }
    }

    /**
     * Starts a remote connect unless a link is already marked up.
     */
    public static void connectRemote() {
        connectRemoteTcp();
    }

    /**
     * Starts discovery once: a reply listener plus a broadcaster thread that resends the search
     * every searchInterval ms until a reply, closeLanSocket or a send error clears searching.
     */
    public static void startSearch() {
        if (!searching) {
            // In remote mode with host work mode 1 no discovery runs.
            if ("remote".equals(SdkContext.connectionMode) && GatewayConfig.getHostWorkMode() == 1) {
                return;
            }
            searching = true;
            udpReceiving = true;
            startUdpReceive();
        } else {
            return;
        }
        new Thread() {
            public void run() {
                super.run();
                while (searching) {
                    try {
                        if ("smarthome".equals(SdkContext.connectionMode)) {
                            // The target depends on the connection mode and, in smarthome mode, on
                            // the host work mode; it is resolved again on each pass.
                            if (GatewayConfig.getHostWorkMode() == 0 || GatewayConfig.getHostWorkMode() == 2) {
                                broadcastAddress = InetAddress.getByName("127.0.0.0");
                            } else {
                                broadcastAddress = InetAddress.getByName("255.255.255.255");
                            }
                        } else if ("remote".equals(SdkContext.connectionMode)) {
                            broadcastAddress = InetAddress.getByName("127.0.0.1");
                        } else {
                            broadcastAddress = InetAddress.getByName(System.getProperty("xhc.server.host", "255.255.255.255"));
                        }
                        JSONObject json = new JSONObject();
                        json.put("msg_type", "search");
                        json.put("from_role", SdkContext.connectionMode);
                        json.put("from_account", SdkContext.deviceId);
                        Logger.log("search msg:" + json.toString());
                        // The search JSON is encrypted by XHC_Aes, and the bytes of the ciphertext
                        // string are sent as the datagram.
                        udpPacket = new DatagramPacket(
                                (XHC_Aes.encrypt(json.toString())).getBytes(),
                                (XHC_Aes.encrypt(json.toString())).getBytes().length,
                                broadcastAddress, udpPort);
                        udpSocket.send(udpPacket);
                        Thread.sleep(searchInterval);
                    } catch (Exception e) {
                        Logger.log("search error:" + e.getMessage());
                        // Any failure ends the broadcast loop, while the listener keeps running on
                        // its own flag.
                        searching = false;
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Listens on udpSocket for encrypted search replies for as long as udpReceiving holds.
     */
    private static void startUdpReceive() {
        new Thread() {
            public void run() {
                super.run();
                while (udpReceiving) {
                    try {
                        byte[] buffer = new byte[2048];
                        DatagramPacket receivePacket = new DatagramPacket(buffer, buffer.length);
                        // With a 10 s timeout, receive returns by exception, so the loop checks
                        // udpReceiving again at least that often.
                        udpSocket.setSoTimeout(10000);
                        udpSocket.receive(receivePacket);
                        // Decrypts only the received bytes, using the packet's offset and length.
                        udpMessage = XHC_Aes.decrypt(new String(receivePacket.getData(),
                                receivePacket.getOffset(), receivePacket.getLength()));
                        Logger.log("udp receive:" + udpMessage);
                        if (udpMessage != null) {
                            JSONObject receivedJson = new JSONObject(udpMessage);
                            if ("search".equals(receivedJson.getString("msg_type"))) {
                                // Any search reply stops the broadcaster.
                                searching = false;
                                if ("smarthome".equals(SdkContext.connectionMode)
                                        || "remote".equals(SdkContext.connectionMode)) {
                                    // The reply sets the LAN frame format for the whole class:
                                    // flag becomes the frame prefix, and data_length the number of
                                    // length digits after it. processLanData and sendLocalMsg both
                                    // use them.
                                    Protocol.protocolName = receivedJson.getString("flag");
                                    Protocol.protocolVersion = receivedJson.getInt("data_length");
                                    serverIp = receivedJson.getString("server_ip");
                                    serverPort = receivedJson.getInt("server_port");
                                    // connectLanTcp calls closeLanSocket, which clears
                                    // udpReceiving, so this listener stops after the current pass.
                                    connectLanTcp();
                                }
                                if (searchCallback != null) {
                                    searchCallback.onJson(receivedJson);
                                }
                                // When not logged in and no password is held, the password saved
                                // by an earlier successful login is loaded; if one exists, the
                                // reply's server is used and the listener stops.
                                if (!loggedIn && password == null) {
                                    password = SdkContext.appContext.getSharedPreferences("config",
                                            Context.MODE_PRIVATE).getString("meguan_password", null);
                                    if (password == null) {
                                        loggedIn = false;
                                        continue;
                                    } else {
                                        if (password != null) {
                                            Protocol.protocolName = receivedJson.getString("flag");
                                            Protocol.protocolVersion = receivedJson
                                                    .getInt("data_length");
                                            serverIp = receivedJson.getString("server_ip");
                                            serverPort = receivedJson.getInt("server_port");
                                            udpReceiving = false;
                                            connectLanTcp();
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Reads the LAN stream on its own thread; the lanReceiving guard allows one reader per link.
     */
    private static void startLanReceive() {
        if (lanReceiving) {
            return;
        }
        lanReceiving = true;
        new Thread() {
            public void run() {
                super.run();
                // Keeps the stream of the link it was started for, so the catch block can tell its
                // own failure from a close made for a newer connection.
                InputStream input = lanInput;
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                byte[] buffer = new byte[8192];
                while (lanReceiving) {
                    try {
                        // At end of stream, read returns -1 and the String constructor throws, so
                        // the general handler below treats it like any other read error.
                        int available = input.read(buffer);
                        String msg = new String(buffer, 0, available);
                        tcpBuffer.append(msg);
                        // processLanData is tried only once the buffer could hold the frame
                        // prefix.
                        if (tcpBuffer.length() >= Protocol.protocolName.length()) {
                            processLanData();
                        }
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        if (input != lanInput) {
                            break; // closed for a newer connection, which this thread leaves alone
                        }
                        // Its own link failed: the link is marked down and closed and, in
                        // smarthome or remote mode, the server is searched for again.
                        lanReceiving = false;
                        loggedIn = false;
                        closeLanSocket();
                        if ("smarthome".equals(SdkContext.connectionMode)
                                || "remote".equals(SdkContext.connectionMode)) {
                            startSearch();
                        }
                        Logger.log("tcpRecv error:" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Reads the remote stream until closeRemoteSocket clears remoteReceiving; the buffer is
     * cleared at the start so no bytes from an earlier link are parsed.
     */
    private static void startRemoteReceive() {
        if (remoteReceiving) {
            return;
        }
        remoteReceiving = true;
        Logger.log("start to recv remote data");
        new Thread() {
            public void run() {
                super.run();
                byte[] buffer = new byte[4096];
                remoteBuffer.clear();
                while (remoteReceiving) {
                    try {
                        int bytesRead = remoteInput.read(buffer);
                        ByteArrayUtil.append(remoteBuffer, buffer, bytesRead);
                        // Parsing waits until at least a full header is buffered.
                        if (remoteBuffer.size() >= Protocol.headerSize) {
                            processRemoteData();
                        }
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        Logger.log("recv remote data error:" + e.getMessage());
                        closeRemoteSocket("recv");
                        // Closing stops this loop; setting the count to the limit makes the next
                        // heartbeat run reconnect.
                        heartbeatCount = maxMissedHeartbeats;// 触发重连机制
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Parses LAN frames from the front of tcpBuffer: the protocolName prefix, a decimal length of
     * protocolVersion digits, then that many bytes of XHC_Aes ciphertext. It recurses after each
     * full frame and returns when data is short.
     */
    private static void processLanData() {
        int magicIndex = tcpBuffer.indexOf(Protocol.protocolName);
        try {
            // Example: with a 4-character prefix and 4 length digits, a buffer holding the prefix
            // then 0012 needs 20 bytes; the payload is bytes 8 to 19, and those 20 characters are
            // removed before decrypting.
            if (magicIndex == 0) {
                if (tcpBuffer.length() > Protocol.protocolName.length()
                        + Protocol.protocolVersion) {
                    String lengthStr = tcpBuffer.substring(Protocol.protocolName.length(),
                            Protocol.protocolName.length() + Protocol.protocolVersion);
                    // A length field that is not all digits is dropped together with the prefix;
                    // the next read then discards everything up to the next prefix.
                    if (Protocol.isDigits(lengthStr)) {
                        int dataLength = Integer.parseInt(lengthStr, 10);
                        if (tcpBuffer.toString().getBytes().length >= Protocol.protocolName.length()
                                + Protocol.protocolVersion + dataLength) {
                            int payloadOffset = Protocol.protocolName.length()
                                    + Protocol.protocolVersion;
                            byte[] msgBytes = new byte[dataLength];
                            byte[] rawBytes = tcpBuffer.toString().getBytes();
                            for (int i = 0; i < dataLength; i++) {
                                msgBytes[i] = rawBytes[i + payloadOffset];
                            }
                            String msgContent = new String(msgBytes, 0, dataLength);
                            // The frame leaves the buffer before decrypting, so a payload that
                            // fails to decrypt or parse is not tried again.
                            tcpBuffer.delete(0, payloadOffset + msgContent.length());
                            tcpMessage = XHC_Aes.decrypt(msgContent);
                            Logger.log("tcp recv:" + tcpMessage);
                            JSONObject json = new JSONObject(tcpMessage);
                            String msgType = json.getString("msg_type");
                            if (msgType != null) {
                                // Server heartbeats are echoed with result success, which also
                                // resets tickCount.
                                if (msgType.equals("heartbeat")) {
                                    replyHeartbeat(tcpMessage);
                                } else if (msgType.equals("login_server")) {
                                    // A successful login saves address, port, password and display
                                    // name under config, which connectSavedServer reads back, and
                                    // marks the link logged in.
                                    if ("success".equals(json.getString("result"))) {
                                        SdkContext.appContext
                                                .getSharedPreferences("config", Context.MODE_PRIVATE)
                                                .edit().putString("meguan_ip", serverIp)
                                                .putInt("meguan_port", serverPort)
                                                .putString("meguan_password", password)
                                                .putString("meguan_displayname", displayName)
                                                .putBoolean("auto_connect", true).commit();
                                        broadcastLoginSuccess();
                                        loggedIn = true;
                                        chatActive = false;
                                    } else {
                                        // A failed login is reported through the password-error
                                        // broadcast, and loggedIn stays false.
                                        SdkContext.appContext
                                                .sendBroadcast(new Intent(
                                                        SdkContext.actionPasswordError));
                                    }
                                    if (commandCallback != null) {
                                        commandCallback.onJson(json);
                                    }
                                }
                            }
                            // Every frame passes through here, heartbeats and logins too.
                            // getString throws when the frame has no command field; the catch then
                            // ends this pass, and further buffered frames wait for the next read.
                            processLocalCommand(msgType, json.getString("command"), json,
                                    tcpMessage);
                            // Parses any further complete frames already buffered.
                            processLanData();
                        }
                    } else {
                        tcpBuffer.delete(0, Protocol.protocolName.length()
                                + Protocol.protocolVersion);
                    }
                }
            } else if (magicIndex > 0) {
                // Bytes before the prefix are discarded, and the prefix is parsed on the next
                // read; with no prefix at all, the buffer is left as it is.
                tcpBuffer.delete(0, magicIndex);
            }
        } catch (Exception e) {
            Logger.log("tcp process data error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Parses remote frames from remoteBuffer: magic bytes, a 4-byte length read by
     * ByteArrayUtil.toInt, then that many bytes of Aes128 ciphertext at offset headerSize. It
     * recurses after each frame.
     */
    private static void processRemoteData() {
        try {
            byte[] headerBytes = ByteArrayUtil.slice(remoteBuffer, 0, Protocol.magicString.length());
            String magic = headerBytes != null ? new String(headerBytes) : "";
            // Any other start, including too few bytes for the magic, clears the whole buffer
            // instead of searching for a later frame.
            if (Protocol.magicString.equals(magic)) {
                remoteHeader = ByteArrayUtil.slice(remoteBuffer, Protocol.magicBytes.length, 4);
                int dataLength = ByteArrayUtil.toInt(remoteHeader);
                // A negative length cannot start a frame, so all buffered bytes are discarded.
                if (dataLength < 0) {
                    remoteBuffer.clear();
                } else if (remoteBuffer.size() - Protocol.headerSize >= dataLength) {
                    // Example: with 200 bytes announced, the frame is handled once the buffer
                    // holds headerSize plus 200 bytes; until then it stays buffered.
                    remotePayload = ByteArrayUtil.slice(remoteBuffer, Protocol.headerSize,
                            dataLength);
                    remoteMessage = (new String(Aes128.decrypt(remotePayload)));
                    // The frame is dropped from the buffer before its JSON is parsed, so a bad
                    // payload is not tried again.
                    remoteBuffer = ByteArrayUtil.drop(remoteBuffer, dataLength
                            + Protocol.headerSize);
                    JSONObject json = new JSONObject(remoteMessage);
                    remoteCmd = json.has("cmd") ? json.getInt("cmd") : 0;
                    Logger.log("data content:" + remoteMessage);
                    if (remoteCmd == 1037) {// 心跳回应, 重置计数
                        heartbeatCount = 0;
                    }
                    // In phone mode, cmd 1100, 1101 and 1038 frames get extra handling, and every
                    // frame reaches dataCallback.
                    if ("phone".equals(SdkContext.connectionMode)) {
                        if (remoteCmd == 1100
                                || remoteCmd == 1101
                                || remoteCmd == 1038) {
                            if ("remote".equals(SdkContext.connectionMode)) {
                                SdkContext.appContext.sendBroadcast(new Intent(
                                        SdkContext.actionUpRemoteData).putExtra("data", remoteMessage));
                            }
                            String fromUser = json.has("fromusername") ? json.getString("fromusername") : "";
                            // A 1100 frame from the current chat peer carries LAN-style JSON in
                            // its msg field; it is unpacked and handed to processLocalCommand as
                            // if it had come over the LAN.
                            if (remoteCmd == 1100
                                    && userSession.getSecond() != null
                                    && userSession.getSecond().equals(fromUser)
                                    && responseCallback != null
                                    && remoteConnected) {
                                String msgContent = json.has("msg") ? json.getString("msg") : null;
                                if (msgContent != null) {
                                    JSONObject content = new JSONObject(msgContent);
                                    String msgType = content.has("msg_type") ? content
                                            .getString("msg_type") : null;
                                    String command = content.has("command") ? content
                                            .getString("command") : null;
                                    if (msgType != null && command != null) {
                                        processLocalCommand(msgType, command, content, msgContent);
                                    }
                                } else {
                                    Logger.log("recv data has no msg to json");
                                }
                            }
                            if (dataCallback != null) {
                                dataCallback.onResult(0, 0, remoteMessage);
                            }
                        } else {
                            if (dataCallback != null) {
                                dataCallback.onResult(0, 0, remoteMessage);
                            }
                        }
                    } else if ("remote".equals(SdkContext.connectionMode)) {
                        // In remote mode every frame except heartbeat replies goes to
                        // dataCallback.
                        if (dataCallback != null && remoteCmd != 1037) {
                            dataCallback.onResult(0, 0, remoteMessage);
                        }
                    }
                    // Handles any further complete frame already buffered.
                    processRemoteData();
                }
            } else {
                remoteBuffer.clear();
            }
        } catch (Exception e) {
            // Any decrypt or parse error discards all buffered bytes.
            Logger.log("process remote data error:" + e.getMessage());
            remoteBuffer.clear();
            e.printStackTrace();
        }
    }

    /**
     * Routes a decoded message: replies go to responseCallback, and selected notifications are
     * rebroadcast as intents that carry the raw JSON text.
     */
    private static void processLocalCommand(String msgType, String command, JSONObject json,
                                            String data) {
        if (json == null || data == null) {
            return;
        }
        try {
            // Heartbeat, login and connect messages are kept from the reply callback. A success
            // result goes to onReplyDetailed, any other result goes to onReply, and a message
            // without a result reaches neither.
            if (!"heartbeat".equals(msgType) && !"login_server".equals(msgType)
                    && !"connect".equals(msgType) && responseCallback != null) {
                if (!json.has("result") || !"success".equals(json.getString("result"))) {
                    if (json.has("result")) {
                        responseCallback.onReply(json.getString("result"), data);
                    }
                } else {
                    responseCallback.onReplyDetailed(msgType, command, data);
                }
            }
            // In remote mode only sensor_alarm is rebroadcast, as actionSendData.
            if ("remote".equals(SdkContext.connectionMode)) {
                if ("sensor_alarm".equals(msgType)) {
                    SdkContext.appContext
                            .sendBroadcast(new Intent(SdkContext.actionSendData).putExtra("data", data));
                }
            } else if (msgType.equals("new_device_manager") && "up".equals(json.getString("command"))
                    || msgType.equals("sensor_alarm") || msgType.equals("sensor_new_device_manager")
                    || msgType.equals("security_mode_change")
                    || msgType.equals("sensor_data_info_up")
                    || msgType.equals("telecontroller_control")
                    || msgType.equals("system_update")) {
                // && binds tighter than ||, so new_device_manager is rebroadcast only with command
                // up, while the other listed types always are.
                SdkContext.appContext.sendBroadcast(new Intent(SdkContext.actionUpdate).putExtra("data",
                        data));
            }
        } catch (Exception e) {
            Logger.log("processLocalCommand error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Queues a LAN message and starts a drainer when none runs and the LAN stream exists. Messages
     * queued while lanOutput is null stay queued and go out, oldest first, with the next call that
     * finds a stream.
     */
    private static synchronized void sendLocalMsg(String message) {
        if (message == null || message.length() <= 0) {
            return;
        }
        localQueue.add(message);
        if (!sendingLocal && localQueue.size() > 0 && lanOutput != null) {
            sendingLocal = true;
            localExecutor.execute(new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        // The emptiness check and the reset of sendingLocal share the class lock
                        // with sendLocalMsg, so a message added in between always gets a drainer.
                        synchronized (SocketServer.class) {
                            if (localQueue.size() == 0) {
                                sendingLocal = false;
                                break;
                            }
                        }
                        try {
                            String encLocalMessage = XHC_Aes.encrypt(localQueue.get(0));
                            // Frame layout: protocolName, the ciphertext byte length padded by
                            // formatPadded to protocolVersion digits, then the ciphertext, which
                            // is what processLanData reads.
                            sentMessage = (Protocol.protocolName
                                    + Protocol.formatPadded(Protocol.protocolVersion,
                                    encLocalMessage.getBytes().length) + encLocalMessage);
                            lanOutput.write(sentMessage.getBytes("UTF-8"));
                            lanOutput.flush();
                            Logger.log("send msg:" + localQueue.get(0));
                        } catch (Exception e) {
                            // On a write failure, the head message is dropped and the link is
                            // rebuilt, by search in smarthome or remote mode and by reconnecting
                            // otherwise; the loop then goes on with the rest of the queue.
                            tickCount = 0;
                            if ("smarthome".equals(SdkContext.connectionMode)
                                    || "remote".equals(SdkContext.connectionMode)) {
                                closeLanSocket();
                                startSearch();
                            } else {
                                connectLanTcp();
                            }
                            localQueue.remove(0);
                            Logger.log("send msg error:" + e.getMessage());
                            e.printStackTrace();
                            continue;
                        }
                        // The head is removed only after its write, so the queue is never empty
                        // while a message is being sent.
                        if (localQueue.size() > 0) {
                            localQueue.remove(0);
                        }
                    }
                }
            }));
        } else {
            Logger.log("issendMsg:" + sendingLocal);
            Logger.log("msgs size:" + localQueue.size());
        }
    }

    /**
     * Queues a remote message and starts a drainer when none runs; while remoteConnected is false,
     * messages are dropped outright.
     */
    private static synchronized void sendRemoteMsg(String message) {
        if (message == null || message.length() <= 0 || !remoteConnected) {
            return;
        }
        remoteQueue.add(message);
        if (!remoteSending && remoteQueue.size() > 0) {
            remoteSending = true;
            remoteExecutor.execute(new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        synchronized (SocketServer.class) {
                            if (remoteQueue.size() == 0) {
                                remoteSending = false;
                                break;
                            }
                        }
                        try {
                            byte[] cipherBytes = Aes128.encrypt(remoteQueue.get(0).getBytes());
                            // Example: 2500 total bytes give 3 chunks, bytes 0 to 1023, 1024 to
                            // 2047 and 2048 to 2499, with remaining at 1476 and then 452.
                            int totalLength = Protocol.headerSize + cipherBytes.length;
                            int chunkCount = totalLength % 1024 == 0 ? (totalLength / 1024)
                                    : (totalLength / 1024 + 1);
                            // Packet layout: magic bytes, the 4-byte ciphertext length, then the
                            // ciphertext, which is what processRemoteData reads.
                            byte[] packet = ByteArrayUtil.concat(Protocol.magicBytes,
                                    ByteArrayUtil.toBytes(cipherBytes.length), cipherBytes);
                            int remaining = 0;
                            for (int idx = 0; idx < chunkCount; idx++) {
                                if (idx == 0) {
                                    if (totalLength <= 1024) {
                                        remoteChunk = packet;
                                        remaining = 0;
                                    } else {
                                        remoteChunk = Arrays.copyOf(packet, 1024);
                                        remaining = totalLength - 1024;
                                    }
                                } else {
                                    if (remaining < 1024) {
                                        remoteChunk = Arrays.copyOfRange(packet, idx * 1024,
                                                totalLength);
                                        remaining = 0;
                                    } else {
                                        remoteChunk = Arrays.copyOfRange(packet, idx * 1024,
                                                (idx + 1) * 1024);
                                        remaining = totalLength - (idx + 1) * 1024;
                                    }
                                }
                                // Chunks are skipped if the link went away mid-message; the
                                // message is still dequeued below.
                                if (remoteOutput != null && remoteConnected) {
                                    remoteOutput.write(remoteChunk);
                                    remoteOutput.flush();
                                }
                            }
                            Logger.log("send remote msg:" + remoteQueue.get(0));
                        } catch (Exception e) {
                            Logger.log("send remote msg error:" + e.getMessage());
                            // A failed write closes the link, drops the head message and forces a
                            // reconnect on the next heartbeat run.
                            closeRemoteSocket("send");
                            heartbeatCount = maxMissedHeartbeats;// 触发重连机制
                            remoteQueue.remove(0);
                            e.printStackTrace();
                            continue;
                        }
                        if (remoteQueue.size() > 0) {
                            remoteQueue.remove(0);
                        }
                    }
                }
            }));
        } else {
            Logger.log("send remote data fail");
            Logger.log("isSendData:" + remoteSending);
            Logger.log("command size:" + remoteQueue.size());
        }
    }
    // 发送聊天消息
    private static void sendChatMsg(String msgContent) {
        // Wraps the text as a cmd 1038 message to the chat peer on the remote link. Without a peer
        // it falls back to the saved to_username; without that it broadcasts
        // actionNoSelectRemoteDevice and sends nothing.
        try {
            if (userSession.getSecond() == null) {
                String toUser = SdkContext.appContext.getSharedPreferences("Account",
                        Context.MODE_PRIVATE).getString("to_username", null);
                if (toUser == null) {
                    SdkContext.appContext.sendBroadcast(new Intent(SdkContext.actionNoSelectRemoteDevice));
                    return;
                } else {
                    userSession.setSecond(toUser);
                }
            }
            JSONObject json = new JSONObject();
            json.put("cmd", 1038);
            json.put("fromusername", userSession.getFirst());
            json.put("tousername", userSession.getSecond());
            json.put("savetype", 1);
            json.put("msg", msgContent);
            sendRemoteMsg(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues a login_server request on the LAN link. In smarthome and remote modes it carries the
     * control device type and the md5Hex digest of a fixed string; otherwise the digest of the
     * stored password.
     */
    public static void loginServer() {
        try {
            JSONObject json = new JSONObject();
            json.put("msg_type", "login_server");
            json.put("from_role", SdkContext.connectionMode);
            json.put("command", "request");
            json.put("from_account", SdkContext.deviceId);
            if (SdkContext.connectionMode.equals("smarthome")
                    || SdkContext.connectionMode.equals("remote")) {
                json.put("control_dev_type", GatewayConfig.getControlDevType());
                json.put("password", SdkContext.md5Hex("GATEWAY_PASSWORD"));
            } else {
                json.put("password", SdkContext.md5Hex(password));
            }
            sendLocalMsg(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void closeLanSocket() {
        try {
            // Clears the search and UDP flags too, so closing the LAN link also ends discovery
            // until startSearch runs again.
            searching = false;
            udpReceiving = false;
            lanReceiving = false;
            loggedIn = false;
            if (lanInput != null) {
                lanInput.close();
            }
            if (lanOutput != null) {
                lanOutput.close();
            }
            if (lanSocket != null) {
                lanSocket.close();
            }
            // Nulling the fields makes a reader holding the old stream exit without restarting
            // search, and keeps sendLocalMsg from starting drainers.
            lanSocket = null;
            lanInput = null;
            lanOutput = null;
            // Fires on every call, including the close at the start of each connect attempt.
            broadcastLanClosed();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears remoteConnected, remoteReceiving and sessionActive, so the reader stops on its next
     * pass and pings stop until a new link or setSessionActive; caller is only logged.
     */
    private static synchronized void closeRemoteSocket(String caller) {
        try {
            if (remoteInput != null) {
                remoteInput.close();
            }
            if (remoteOutput != null) {
                remoteOutput.close();
            }
            if (remoteSocket != null) {
                remoteSocket.close();
            }
            remoteSocket = null;
            remoteInput = null;
            remoteOutput = null;
            remoteConnected = false;
            remoteReceiving = false;
            sessionActive = false;
            broadcastRemoteClosed();
            System.gc();
            Logger.log("==============================close socket:" + caller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes only the remote link; heartbeatTask keeps running and reconnects once its count
     * reaches the limit.
     */
    public static void disconnect() {
        closeRemoteSocket("disconnect");
    }

    private static void replyHeartbeat(String message) {
        // A server heartbeat shows the LAN link is alive, so the tick-based rebuild is put off.
        tickCount = 0;
        try {
            JSONObject json = new JSONObject(message);
            // The echo is the received JSON with result set to success.
            json.put("result", "success");
            sendLocalMsg(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 发送心跳包
    private static void sendStatusPing() {
        // Sends cmd 1037 only when a username is set, the session or link is up and no remote send
        // is in progress; heartbeatTask counts the run either way.
        try {
            if (userSession.getFirst() != null && userSession.getFirst().length() >= 1
                    && (sessionActive || remoteConnected) && !remoteSending) {
                JSONObject msg = new JSONObject();
                msg.put("cmd", 1037);
                msg.put("username", userSession.getFirst());
                sendRemoteMsg(msg.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The data extra picks search, auto, local, remote or maincontrol, and msg carries the payload
     * for the last three; unknown or missing actions do nothing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getStringExtra("data");
            if (action != null && "search".equals(action)) {
                if (!SdkContext.connectionMode.equals("phone")) {
                    startSearch();
                }
                if (SdkContext.connectionMode.equals("remote")) {
                    // The Handler posts to the thread that runs onStartCommand, which for a
                    // Service is the main thread; the remote connect starts 30 s later.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            connectRemoteTcp();
                        }
                    }, 30000);
                }
            } else if (action != null && "auto".equals(action)) {
                connectSavedServer();
            } else if (action != null && "local".equals(action)) {
                String msg = intent.getStringExtra("msg");
                if (msg != null) {
                    // Text goes out as chat only when the remote link is up and a chat peer is
                    // set; in every other case it is queued for the LAN.
                    if (remoteConnected && loggedIn && !chatActive) {
                        sendLocalMsg(msg);
                    } else if (loggedIn && !chatActive) {
                        sendLocalMsg(msg);
                    } else if (remoteConnected && chatActive) {
                        sendChatMsg(msg);
                    } else {
                        sendLocalMsg(msg);
                    }
                }
            } else if (action != null && "remote".equals(action)) {
                String msg = intent.getStringExtra("msg");
                if (msg != null) {
                    // Raw message for the remote link; dropped while remoteConnected is false.
                    sendRemoteMsg(msg);
                }
            } else if (action != null && "maincontrol".equals(action)) {
                String msg = intent.getStringExtra("msg");
                if (msg != null) {
                    sendLocalMsg(msg);
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeLanSocket();
        closeRemoteSocket("destroy");
        if (heartbeatFuture != null) {
            // cancel(false) lets a heartbeat run already in progress finish instead of
            // interrupting it.
            heartbeatFuture.cancel(false);
            heartbeatFuture = null;
        }
        if (timeTickReceiver != null) {
            unregisterReceiver(timeTickReceiver);
        }
        // Buffers are reset so a later service instance starts parsing from empty; the static
        // executors and UDP socket stay as they are.
        remoteBuffer.clear();
        remoteBuffer = new ArrayList();
        tcpBuffer.setLength(0);
        if (remotePayload != null) {
            remotePayload = null;
        }
        System.gc();
    }

    /**
     * Reconnects from the config preferences written on a successful login, with port 9101 when
     * none is saved; nothing happens unless both an address and a password are stored.
     */
    public static void connectSavedServer() {
        if (SdkContext.appContext != null) {
            SharedPreferences preferences = SdkContext.appContext.getSharedPreferences("config",
                    Context.MODE_PRIVATE);
            if (preferences != null) {
                serverIp = preferences.getString("meguan_ip", "");
                serverPort = preferences.getInt("meguan_port", 9101);
                password = preferences.getString("meguan_password", "");
            }
            if (serverIp.length() > 0 && password.length() > 0) {
                connectLanTcp();
            }
        }
    }

    /**
     * Replies routed by processLocalCommand go to this listener.
     */
    public static void setResponseCallback(LocalCallback callback) {
        responseCallback = callback;
    }

    /**
     * Removes the listener set by setResponseCallback, so replies stop being delivered while
     * broadcasts go on.
     */
    public static void clearCommandCallback() {
        responseCallback = null;
    }

    /**
     * Receives remote frames from processRemoteData as onResult(0, 0, JSON text).
     */
    public static void setDataCallback(RemoteCallback callback) {
        dataCallback = callback;
    }

    /**
     * Sent after a successful LAN login.
     */
    private static void broadcastLoginSuccess() {
        SdkContext.appContext.sendBroadcast(new Intent(SdkContext.actionConnectServer));
    }

    /**
     * Sent once the remote socket and its reader are up.
     */
    private static void broadcastRemoteConnected() {
        SdkContext.appContext.sendBroadcast(new Intent(SdkContext.actionConnectRemoteServer));
    }

    /**
     * Sent from closeLanSocket on every close.
     */
    private static void broadcastLanClosed() {
        SdkContext.appContext.sendBroadcast(new Intent(SdkContext.actionDisconnectServer));
    }

    private static void broadcastRemoteClosed() {
        SdkContext.appContext.sendBroadcast(new Intent(SdkContext.actionDisconnectRemoteServer));
    }

    /**
     * Own username, used as the sender for chat and pings; null or empty names are ignored and the
     * old name is kept.
     */
    public static void setFromUsername(String username) {
        if (username != null && username.length() >= 1) {
            userSession.setFirst(username);
        }
    }

    /**
     * Any non-empty name other than the text null turns chat on. The value, even null, becomes the
     * peer and is saved under to_username in the Account preferences, which sendChatMsg falls back
     * to.
     */
    public static void setToUsername(String username) {
        if (username != null && !"".equals(username) && !"null".equals(username)) {
            chatActive = true;
        } else {
            chatActive = false;
        }
        userSession.setSecond(username);
        SdkContext.appContext.getSharedPreferences("Account", Context.MODE_PRIVATE).edit()
                .putString("to_username", username).commit();
    }

    /**
     * One of the two conditions under which sendStatusPing sends; closeRemoteSocket resets it.
     */
    public static void setSessionActive(boolean active) {
        sessionActive = active;
    }
}
