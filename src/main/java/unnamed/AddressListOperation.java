/*
 * Fetches a user's address list from the server as a DataDroid request operation and packs the
 * outcome into a Bundle. It reads the user id from the request and posts a JSON envelope with a
 * fixed action plus the shared common parameters. It then decodes the reply head with Gson into
 * ResponseHead2. On result code 0 the body's "list" array becomes AddressListResult items under
 * "response_address_list"; otherwise the head's error message is stored. The Bundle returned is
 * also kept in the static resultBundle field, which each call replaces.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnovia.tatacommunity.data.model.AddressListResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListOperation implements RequestService.Operation {

    public static Bundle resultBundle;

    @Override
    public Bundle execute(Context context, Request request) {

        // The request must carry this key; its value is spliced into the JSON text as it stands.
        String userId = request.getString("addresslistoperation_userid");

        NetworkConnection connection;
        connection = new NetworkConnection(context, "https://service.example/pmcs/masterController/ctrl.json"
        );
        connection.setPostText("{\"head\":{\"action\":\"getotoaddress\",\"resultCode\":\"0\","
                +"\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\""+userId+"\"},"
                +"\"list\":[]," + AppUtils.buildCommonParams(context) + "}}");
        connection.setSslValidationEnabled(true);
        String responseText = connection.execute().body;
        // A fresh Bundle on every call, so keys from an earlier call are dropped. If the reply has
        // no head, or a JSONException is caught, this Bundle comes back empty.
        resultBundle = new Bundle();

        try {
            JSONObject reponseJson = new JSONObject(responseText);
            if (reponseJson.has("head")) {
                String headJson = reponseJson.getString("head");
                Gson headGson = new Gson();
                ResponseHead2 responseHead = headGson.fromJson(headJson, ResponseHead2.class);

                int responsCode = responseHead.getResultcode();

                if (responsCode == 0) {

                    String bodyJson = reponseJson.getString("body");
                    JSONObject bodyObject = new JSONObject(bodyJson);
                    String dataJsonArray = bodyObject.getString("list");
                    Gson gson = new Gson();

                    // The TypeToken subclass keeps the List element type at runtime for Gson. The
                    // cast below relies on Gson building the list as an ArrayList.
                    List<AddressListResult> alarmMessages = gson.fromJson(dataJsonArray,
                            new TypeToken<List<AddressListResult>>() {
                            }.getType());
                    resultBundle.putParcelableArrayList("response_address_list",
                            (ArrayList<? extends Parcelable>) alarmMessages);
                } else {
                    String errorMsg = responseHead.getErrormsg();
                    resultBundle.putString("response_error_message", errorMsg);
                }
                // Stored in both branches, so the caller can tell success (0) from failure by this
                // key alone.
                resultBundle.putInt("bundle_extra_address_list", responsCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultBundle;
    }
}
