/*
 * Posts a caller-built JSON request and extracts a single device id from the reply into a Bundle.
 * Both the outgoing JSON and the raw reply are logged at verbose level. The head's result code
 * chooses the path: on 0 the id is taken from body.data, otherwise the head's error message is
 * returned. No result code is put in the Bundle, so callers tell the outcomes apart by which key
 * is present. The Bundle is also kept in the static response field.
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

public class IntelligentDeviceIdOperation implements RequestService.Operation {
    public static Bundle response;

    private static final String TAG = IntelligentDeviceIdOperation.class
            .getSimpleName();

    @Override
    public Bundle execute(Context context, Request request) {

        /*********************************************************************************************
         * 请求数据连接
         *********************************************************************************************/
        NetworkConnection networkConnection = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");

        String json = request.getString("json");
        /******************************************************************************************
         * 请求body
         ******************************************************************************************/
        LogUtils.verbose(TAG, "JSON------>" + json);
        networkConnection.setPostText(json);
        networkConnection.setSslValidationEnabled(true);// SSL验证
        NetworkConnection.ConnectionResult result = networkConnection.execute();
        String body = result.body;
        LogUtils.verbose(TAG, "body------>" + body);

        /*********************************************************************************************
         * 解析json为对象
         *********************************************************************************************/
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
                // getResultCode is preferred, and a null or empty value falls back to
                // getResultcode. For example, "" then "0" still selects the success branch.
                if (resultCode == null || resultCode.equals("")) {
                    resultCode = head.getResultcode();
                }
                code = Integer.parseInt(resultCode);
                if (code == 0) {
                    String bodyString = bodyJson.getString("body");

                    JSONObject bdJson = new JSONObject(bodyString);

                    String dataStr = bdJson.getString("data");
                    JSONObject jsonObject = new JSONObject(dataStr);
                    // When data has no "id", a successful reply returns an empty Bundle, the same
                    // as a reply with no head.
                    if (jsonObject.has("id")) {
                        String id = jsonObject.getString("id");
                        response.putString(
                                "response_intelligent_device_data", id);
                    }
                } else {
                    returnStr = head.getErrormsg();
                    response.putString("response_error_message", returnStr);
                }

            }
        } catch (JSONException e) {
            // After a JSONException the Bundle keeps only what was put before it, and no key
            // reports the failure.
            e.printStackTrace();
        }

        return response;
    }
}
