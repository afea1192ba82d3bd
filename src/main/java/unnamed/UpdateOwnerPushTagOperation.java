/*
 * Sends an updatePushTag request with a user id, city id and owner-cell flag. Unlike the other
 * controller calls, this envelope carries no AppUtils common parameters. The post runs only when
 * AppUtils reports an available network. The reply head is parsed, but nothing is written to the
 * Bundle, so callers always receive an empty Bundle and learn only that the operation finished.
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

public class UpdateOwnerPushTagOperation implements RequestService.Operation {
    /**
     * Escapes a value for a JSON string and removes the outer quotes. For example, a"b becomes
     * a\"b.
     */
    private static String jsonText(String value) {
        String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }

    @Override public Bundle execute(Context context, Request request) {
        String userId = request.getString("update_owner_push_tag_userId");
        String cityId = request.getString("update_owner_push_tag_cityId");
        String isOwnerCell = request.getString("update_owner_push_tag_isOwnerCell");
        String query;
        NetworkConnection networkConnection = new NetworkConnection(context, "https://server.example/pmcs/masterController/ctrl.json");
        // body holds only data here, so no common parameters are sent, unlike the other envelopes.
        query = "{\"head\":{\"action\":\"updatePushTag\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\""
            + jsonText(userId) + "\",\"cityId\":\"" + jsonText(cityId) + "\",\"isOwnerCell\":\"" + jsonText(isOwnerCell) + "\"}}}";
        networkConnection.setPostText(query);
        networkConnection.setSslValidationEnabled(true);

        System.out.println("UpdateOwnerPushTagOperation  request"+query);
        Bundle bundle = new Bundle();
        // Without a network, the request is skipped and the empty Bundle is returned at once, with
        // no exception raised.
        if (AppUtils.isNetworkAvailable(context)) {
            String log = networkConnection.execute().body;
            try {
                JSONObject jsonObj1 = new JSONObject(log);
                if (jsonObj1.has("head")) {
                    String headStr = jsonObj1.getString("head");
                    ResponseHead2 head = new Gson().fromJson(headStr, ResponseHead2.class);
                    int resultcode = head.getResultcode();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return bundle;
    }
}
