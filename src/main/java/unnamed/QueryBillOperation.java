/*
 * Queries one page of bills by date, house code and page number with the querybill action, and
 * returns the bills as a Parcelable ArrayList. The houseid Request value is sent as housecode. The
 * head's code goes under bundle_extra_query_bill_list. Beside it goes either the list, when the
 * code is 0, or the head's error message.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.QueryBillResultData;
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

public class QueryBillOperation implements RequestService.Operation {

	private static final String TAG = QueryBillOperation.class.getSimpleName();

	@Override
	public Bundle execute(Context context, Request request) {
		String date = request.getString("querybilloperation_date");
		String houseid = request.getString("querybilloperation_houseid");
		String pagenum = request.getString("querybilloperation_pagenum");

		NetworkConnection networkConnection = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");
		// The values are concatenated into quoted JSON literals, so a null value is sent as the
		// text null inside quotes, for example "pagenum":"null".
		networkConnection.setPostText("{\"head\":{\"action\":\"querybill\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"date\":\"" + date + "\",\"housecode\":\"" + houseid + "\",\"pagenum\":\"" + pagenum + "\"}," + AppUtils.buildCommonParams(context) + "}}");
		// The same request text is rebuilt for logging, which calls buildCommonParams a second
		// time.
		Log.i(TAG, "{\"head\":{\"action\":\"querybill\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"date\":\"" + date + "\",\"housecode\":\"" + houseid + "\",\"pagenum\":\"" + pagenum + "\"}," + AppUtils.buildCommonParams(context) + "}}");
		networkConnection.setSslValidationEnabled(true);
		String result = networkConnection.execute().body;
		Log.i(TAG, result);
		Bundle resultBundle = new Bundle();

		try {
			// A reply that is not a JSON object throws JSONException here, and the Bundle is left
			// empty.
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
					List<QueryBillResultData> listb = gson.fromJson(list, new TypeToken<List<QueryBillResultData>>() {
					}.getType());
					// The cast holds because Gson builds an ArrayList for List types. QueryBillResultData has to
					// be Parcelable.
					resultBundle.putParcelableArrayList("response_query_bill", (ArrayList<? extends Parcelable>) listb);
				} else {
					resultBundle.putString("response_error_message", responseHead.getErrormsg());
				}
				// Written after either branch completes, so callers can check this code before
				// reading the list or the message.
				resultBundle.putInt("bundle_extra_query_bill_list", resultCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultBundle;
	}

}
