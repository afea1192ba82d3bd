/*
 * Fetches one page of visit-apply history for a user and cell. execute escapes userId, cellId and
 * page into body.data, adds the common parameters and posts synchronously. When the head code is
 * 0, body.list is parsed by Gson into VisitApplyRecord items and returned as a parcelable list
 * under list; otherwise the server's error message is returned. The code is stored under
 * response_bundle_room_code whenever a head is present.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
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

public class VisitApplyHistoryOperation implements RequestService.Operation {
    /**
     * Escapes a value for a JSON string without its outer quotes. For example, a page of 2 stays
     * 2, and null becomes null.
     */
    private static String jsonText(String value) {
        String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }

    @Override
    public Bundle execute(Context context, Request request) {
        String userId = request.getString("userId");
        String cellId = request.getString("cellId");
        String page = request.getString("page");
        NetworkConnection networkConnection = new NetworkConnection(context, "https://server.example/pmcs/masterController/ctrl.json");

        // page is sent as a JSON string, not a number, so the value the caller puts in the Request
        // is passed through as text.
        String request1 = "{\"head\":{\"action\":\"getVisitApplyHistory\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\"" + jsonText(userId) + "\",\"cellId\":\"" + jsonText(cellId) + "\",\"page\":\"" + jsonText(page) + "\"},"+AppUtils.buildCommonParams(context)+"}}";
        Log.v("VisitApplyHistory",request1);
        networkConnection.setPostText(request1);
        networkConnection.setSslValidationEnabled(true);

        String log = networkConnection.execute().body;

        Log.i("VisitApplyHistory",log);

        Bundle bundle = new Bundle();
        
        try {
            JSONObject jsonObj1 = new JSONObject(log);
            if (jsonObj1.has("head")) {
                String headStr = jsonObj1.getString("head");
                Gson gson = new Gson();
                ResponseHead2 head = gson.fromJson(headStr, ResponseHead2.class);
                int resultcode = head.getResultcode();
                // body.list is read only on success. A missing list then throws JSONException,
                // which leaves only values stored before the throw, so the code key is absent.
                if (resultcode == 0) {
                    //成功
                    String bodyStr = jsonObj1.getString("body");
                    Log.v("VisitApplyHistory",bodyStr);
                    JSONObject jsonObject = new JSONObject(bodyStr);
                    String listString = jsonObject.getString("list");
                    // Gson creates an ArrayList for a List type token, which is what the cast to
                    // ArrayList for putParcelableArrayList depends on.
                    List<VisitApplyRecord> visitApplyRecords = gson.fromJson(listString, new TypeToken<List<VisitApplyRecord>>() {
                    }.getType());
                    bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) visitApplyRecords);
                } else {
                    bundle.putString("response_error_message", head.getErrormsg());
                }
                // The code key has the same name as in other room-related results, so a shared
                // reader can check it before reading list or the error message.
                bundle.putInt("response_bundle_room_code",resultcode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }
}
