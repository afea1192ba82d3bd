/*
 * Fetches one page of consulting entries for the current user and cell and returns them as a
 * parcelable list in a Bundle. The request JSON is built by string concatenation from the paging
 * values in the Request, the ids from AppUtils and a common-parameters fragment, then posted with
 * SSL validation on. The reply's head supplies an integer result code. On 0 the body's "list"
 * array is decoded with Gson; otherwise the head's error message is returned. The Bundle is also
 * stored in the static response field, which each call replaces.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.ConsultingInfo;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultingGetOperation implements RequestService.Operation {

    public static Bundle response;
    /**
     * Overwritten from the Request on each call, so the values from the previous call remain on
     * the instance until then.
     */
    private String indbTime = "";
    private String pageNum = "";

    @Override
    public Bundle execute(Context context, Request request) {

        indbTime = request.getString("consulting_indbtime");
        pageNum = request.getString("consulting_pagenum");

        NetworkConnection networkConnection = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");
        // Both paging values are sent as JSON strings, and concatenation turns a null from the
        // Request into the text null inside the quotes. getCommonParams must return text that fits
        // as further members of the body object, since it follows the comma after data.
        String postContent = "{\"head\":{\"action\":" + "\"" + ApiConfig.obtainConsultPath + "\"" + ",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},"
                + "\"body\":{\"data\":{\"userId\":" + "\"" + AppUtils.getUserId(context) + "\"" + ",\"cellId\":" + "\"" + AppUtils.getCellId(context) + "\"" + ","
                + "\"indbTime\":" + "\"" + indbTime + "\"" + ",\"pageNum\":" + "\"" + pageNum + "\"" + "}," + AppUtils.getCommonParams(context) + "}}";
        networkConnection.setPostText(postContent);

        // Logs a second, separately built copy of the same request text, so any change to
        // postContent has to be made here too to keep the log accurate.
        Log.v("com.jalnovia.tatacommunity.operation.ConsultingGetOperation", "{\"head\":{\"action\":" + "\"" + ApiConfig.obtainConsultPath + "\"" + ",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},"
                + "\"body\":{\"data\":{\"userId\":" + "\"" + AppUtils.getUserId(context) + "\"" + ",\"cellId\":" + "\"" + AppUtils.getCellId(context) + "\"" + ","
                + "\"indbTime\":" + "\"" + indbTime + "\"" + ",\"pageNum\":" + "\"" + pageNum + "\"" + "}," + AppUtils.getCommonParams(context) + "}}");

        networkConnection.setSslValidationEnabled(true);
        NetworkConnection.ConnectionResult result = networkConnection.execute();
        String body = result.body;
        Log.v("com.jalnovia.tatacommunity.operation.ConsultingGetOperation", "body------------------------>" + body.toString());
        response = new Bundle();
        try {
            JSONObject bodyJson = new JSONObject(body);
            if (bodyJson.has("head")) {
                String headString = bodyJson.getString("head");
                Gson gson = new Gson();

                ResponseHead2 head = gson.fromJson(headString, ResponseHead2.class);
                String returnStr = "";
                // ResponseHead2 yields the code as an int directly, so no string fallback or
                // parseInt step happens here.
                int code = head.getResultcode();
                if (code == 0) {
                    String bodyString = bodyJson.getString("body");
                    JSONObject jsonObject = new JSONObject(bodyString);
                    String consultingListString = jsonObject.getString("list");

                    ArrayList<ConsultingInfo> consultingList = new ArrayList<ConsultingInfo>();
                    // The TypeToken keeps the ConsultingInfo element type. Gson builds the List as
                    // an ArrayList, which putParcelableArrayList needs.
                    consultingList = gson.fromJson(consultingListString, new TypeToken<List<ConsultingInfo>>() {
                    }.getType());

                    response.putParcelableArrayList("response_get_consulting_list_data", consultingList);
                } else {
                    returnStr = head.getErrormsg();
                    response.putString("response_error_message", returnStr);
                }

                // Put only when the reply has a head and nothing in the success branch threw.
                response.putInt("response_get_consulting_list", code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }


}
