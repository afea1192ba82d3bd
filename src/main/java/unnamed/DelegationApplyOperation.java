/*
 * Requests the delegation-apply list for a given user and cell and returns the decoded items in a
 * Bundle. Here the user and cell ids come from the Request rather than from AppUtils. The Bundle
 * is a local rather than a static field, so nothing is kept between calls. The head's integer code
 * selects between the decoded list and the head's error message.
 */
package unnamed;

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

public class DelegationApplyOperation implements RequestService.Operation {
    @Override
    public Bundle execute(Context context, Request request) {
        String userId = request.getString("userId");
        String cellId = request.getString("cellId");

        NetworkConnection networkConnection = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");
        // The action name is fixed in the string, and userId and cellId are placed inside quotes
        // exactly as given.
        String postContent = "{\"head\":{\"action\":\"getDelegationApply\"," + "\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},"
                + "\"body\":{\"data\":{\"userId\":\"" + userId + "\",\"cellId\":\"" + cellId + "\"},"
                + AppUtils.getCommonParams(context) + "}}";
        networkConnection.setPostText(postContent);
        networkConnection.setSslValidationEnabled(true);
        String body = networkConnection.execute().body;
        Log.i("DelegationApplyOperation", body);

        Bundle bundle = new Bundle();

        try {
            JSONObject bodyJson = new JSONObject(body);
            if (bodyJson.has("head")) {
                String headString = bodyJson.getString("head");
                Gson gson = new Gson();
                ResponseHead2 head = gson.fromJson(headString,
                        ResponseHead2.class);

                int code = head.getResultcode();
                if (code == 0) {
                    String bodyString = bodyJson.getString("body");
                    JSONObject jsonObject = new JSONObject(bodyString);
                    String list = jsonObject.getString("list");
                    List<DelegationApplyItem> data = gson.fromJson(list,
                            new TypeToken<List<DelegationApplyItem>>() {
                            }.getType());
                    // Stored under the same name as the action. The cast holds because Gson builds
                    // an ArrayList for a List type.
                    bundle.putSerializable("getDelegationApply", (Serializable) data);
                } else {
                    String returnStr = head.getErrormsg();
                    bundle.putString("response_error_message",
                            returnStr);
                }
                // The code goes under the shared key bundle_extra_login and is put only after
                // either branch completes.
                bundle.putInt("bundle_extra_login", code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bundle;
    }
}
