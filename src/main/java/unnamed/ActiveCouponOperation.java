/*
 * Posts a caller-built JSON request to the controller endpoint and turns the reply's result code
 * and nested result fields into a Bundle for the request service. The request body arrives
 * ready-made as the Request's "json" string, so only the reply is interpreted here. Parsing goes
 * head first, then body, then the body's data object. Each stage needs its key present, or a
 * JSONException ends parsing with whatever was already put. The Bundle is also kept in the static
 * response field, which each call replaces.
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

public class ActiveCouponOperation implements RequestService.Operation {
    /**
     * Static, so every instance shares it. It holds the Bundle of the most recent execute call and
     * is replaced before parsing starts.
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
                // The code is read from getResultCode first and, when that is null or empty, from
                // getResultcode. For example, a head giving only the second getter "0" still
                // reaches the success branch.
                if (resultCode == null || resultCode.equals("")) {
                    resultCode = head.getResultcode();
                }
                code = Integer.parseInt(resultCode);
                if (code == 0) {
                    String bodyString = bodyJson.getString("body");
                    LogUtils.debug("body", bodyString);
                    JSONObject jsonObject = new JSONObject(bodyString);
                    String json2String = jsonObject.getString("data");
                    JSONObject jsonObject2 = new JSONObject(json2String);
                    String datacodeString = jsonObject2.getString("resultCode");
                    String datameString = jsonObject2.getString("resultMessage");
                    // 返回数据
                    response.putString("activecoupon_resultcode", datacodeString);
                    response.putString("activecoupon_resultmessage", datameString);

                } else {
                    returnStr = head.getErrormsg();
                    response.putString("response_error_message", returnStr);
                }

                // Put after both branches, so a JSONException inside the success branch leaves
                // this key out of the Bundle.
                response.putInt("bundle_extra_login", code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }


}
