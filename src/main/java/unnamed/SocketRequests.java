/*
 * Sends requests to the socket service. Each call copies the parameter map into a JSON object,
 * stores the callback in a static slot on SocketServer, and starts the service with the mode and
 * the JSON in "msg". Because the slot is static, a later request replaces the callback of an
 * earlier one.
 */
package unnamed;

import android.content.Intent;

import java.util.HashMap;

import org.json.JSONObject;

import xhc.smarthome.opensdk.service.SocketServer;

public class SocketRequests {

    /**
     * 本地局域网设备发送请求响应json
     */
    public static void sendLocalRequest(HashMap<String, Object> params,
                                        LocalCallback callback) {
        // With null params or no appContext, nothing is sent and the callback is not stored.
        if (params != null && SdkContext.appContext != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                for (String key : params.keySet()) {
                    jsonObject.put(key, params.get(key));
                }
                SocketServer.setResponseCallback(callback);
                if (SdkContext.appContext != null) {
                    Intent intent = new Intent(SdkContext.appContext, SocketServer.class);
                    intent.putExtra("data", "local");
                    intent.putExtra("msg", jsonObject.toString());
                    SdkContext.appContext.startService(intent);
                }
            } catch (Exception e) {
                // Errors, such as a value JSONObject.put rejects, are printed and the request is
                // dropped.
                e.printStackTrace();
            }
        }
    }

    public static void sendRemoteRequest(HashMap<String, Object> params, RemoteCallback callback) {

        if (params != null && SdkContext.appContext != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                for (String key : params.keySet()) {
                    jsonObject.put(key, params.get(key));
                }
                SocketServer.setDataCallback(callback);
                Intent intent = new Intent(SdkContext.appContext, SocketServer.class);
                intent.putExtra("data", "remote");
                intent.putExtra("msg", jsonObject.toString());
                SdkContext.appContext.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only calls clearCommandCallback; this method starts or stops nothing else.
     */
    public static void stopSocketServer() {
        SocketServer.clearCommandCallback();
    }
}
