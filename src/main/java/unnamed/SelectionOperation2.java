/*
 * Posts a caller-built JSON request and returns a decoded list of DailySelectionListData, tagged
 * with the caller's param_type, in a Bundle. The type value is not sent to the server; it is only
 * copied into a successful Bundle beside the list. The head's code chooses between decoding the
 * body's "list" array and returning the head's error message, and the code is then stored under
 * response_selection. A JSONException is also reported through the Bundle. The Bundle is also kept
 * in the static response field.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.DailySelectionListData;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectionOperation2 implements RequestService.Operation {
    public static Bundle response;

    private static final String TAG = SelectionOperation2.class
            .getSimpleName();

    @Override
    public Bundle execute(Context context, Request request) {

        /*********************************************************************************************
         * 请求数据连接
         *********************************************************************************************/
        String paramType = request.getString("param_type");
        Log.v(TAG, "paramType----->" + paramType);

        NetworkConnection networkConnection = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");

        // The json string is posted as-is; this operation builds no request text of its own.
        String json = request.getString("json");
        /******************************************************************************************
         * 请求body
         ******************************************************************************************/
        Log.v(TAG, "JSON------>" + json);
        networkConnection.setPostText(json);
        networkConnection.setSslValidationEnabled(true);// SSL验证
        NetworkConnection.ConnectionResult result = networkConnection.execute();
        String body = result.body;
        Log.v(TAG, "body------>" + body);

        /*********************************************************************************************
         * 解析json为对象
         *********************************************************************************************/
        response = new Bundle();

        // The Bundle stays empty if the reply has no "head"; a parse failure is reported as code -1.
        try {
            JSONObject bodyJson = new JSONObject(body);

            if (bodyJson.has("head")) {
                String headString = bodyJson.getString("head");
                Gson gson = new Gson();
                ResponseHead head = gson.fromJson(headString, ResponseHead.class);
                String returnStr = "";
                int code = -1;
                String resultCode = head.getResultCode();
                // Falls back to getResultcode when getResultCode is null or empty; for example, ""
                // then "4" gives code 4 and the error branch.
                if (resultCode == null || resultCode.equals("")) {
                    resultCode = head.getResultcode();
                }
                code = Integer.parseInt(resultCode);
                if (code == 0) {
                    String bodyString = bodyJson.getString("body");
                    JSONObject bdJson = new JSONObject(bodyString);

                    String dataStr = bdJson.getString("list");
                    List<DailySelectionListData> datas = gson.fromJson(dataStr, new TypeToken<List<DailySelectionListData>>() {
                    }.getType());

                    response.putSerializable("response_selection_data",
                            (Serializable) datas);
                    // Only the success branch returns the type, so an error Bundle carries no
                    // response_selection_type.
                    response.putString("response_selection_type", paramType);
                } else {
                    returnStr = head.getErrormsg();
                    response.putString("response_error_message", returnStr);
                }

                // 返回code
                response.putInt("response_selection", code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any exception skips the putInt in the try block, so -1 stands in for the head's code
            // here. For example, a head of 0 whose reply lacks "body" ends with -1 and the
            // exception message.
            response.putInt("response_selection", -1);
            response.putString("response_error_message", e.getMessage());
        }

        return response;
    }
}
