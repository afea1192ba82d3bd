/*
 * Holds SDK-wide static state (device id, connection mode and application context), which Logger
 * and SocketRequests read, plus intent action names and an MD5 helper. connect records the id and
 * mode and then starts the socket service, but only once appContext has been set, as
 * SdkContextHolder.getInstance does.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import xhc.smarthome.opensdk.service.SocketServer;

public class SdkContext {
    public static String deviceId = null;
    public static String connectionMode = null;
    public static Context appContext;

    public static String actionSendData = "xhc.smarthome.senddata";
    public static String actionUpdate = "xhc.smarthome.updata";
    public static String actionUpRemoteData = "xhc.smarthome.up.remote.data";
    public static String actionConnectServer = "xhc.smarthome.connect.server";
    public static String actionConnectRemoteServer = "xhc.smarthome.connect.remote.server";
    public static String actionDisconnectServer = "xhc.smarthome.disconnect.server";
    public static String actionDisconnectRemoteServer = "xhc.smarthome.disconnect.remote.server";
    public static String actionReconnectRemoteServer = "xhc.smarthome.reconnect.remote.server";
    public static String actionNoSelectRemoteDevice = "xhc.smarthome.no.select_remote_device";
    public static String actionPasswordError = "xhc.smarthome.password.error";

    public void connect(String deviceId, String connectionMode) {
        SdkContext.deviceId = deviceId;
        SdkContext.connectionMode = connectionMode;
        // The id and mode above stay stored even when this check fails and no service starts.
        if (appContext != null && SdkContext.connectionMode != null && SdkContext.deviceId != null) {
            // Both "smarthome" and "remote" start the service with a search request; any other
            // mode starts it with no extra.
            if (SdkContext.connectionMode.equals("smarthome") || SdkContext.connectionMode.equals("remote")) {
                Intent intent = new Intent(appContext, SocketServer.class);
                intent.putExtra("data", "search");
                appContext.startService(intent);
            } else {
                Intent intent = new Intent(appContext, SocketServer.class);
                appContext.startService(intent);
            }
        }
    }

    public static String md5Hex(String content) {
        MessageDigest algorithm;
        StringBuffer hexString = null;
        try {
            algorithm = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // where that default differs.
            algorithm.update(content.getBytes());
            byte[] messageDigest = algorithm.digest();
            hexString = new StringBuffer("");
            for (int i = 0; i < messageDigest.length; i++) {
                int b = messageDigest[i];
                // Turns the signed byte into 0-255 and zero-pads values below 16, so each byte
                // gives two lowercase hex digits: 10 becomes "0a" and -1 becomes "ff".
                if (b < 0)
                    b += 256;
                if (b < 16)
                    hexString.append("0");
                hexString.append(Integer.toHexString(b));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hexString.toString();
    }
}
