/*
 * Asks the controller whether visitor invitation is open for a cell. execute sends cellId in
 * body.data with the common parameters and posts synchronously. On head code 0 it reads body.data
 * and copies its code field into the Bundle as a string, using "0" when the field is absent. On
 * any other code it returns the server's error message, and the head code is stored whenever a
 * head exists.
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

public class VisitorInvitationCheckOperation implements RequestService.Operation {
    /**
     * Escapes a value for a JSON string and removes the outer quotes. For example, a"b becomes
     * a\"b.
     */
    private static String jsonText(String value) {
        String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }

    @Override
    public Bundle execute(Context context, Request request) {
        String cellId = request.getString("cellId");
        NetworkConnection networkConnection = new NetworkConnection(context, "https://server.example/pmcs/masterController/ctrl.json");

        // Only cellId is sent in body.data, escaped so that quotes or backslashes in it keep the
        // JSON valid.
        String request1 = "{\"head\":{\"action\":\"checkIfOpenVisitorInvitationForcell\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"cellId\":\"" + jsonText(cellId) + "\"}," +AppUtils.buildCommonParams(context)+ "}}";
        Log.v("VisitorInvitationForcel",request1);
        networkConnection.setPostText(request1);
        networkConnection.setSslValidationEnabled(true);

        String log = networkConnection.execute().body;

        Log.i("VisitorInvitationForcel",log);

        Bundle bundle = new Bundle();
        
        try {
            JSONObject jsonObj1 = new JSONObject(log);
            if (jsonObj1.has("head")) {
                String headStr = jsonObj1.getString("head");
                ResponseHead2 head = new Gson().fromJson(headStr, ResponseHead2.class);
                int resultcode = head.getResultcode();
                if (resultcode == 0) {
                    //成功
                    String bodyStr = jsonObj1.getString("body");
                    Log.v("VisitorInvitationForcel",bodyStr);
                    JSONObject jsonbody = new JSONObject(bodyStr);
                    // body.data must itself be a JSON object. getString returns its text, which is
                    // then parsed again on the next step.
                    String data = jsonbody.getString("data");

                    JSONObject jsonObject = new JSONObject(data);

                    // "0" is the default when data has no code field, so callers cannot tell a
                    // missing field from a returned "0".
                    String code = "0";
                    if (jsonObject.has("code")) {
                        code = jsonObject.getString("code");
                    }

                    bundle.putString("code",code);
                } else {
                    bundle.putString("response_error_message", head.getErrormsg());
                }
                // The head code is written in both branches, so callers check it before reading
                // code or the error message.
                bundle.putInt("response_bundle_room_code",resultcode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }
}
