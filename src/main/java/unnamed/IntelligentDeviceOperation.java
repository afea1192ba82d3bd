/*
 * Posts a caller-built JSON request and returns only the reply's result code in a Bundle. The
 * outgoing JSON and the raw reply are logged at verbose level. The head is decoded with Gson, and
 * its code is read from one of two getters. That code is the whole result: there is no success or
 * error branch, and the body is never read. The Bundle is also kept in the static response field.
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

public class IntelligentDeviceOperation implements RequestService.Operation {
    public static Bundle response;

    private static final String TAG = IntelligentDeviceOperation.class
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
                int code = -1;
                String resultCode = head.getResultCode();
                // Uses getResultcode when getResultCode is null or empty, and getResultCode
                // otherwise; for example, null and "2" put 2. parseInt throws
                // NumberFormatException on non-numeric text, and the JSONException handler does
                // not catch it.
                if (resultCode == null || resultCode.equals("")) {
                    code = Integer.parseInt(head.getResultcode());
                } else {
                    code = Integer.parseInt(resultCode);
                }

                // IntelligentDeviceIdOperation uses this same key for its id string, but here it
                // holds an int.
                response.putInt(
                        "response_intelligent_device_data", code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }
}
