/*
 * Fetches one page of fee payment history for a user and house with the selectPagePayHis action,
 * returning FeeHistory entries as a Parcelable ArrayList. The head's code goes under
 * bundle_extra_query_fee_history_list. Beside it goes either the list, when the code is 0, or the
 * head's error message.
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

public class QueryFeeHistoryOperation implements RequestService.Operation {

	private static final String TAG = QueryFeeHistoryOperation.class.getSimpleName();

	@Override
	public Bundle execute(Context context, Request request) {
		String userId = request.getString("queryfeehistoryoperation_userid");
		String houseCode = request.getString("queryfeehistoryoperation_housecode");
		String pageNum = request.getString("queryfeehistoryoperation_pagenum");

		NetworkConnection networkConnection = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");
		// userId is sent under the lower-case key userid. All three values sit inside quoted
		// literals, so the page number travels as text, for example "2".
		networkConnection.setPostText("{\"head\":{\"action\":\"selectPagePayHis\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userid\":\"" + userId + "\",\"housecode\":\"" + houseCode + "\",\"pagenum\":\"" + pageNum + "\"}," + AppUtils.buildCommonParams(context) + "}}");
		// The request is rebuilt for the verbose log, which calls buildCommonParams again.
		Log.v(TAG, "{\"head\":{\"action\":\"selectPagePayHis\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userid\":\"" + userId + "\",\"housecode\":\"" + houseCode + "\",\"pagenum\":\"" + pageNum + "\"}," + AppUtils.buildCommonParams(context) + "}}");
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
				// ResponseHead2 yields the code as an int, so only 0 counts as success.
				int resultCode = responseHead.getResultcode();
				if (resultCode == 0) {
					String body = json.getString("body");
					JSONObject bodyJson = new JSONObject(body);
					String list = bodyJson.getString("list");
					List<FeeHistory> listb = gson.fromJson(list, new TypeToken<List<FeeHistory>>() {
					}.getType());
					// The cast relies on Gson building an ArrayList for the List type and on
					// FeeHistory being Parcelable.
					resultBundle.putParcelableArrayList("response_query_fee_history", (ArrayList<? extends Parcelable>) listb);
				} else {
					resultBundle.putString("response_error_message", responseHead.getErrormsg());
				}
				resultBundle.putInt("bundle_extra_query_fee_history_list", resultCode);
			}
		} catch (JSONException e) {
			// A non-JSON reply ends here, leaving the Bundle empty or only partly filled.
			e.printStackTrace();
		}
		return resultBundle;
	}

}
