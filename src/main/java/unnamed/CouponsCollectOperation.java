/*
 * Posts a caller-supplied JSON request and returns the server's coupon list, decoded into
 * PreferentialInfo objects, inside a Bundle. The head's result code decides the branch. On 0 the
 * body's "list" array is decoded with Gson; any other code returns the head's error message
 * instead. The code itself goes under "bundle_extra_login" unless a JSONException interrupts
 * first. The Bundle is also kept in the static response field, which each call replaces.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.PreferentialInfo;
import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponsCollectOperation implements RequestService.Operation {
    /**
     * Static, so every instance shares the Bundle from the latest call.
     */
    public static Bundle response;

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
        networkConnection.setPostText(json);
        networkConnection.setSslValidationEnabled(true);// SSL验证
        NetworkConnection.ConnectionResult result = networkConnection.execute();
        String body = result.body;

        /*********************************************************************************************
         * 解析json为对象
         *********************************************************************************************/
        response = new Bundle();

        try {
            JSONObject bodyJson = new JSONObject(body);

            if (bodyJson.has("head")) {
                String headString = bodyJson.getString("head");
                LogUtils.debug("head", headString);
                Gson gson = new Gson();
                ResponseHead head = gson.fromJson(headString, ResponseHead.class);
                String returnStr = "";
                int code = -1;
                String resultCode = head.getResultCode();
                // Falls back to the lower-case getter when getResultCode is null or empty; for
                // example, "" then "5" gives code 5 and the error branch. parseInt throws
                // NumberFormatException on a non-numeric code, and the JSONException handler below
                // does not catch it.
                if (resultCode == null || resultCode.equals("")) {
                    resultCode = head.getResultcode();
                }
                code = Integer.parseInt(resultCode);
                if (code == 0) {
                    String bodyString = bodyJson.getString("body");

                    JSONObject bdJson = new JSONObject(bodyString);
                    String dataStr = bdJson.getString("list");
                    List<PreferentialInfo> datas = gson.fromJson(dataStr, new TypeToken<List<PreferentialInfo>>() {
                    }.getType());
                    // Gson builds an ArrayList for a List type, which is Serializable, so the cast
                    // holds. The caller reads the list back under "couponscollect".
                    response.putSerializable("couponscollect", (Serializable) datas);


                } else {
                    returnStr = head.getErrormsg();
                    response.putString("response_error_message", returnStr);
                }

                response.putInt("bundle_extra_login", code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }


}
