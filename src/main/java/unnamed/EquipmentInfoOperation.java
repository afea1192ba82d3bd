/*
 * Looks up one piece of equipment by id and returns the decoded EquipmentInfo object in a Bundle.
 * The request is built around the id from the Request and posted. The head's result code then
 * decides whether the body's "data" object is decoded or the head's error message is returned. No
 * result code is put in the Bundle, and a JSONException is reported back as an error message. The
 * Bundle is also kept in the static response field.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentInfoOperation implements RequestService.Operation {
    public static Bundle response;

    private static final String TAG = EquipmentInfoOperation.class.getSimpleName();
    /**
     * Overwritten from the Request's "id" on each call.
     */
    private String equipmentId = "";

    @Override
    public Bundle execute(Context context, Request request) {
        equipmentId = request.getString("id");

        NetworkConnection networkConnection = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");
        String postContent = "{\"head\":{\"action\":\"getEquipmentInfo\"" + ",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},"
                + "\"body\":{\"data\":{\"id\":" + "\"" + equipmentId + "\"}," + AppUtils.getCommonParams(context) + "}}";
        networkConnection.setPostText(postContent);
        Log.i(TAG, "{\"head\":{\"action\":\"getEquipmentInfo\"" + ",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},"
                + "\"body\":{\"data\":{\"id\":" + "\"" + equipmentId + "\"}," + AppUtils.getCommonParams(context) + "}}");
        networkConnection.setSslValidationEnabled(true);
        String body = networkConnection.execute().body;
        LogUtils.verbose(TAG, "body------------------------>" + body.toString());
        response = new Bundle();
        try {
            JSONObject bodyJson = new JSONObject(body);
            if (bodyJson.has("head")) {
                String headString = bodyJson.getString("head");
                Gson gson = new Gson();
                ResponseHead head = gson.fromJson(headString, ResponseHead.class);
                String returnStr = "";
                int code = -1;
                String resultCode = head.getResultCode();
                // Reads the code from getResultCode and falls back to getResultcode when that is
                // null or empty, before parsing it as an int.
                if (resultCode == null || resultCode.equals("")) {
                    resultCode = head.getResultcode();
                }
                code = Integer.parseInt(resultCode);
                if (code == 0) {
                    String bodyString = bodyJson.getString("body");
                    JSONObject jsonObject = new JSONObject(bodyString);
                    String data = jsonObject.getString("data");
                    // putSerializable accepts the result only because EquipmentInfo is a
                    // Serializable type.
                    EquipmentInfo data2 = gson.fromJson(data, new TypeToken<EquipmentInfo>() {
                    }.getType());
                    response.putSerializable("response_equipment_info", data2);
                } else {
                    returnStr = head.getErrormsg();
                    response.putString("response_error_message", returnStr);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Callers therefore see either the server's message or the exception text under the
            // same key.
            response.putString("response_error_message", e.toString());
        }
        return response;
    }
}
