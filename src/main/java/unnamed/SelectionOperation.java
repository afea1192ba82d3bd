/*
 * Sends a caller-built JSON request and turns the reply into a list of DailySelectionListData. The
 * request supplies the full post body under "json", plus a "param_type" tag that is echoed into
 * the result next to the list. The head is parsed into ResponseHead, whose result code may arrive
 * under either of two getters. Code 0 stores the body's "list"; other codes store the error
 * message; the code itself is stored whenever a head exists. The Bundle is also kept in the static
 * resultBundle field, which each call replaces.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.DailySelectionListData;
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

public class SelectionOperation implements RequestService.Operation {
    private static final String TAG = SelectionOperation.class.getSimpleName();
    public static Bundle resultBundle;

    @Override
    public Bundle execute(Context context, Request request) {
        String paramType = request.getString("param_type");
        LogUtils.verbose(TAG, "paramType----->" + paramType);
        NetworkConnection connection;
        connection = new NetworkConnection(context, "https://service.example/pmcs/masterController/ctrl.json"
        );
        String jsonString = request.getString("json");
        LogUtils.verbose(TAG, "JSON------>" + jsonString);
        connection.setPostText(jsonString);
        connection.setSslValidationEnabled(true);
        String responseText = connection.execute().body;
        LogUtils.verbose(TAG, "body------>" + responseText);
        // A fresh Bundle per call; it holds no keys when the reply lacks a head.
        resultBundle = new Bundle();
        try {
            JSONObject reponseJson = new JSONObject(responseText);
            if (reponseJson.has("head")) {
                String headJson = reponseJson.getString("head");
                Gson gson = new Gson();
                ResponseHead hearParser = gson.fromJson(headJson, ResponseHead.class);

                String resultCode = hearParser.getResultCode();
                // Uses getResultCode unless it is null or empty, then falls back to getResultcode.
                // For example, getResultCode() null with getResultcode() "3" gives 3. A
                // non-numeric code throws NumberFormatException, which this catch does not handle.
                int resultCodeInt = Integer.parseInt(resultCode == null || resultCode.equals("") ? hearParser.getResultcode() : resultCode);

                if (resultCodeInt == 0) {
                    String bodyJson = reponseJson.getString("body");
                    JSONObject bodyObject = new JSONObject(bodyJson);
                    String dataJsonArray = bodyObject.getString("list");
                    // Reuses the head's Gson instance. The TypeToken keeps the element type, and
                    // the list is cast to Serializable to fit the Bundle.
                    List<DailySelectionListData> selectionItems = gson.fromJson(dataJsonArray,
                            new TypeToken<List<DailySelectionListData>>() {
                            }.getType());
                    resultBundle.putSerializable("response_selection_data", (Serializable) selectionItems);
                    resultBundle.putString("response_selection_type", paramType);
                } else {
                    String errorMsg = hearParser.getErrormsg();
                    resultBundle.putString("response_error_message", errorMsg);
                }
                // Stored in both branches under "response_selection", so success (0) and failure
                // share one key.
                resultBundle.putInt("response_selection", resultCodeInt);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error still leaves a message under "response_error_message", taken from the
            // exception, but no result code.
            resultBundle.putString("response_error_message", e.getMessage());
        }
        return resultBundle;
    }
}
