/*
 * Searches a user's fee payment history for one house by item name with the selectPayHis action,
 * returning matching FeeHistory entries as a Parcelable ArrayList. It reads the same
 * queryfeehistoryoperation_ Request keys as QueryFeeHistoryOperation, but takes itemname instead
 * of a page number. The head's code goes under bundle_extra_query_fee_history_search_list, with
 * the list on code 0 or the head's error message otherwise.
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

public class QueryFeeHistorySearchOperation implements RequestService.Operation {

	private static final String TAG = QueryFeeHistorySearchOperation.class.getSimpleName();

	@Override
	public Bundle execute(Context context, Request request) {
		String userId = request.getString("queryfeehistoryoperation_userid");
		String houseCode = request.getString("queryfeehistoryoperation_housecode");
		String itemName = request.getString("queryfeehistoryoperation_itemname");
		
		NetworkConnection networkConnection = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");
		// JSONObject.quote escapes itemName, so names containing quotes or backslashes stay valid
		// JSON. userId and houseCode are inserted raw between literal quotes.
		networkConnection.setPostText("{\"head\":{\"action\":\"selectPayHis\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userid\":\"" + userId + "\",\"housecode\":\"" + houseCode + "\",\"itemname\":" + JSONObject.quote(itemName) + "}," + AppUtils.buildCommonParams(context) + "}}");
		// Rebuilt for the verbose log, which calls buildCommonParams a second time.
		Log.v(TAG, "{\"head\":{\"action\":\"selectPayHis\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userid\":\"" + userId + "\",\"housecode\":\"" + houseCode + "\",\"itemname\":" + JSONObject.quote(itemName) + "}," + AppUtils.buildCommonParams(context) + "}}");
		networkConnection.setSslValidationEnabled(true);
		String result = networkConnection.execute().body;
		Log.i(TAG, result);
		Bundle resultBundle = new Bundle();
		try {
			JSONObject json = new JSONObject(result);
			if (json.has("head")) {
				String head = json.getString("head");
				Gson gson = new Gson();
				ResponseHead2 responseHead = gson.fromJson(head, ResponseHead2.class);
				int resultCode = responseHead.getResultcode();
				if (resultCode == 0) {
					String body = json.getString("body");
					JSONObject bodyJson = new JSONObject(body);
					String list = bodyJson.getString("list");
					List<FeeHistory> listb = gson.fromJson(list, new TypeToken<List<FeeHistory>>() {
					}.getType());
					// The same ArrayList cast as the paged query applies. The results go under
					// their own key, separate from response_query_fee_history.
					resultBundle.putParcelableArrayList("response_query_fee_history_search", (ArrayList<? extends Parcelable>) listb);
				} else {
					resultBundle.putString("response_error_message", responseHead.getErrormsg());
				}
				resultBundle.putInt("bundle_extra_query_fee_history_search_list", resultCode);
			}
		} catch (JSONException e) {
			// A parse failure leaves the Bundle holding only what was set before it.
			e.printStackTrace();
		}
		return resultBundle;
	}

}
