/*
 * Asks the controller for a list of telephone entries for a cell, city and user, and returns that
 * list in two forms. execute escapes the three ids into body.data, adds the common parameters and
 * posts synchronously. It then reads body.list from the reply and puts it in the Bundle both as
 * the raw JSON string and as a parcelable list that Gson builds into TelephoneNumItem objects.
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

public class ObtainCommonTelOperation implements RequestService.Operation {

    /**
     * Escapes a value for a JSON string without its outer quotes. For example, a\b becomes a\\b,
     * and null becomes the text null.
     */
    private static String jsonText(String value) {
        String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }

    @Override
    public Bundle execute(Context context, Request request) {
        String cellId = request.getString("cellId");
        String cityId = request.getString("cityId");
        String userId = request.getString("userId");

        NetworkConnection networkConnection = new NetworkConnection(context, "https://server.example/pmcs/masterController/ctrl.json");

        // The body.data object carries exactly cellId, cityId and userId, each escaped so that
        // quotes in them cannot close the JSON string early.
        String request1 = "{\"head\":{\"action\":\"obtainCommonTel\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"cellId\":\"" + jsonText(cellId) + "\",\"cityId\":\"" + jsonText(cityId) + "\",\"userId\":\"" + jsonText(userId) + "\"}," +AppUtils.buildCommonParams(context)+ "}}";
        
        System.out.print(request1);
        networkConnection.setPostText(request1);
        networkConnection.setSslValidationEnabled(true);

        String log = networkConnection.execute().body;

        Log.i("TelephoneNumOperation",log);

        Bundle bundle = new Bundle();
        
        try {
            JSONObject jsonObj1 = new JSONObject(log);
            if (jsonObj1.has("head")) {
                String headStr = jsonObj1.getString("head");
                Log.d("head",headStr);
                Gson gson = new Gson();
                // This reply head is read with ResponseHead, whose code is a String, instead of
                // the int-based ResponseHead2 that the other operations here use.
                ResponseHead responseHead = gson.fromJson(headStr, ResponseHead.class);
                String resultCode = responseHead.getResultCode();
                if(resultCode==null || resultCode.equals("")){
                    responseHead.getResultcode();
                }

                // The body is read whatever the head says. If body or list is missing, getString
                // throws JSONException and the Bundle comes back empty.
                String bodyStr = jsonObj1.getString("body");
                Log.d("body",bodyStr);
                JSONObject bodyJson = new JSONObject(bodyStr);
                String listString = bodyJson.getString("list");
                // Gson builds an ArrayList for a List type token, and the cast for
                // putParcelableArrayList relies on that.
                List<TelephoneNumItem> telephoneNumItems = gson.fromJson(listString, new TypeToken<List<TelephoneNumItem>>() {
                }.getType());
                // Both keys are filled together, so a reader can use either the raw JSON text or
                // the parcelable items.
                bundle.putString("response_telephone_num_string",listString);
                bundle.putParcelableArrayList("response_telephone_num_data", (ArrayList<? extends Parcelable>) telephoneNumItems);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }
}
