/*
 * Submits a consulting message for the current user and cell and reports the server's result code
 * in a Bundle. The message text comes from the Request, and the telephone number comes from
 * AppUtils.getUser. Everything else is concatenated into the request string the same way as in the
 * other controller calls. Only the head's integer code and, on failure, its error message are
 * returned. A successful reply's body is parsed but none of its values are read.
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

public class ConsultingSubmitOperation implements RequestService.Operation {

    public static Bundle response;
    /**
     * Package-private and overwritten by each execute call.
     */
    String content = "";

    @Override
    public Bundle execute(Context context, Request request) {

        content = request.getString("consulting_content");


        NetworkConnection networkConnection = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");
        // content is user text, so it is quoted and escaped for JSON
        String postContent = "{\"head\":{\"action\":" + "\"" + ApiConfig.submitConsultPath + "\"" + ",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},"
                + "\"body\":{\"data\":{\"userId\":" + "\"" + AppUtils.getUserId(context) + "\"" + ",\"cellId\":" + "\"" + AppUtils.getCellId(context) + "\"" + ","
                + "\"content\":" + JSONObject.quote(content) + "," + "\"flag\":\"0\",\"tel\":" + "\"" + AppUtils.getUser(context).teleno + "\"},"
                + AppUtils.getCommonParams(context) + "}}";
        networkConnection.setPostText(postContent);

        // Rebuilt identically to postContent for logging only, so the two strings must change
        // together.
        String temp = "{\"head\":{\"action\":" + "\"" + ApiConfig.submitConsultPath + "\"" + ",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},"
                + "\"body\":{\"data\":{\"userId\":" + "\"" + AppUtils.getUserId(context) + "\"" + ",\"cellId\":" + "\"" + AppUtils.getCellId(context) + "\"" + ","
                + "\"content\":" + JSONObject.quote(content) + "," + "\"flag\":\"0\",\"tel\":" + "\"" + AppUtils.getUser(context).teleno + "\"},"
                + AppUtils.getCommonParams(context) + "}}";

        Log.v("com.jalnovia.tatacommunity.operation.ConsultingSubmitOperation", temp);

        networkConnection.setSslValidationEnabled(true);
        NetworkConnection.ConnectionResult result = networkConnection.execute();
        String body = result.body;
        Log.v("com.jalnovia.tatacommunity.operation.ConsultingSubmitOperation", "body------------------------>" + body.toString());
        response = new Bundle();
        try {
            JSONObject bodyJson = new JSONObject(body);
            if (bodyJson.has("head")) {
                String headString = bodyJson.getString("head");
                Gson gson = new Gson();
                ResponseHead2 head = gson.fromJson(headString, ResponseHead2.class);
                String returnStr = "";
                // ResponseHead2 gives the code as an int, so it is compared with 0 directly.
                int code = head.getResultcode();
                if (code == 0) {
                    String bodyString = bodyJson.getString("body");
                    // This still throws JSONException when "body" is missing or is not an object,
                    // which leaves the result code out of the Bundle.
                    JSONObject jsonObject = new JSONObject(bodyString);

                } else {
                    returnStr = head.getErrormsg();
                    response.putString("response_error_message", returnStr);
                }
                // This is the key the caller reads for the submit outcome, and it is absent when
                // the reply has no head.
                response.putInt("response_submit_consulting", code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }
}
