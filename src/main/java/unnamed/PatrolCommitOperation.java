/*
 * Submits a patrol record with an address, user id, cell id and an optional set of image URLs.
 * execute picks one of two envelopes depending on whether the comma-separated urls extra has text.
 * buildUrlsJson turns each non-empty entry into a numbered url field inside body.data. After the
 * synchronous post, only the head's integer result code is returned, under bundle_extra_login.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class PatrolCommitOperation implements RequestService.Operation {
    private static final String LOG_TAG = PatrolCommitOperation.class.getSimpleName();

    /**
     * Escapes a value for a JSON string and strips the outer quotes. For example, x"y becomes
     * x\"y.
     */
    private static String jsonText(String value) {
        String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }
    
    @Override
    public Bundle execute(Context context, Request request) {
        String address = request.getString("submitsiteinspectionoperation_address");
        String userId = request.getString("submitsiteinspectionoperation_u_id");
        String urls = request.getString("submitsiteinspectionoperation_urls");
        String cellId = request.getString("submitsiteinspectionoperation_cell_id");
        NetworkConnection networkConnection = new NetworkConnection(context, "https://server.example/pmcs/masterController/ctrl.json");
       
        String request1;
        // With urls null or empty, the second envelope leaves out the url fields entirely instead
        // of sending blank ones.
        if(urls != null && !"".equals(urls)) {
            request1 = "{\"head\":{\"action\":\"patrolcommite\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"address\":\""+ jsonText(address) +"\",\"userid\":\""+ jsonText(userId) +"\",\"cellid\":\"" + jsonText(cellId) + "\"," + buildUrlsJson(urls) + "}," +AppUtils.buildCommonParams(context)+ "}}";
        }else{
            request1 = "{\"head\":{\"action\":\"patrolcommite\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"address\":\""+ jsonText(address) +"\",\"userid\":\""+ jsonText(userId) +"\",\"cellid\":\"" + jsonText(cellId) + "\"}," +AppUtils.buildCommonParams(context)+ "}}";

        }
       
        networkConnection.setPostText(request1);
        networkConnection.setSslValidationEnabled(true);
        
        String log = networkConnection.execute().body;
        Log.v(LOG_TAG,"body------->"+log);
        
        Bundle bundle = new Bundle();
        
        try {
            JSONObject jsonObj1 = new JSONObject(log);
            if (jsonObj1.has("head")) {
                String headStr = jsonObj1.getString("head");
                // No error message is copied here. Callers get only the code, and an empty Bundle
                // when the head is missing or the reply is not valid JSON.
                int resultcode = new Gson().fromJson(headStr, ResponseHead2.class).getResultcode();
                bundle.putInt("bundle_extra_login",resultcode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        
        return bundle;
    }
    
    // Turns comma-separated URLs into "url1", "url2", ... JSON fields, skipping empty entries.
    private String buildUrlsJson(String urls) {
        // This is not reached from execute with null, because the caller checks first. The check
        // keeps direct calls from failing on split.
        if (urls == null) {
            return "";
        }
        
        // split drops trailing empty strings, so "a,b," gives two entries, and "," gives none,
        // which makes the method return "".
        String[] arr = urls.split(",");
        StringBuffer sbf = new StringBuffer();
        String key = "";
        for (int i=0; i<arr.length; i++) {
            if (TextUtils.isEmpty(arr[i])) {
                continue;
            }
            // The key number comes from the entry's position, not from how many entries were kept.
            // For "x,,y", i=0 gives url1 and i=2 gives url3, and url2 is skipped. Cases 0 to 3
            // match the default formula url(i+1).
            switch (i) {
                case 0:
                    key = "url1";
                    break;
                case 1:
                    key = "url2";
                    break;
                case 2:
                    key = "url3";
                    break;
                case 3:
                    key = "url4";
                    break;
                default:
                    key = "url" + (i + 1);
                    break;

            }
            // A comma is added after every entry except the one at the last index. For "x,,y" the
            // result is "url1":"x","url3":"y", which execute places after the cellid field.
            sbf.append("\"" + key + "\"" +":"+ "\"" + jsonText(arr[i]) + "\"" + (arr.length - 1 == i ? "" : ","));
        }
        
        return sbf.length() == 0 ? "" : sbf.toString();
    }
}
