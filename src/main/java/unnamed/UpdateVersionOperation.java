/*
 * Checks with the controller for an app update for a given type and version. execute builds the
 * update envelope, waits three seconds, posts synchronously and, on result code 0, parses
 * body.data into a VersionUpdateInfo parcelable. Each call replaces the public static resultBundle
 * and returns that same object, so code that reads the static field sees the latest call's result.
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

public class UpdateVersionOperation implements RequestService.Operation {
    private static final String LOG_TAG = UpdateVersionOperation.class.getSimpleName();

    /**
     * Escapes a value for a JSON string without its outer quotes. For example, 1"0 becomes 1\"0.
     */
    private static String jsonText(String value) {
        String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * This field is shared by every instance and reassigned on each execute, so it holds only the
     * most recent result.
     */
    public static Bundle resultBundle;
    @Override
    public Bundle execute(Context context, Request request) {
        String type = request.getString("update_version_operation_type");
        String version = request.getString("update_version_operation_version");

        String url = "https://server.example/pmcs/masterController/ctrl.json";
        NetworkConnection networkConnection = new NetworkConnection(context, url);
        
        String request1 = "{\"head\":{\"action\":\"update\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"type\":\""+ jsonText(type) +"\",\"version\":\""+ jsonText(version) +"\"}," +AppUtils.buildCommonParams(context)+ "}}";
        networkConnection.setPostText(request1);
        // The logged text joins the raw values and leaves out the common parameters, so it is not
        // the exact text that was posted.
        LogUtils.verbose(LOG_TAG,"{\"head\":{\"action\":\"update\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"type\":\""+ type +"\",\"version\":\""+ version +"\"}}}");
        try {
            // This pauses the worker thread for 3000 ms before sending. An interrupt is only
            // printed, and the request still goes out.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        networkConnection.setSslValidationEnabled(true);

        String log = networkConnection.execute().body;
        LogUtils.verbose(LOG_TAG, log);

        resultBundle = new Bundle();
        try {
            JSONObject jsonObj1 = new JSONObject(log);
            if (jsonObj1.has("head")) {
                String headStr = jsonObj1.getString("head");
                Gson gson = new Gson();
                int resultcode = gson.fromJson(headStr, ResponseHead2.class).getResultcode();
                // VersionUpdateInfo is built only for code 0. On other codes the Bundle has just
                // the code and no error message.
                if (resultcode == 0) {
                    String bodyStr = jsonObj1.getString("body");
                    String dataStr = new JSONObject(bodyStr).getString("data");
                    VersionUpdateInfo o = gson.fromJson(dataStr, VersionUpdateInfo.class);
                    resultBundle.putParcelable("response_update_version", o);
                }
                // bundle_extra_update_version is set whenever a head exists, including on failure.
                resultBundle.putInt("bundle_extra_update_version", resultcode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultBundle;
    }
}
