/*
 * Sends the edited profile fields to the controller under the userdatamodify action and returns
 * the result through a static Bundle. execute reads ten extras, escapes each into body.data and
 * adds the common parameters before the synchronous post. The public static resultBundle is
 * replaced on every call, and the same object is returned. Callers reading the field therefore see
 * the latest outcome.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.LoginResultData;
import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the profile fields. On result 0 it returns the updated LoginResultData parsed from body.data.
 */
public class UserDataModifyOperation implements RequestService.Operation {
    /**
     * The log tag is public, so other classes can log under the same name.
     */
    public final static String LOG_TAG = UserDataModifyOperation.class.getSimpleName();

    /**
     * Escapes a value for a JSON string and removes the outer quotes. For example, a"b becomes
     * a\"b, and a null field is sent as the text null.
     */
    private static String jsonText(String value) {
        String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Shared by all instances and overwritten by each execute, so two calls in a row leave only
     * the second result here.
     */
    public static Bundle resultBundle;

    @Override public Bundle execute(Context context, Request request) {

        String userid = request.getString("userdata_operation_userid");// 用户id
        String username = request.getString("userdata_operation_username");// 用户名
        String sex = request.getString("userdata_operation_sex");
        String job = request.getString("userdata_operation_job");

        String interest = request.getString("userdata_operation_interest");
        String headimg = request.getString("userdata_operation_headimg");
        String defaultcode = request.getString("userdata_operation_defaultcode");
        String floorcode = request.getString("userdata_operation_floorcode");
        String housecode = request.getString("userdata_operation_housecode");
        String cellid = request.getString("userdata_operation_cellid");
        NetworkConnection networkConnection = new NetworkConnection(context, "https://server.example/pmcs/masterController/ctrl.json");

        // Each of the ten fields is escaped separately. An extra missing from the Request is sent
        // as the text null, not left out.
        String request1 = "{\"head\":{\"action\":\"userdatamodify\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userid\":\"" + jsonText(userid) + "\",\"username\":\"" + jsonText(username) + "\",\"sex\":\"" + jsonText(sex) + "\",\"job\":\"" + jsonText(job) + "\",\"interest\":\"" + jsonText(interest) + "\",\"headimg\":\"" + jsonText(headimg) + "\",\"defaultcode\":\"" + jsonText(defaultcode) + "\",\"floorcode\":\"" + jsonText(floorcode) + "\",\"housecode\":\"" + jsonText(housecode) + "\",\"cellid\":\"" + jsonText(cellid) + "\"}," +AppUtils.buildCommonParams(context)+ "}}";
        // The logged request contains every profile field and the common parameters exactly as
        // they were posted.
        LogUtils.verbose(LOG_TAG,request1);
        networkConnection.setPostText(request1);
        networkConnection.setSslValidationEnabled(true);

        String log = networkConnection.execute().body;
        LogUtils.verbose(LOG_TAG,"body----->"+log);
        // A new Bundle is created before parsing, so a failed parse leaves the static field empty
        // rather than holding the previous call's data.
        resultBundle = new Bundle();

        try {
            JSONObject jsonObj1 = new JSONObject(log);
            if (jsonObj1.has("head")) {
                String headStr = jsonObj1.getString("head");
                ResponseHead2 head = new Gson().fromJson(headStr, ResponseHead2.class);
                int resultcode = head.getResultcode();
                if (resultcode == 0) {
                    //成功
                    String bodyStr = jsonObj1.getString("body");
                    String dataStr = new JSONObject(bodyStr).getString("data");
                    Gson gson = new Gson();
                    // The parsed user is stored together with a fixed confirmation text, so the
                    // success branch always fills both keys.
                    LoginResultData user = gson.fromJson(dataStr, LoginResultData.class);

                    resultBundle.putParcelable("response_login_data_userdata", user);
                    resultBundle.putString("response_login_data", "修改成功");

                } else {
                    String errormsg = head.getErrormsg();
                    resultBundle.putString("response_error_message", errormsg);
                }
                // The code goes under bundle_extra_getroles for both outcomes. Callers compare it
                // with 0 to choose between the user data and the error key.
                resultBundle.putInt("bundle_extra_getroles", resultcode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultBundle;
    }
}
