/*
 * Sends a modifyBookOrder request to the controller endpoint and reports the server's result code.
 * execute reads nine string extras from the Request and escapes each one through jsonText into
 * body.data. It adds the shared AppUtils parameters, posts the text synchronously and reads only
 * the head of the reply. The returned Bundle holds the result code and, when that code is not 0,
 * the server's error message.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyBookOrderOperation implements RequestService.Operation {
    private static final String LOG_TAG = ModifyBookOrderOperation.class.getSimpleName();

    /**
     * Escapes a value so it can sit between JSON quotes. quote adds the outer quotes and the
     * backslash escapes, and substring removes the outer pair, so a"b becomes a\"b. A null value
     * goes through String.valueOf(Object) and becomes the text null.
     */
    private static String jsonText(String value) {
        String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }

    @Override
    public Bundle execute(Context context, Request request) {
        String modifyType = request.getString("modifyType");
        String orderId = request.getString("orderId");
        String orderStatus = request.getString("orderStatus");
        String orderType = request.getString("orderType");
        String commentContent = request.getString("commentContent");
        String userId = request.getString("userId");
        String serviceQuailty = request.getString("serviceQuailty");
        String serviceEffect = request.getString("serviceEffect");
        String serviceId = request.getString("serviceId");

        NetworkConnection networkConnection = new NetworkConnection(context, "https://server.example/pmcs/masterController/ctrl.json");

        // The envelope is built by joining strings, so every caller value must pass through
        // jsonText to keep the JSON well formed. The common parameters sit next to data inside
        // body.
        String request1 = "{\"head\":{\"action\":\"modifyBookOrder\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"modifyType\":\"" + jsonText(modifyType) + "\",\"orderId\":\"" + jsonText(orderId) + "\",\"serviceId\":\"" + jsonText(serviceId) + "\",\"orderStatus\":\"" + jsonText(orderStatus) + "\",\"orderType\":\"" + jsonText(orderType) + "\",\"commentContent\":\""+ jsonText(commentContent) +"\",\"userId\":\"" + jsonText(userId) + "\",\"serviceQuailty\":\"" + jsonText(serviceQuailty) + "\",\"serviceEffect\":\"" + jsonText(serviceEffect) + "\"}," + AppUtils.buildCommonParams(context)+ "}}";
        networkConnection.setPostText(request1);
        networkConnection.setSslValidationEnabled(true);
        // execute blocks until the reply arrives, so this operation must run on the RequestService
        // worker thread.
        String log = networkConnection.execute().body;
        LogUtils.debug(LOG_TAG, log);

        Bundle bundle = new Bundle();

        try {
            JSONObject jsonObj1 = new JSONObject(log);
            // When the reply has no head, or any parse step throws JSONException, the Bundle comes
            // back empty, and callers must treat a missing code as a failed call.
            if (jsonObj1.has("head")) {
                String headStr = jsonObj1.getString("head");
                ResponseHead2 head = new Gson().fromJson(headStr, ResponseHead2.class);
                int resultcode = head.getResultcode();
                if (resultcode != 0) {
                    bundle.putString("response_error_message", head.getErrormsg());
                }
                // The code is stored under bundle_extra_login on success as well as on failure, so
                // readers compare it with 0 rather than checking whether the key is present.
                bundle.putInt("bundle_extra_login",resultcode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;

    }
}
