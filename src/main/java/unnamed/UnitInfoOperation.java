/*
 * Fetches the unit list for one building id and returns it as raw JSON text. execute sends the
 * houseId extra as structId in body.data, together with the common parameters, and posts
 * synchronously. It then returns body.list under hi_bundle_unit_info when the head code is 0, or
 * the server's error message otherwise. The code itself is always stored when a head is present.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class UnitInfoOperation implements RequestService.Operation {
    /**
     * Escapes a value for a JSON string without its outer quotes. For example, null becomes null
     * and a"b becomes a\"b.
     */
    private static String jsonText(String value) {
        String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }

    @Override
    public Bundle execute(Context context, Request request) {
        String houseId = request.getString("houseId");
        NetworkConnection networkConnection = new NetworkConnection(context, "https://server.example/pmcs/masterController/ctrl.json");
        // The request field is named structId, but its value is the houseId extra.
        String request1 = "{\"head\":{\"action\":\"getUnitList\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"structId\":\"" + jsonText(houseId) + "\"}," +AppUtils.buildCommonParams(context)+ "}}";
        
        Log.v("UnitInfoOperation",request1);
        networkConnection.setPostText(request1);
        networkConnection.setSslValidationEnabled(true);

        String log = networkConnection.execute().body;

        Log.i("UnitInfoOperation",log);

        Bundle bundle = new Bundle();
        
        try {
            JSONObject jsonObj1 = new JSONObject(log);
            if (jsonObj1.has("head")) {
                String headStr = jsonObj1.getString("head");
                ResponseHead2 head = new Gson().fromJson(headStr, ResponseHead2.class);
                int resultcode = head.getResultcode();
                // body.list is read only on success, so a failed call never throws for a missing
                // body.
                if (resultcode == 0) {
                    //成功
                    String bodyStr = jsonObj1.getString("body");
                    JSONObject roomJson = new JSONObject(bodyStr);
                    String listString = roomJson.getString("list");
                    // The list is passed on as a JSON string, not parsed, so the caller decides
                    // how to map its items.
                    bundle.putString("hi_bundle_unit_info", listString);
                } else {
                    bundle.putString("response_error_message", head.getErrormsg());
                }
                // The code key is written on both branches, so callers test it first and then read
                // the list or the error key.
                bundle.putInt("response_bundle_unit_code",resultcode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }
}
