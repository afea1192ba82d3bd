/*
 * Sends an activity id and a gift id, both escaped, with the common params, and logs the request
 * and the reply. When the reply head has code 0, the body's data object and list are parsed with
 * Gson and both are put in the Bundle. Any other code puts the server's error message instead. The
 * code itself is then put under bundle_extra_login.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.IntegralAuctionDetailData;
import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches body.data as IntegralAuctionDetailData and body.list as AuctionDetailItem entries for one activity
 * and gift.
 */
public class IntegralAuctionDetailOperation implements RequestService.Operation{
	
	private static final String TAG = IntegralAuctionDetailOperation.class.getSimpleName();
	@Override
	public Bundle execute(Context context, Request request) {
		
		String activityId = request.getString("activityId");
		String giftId = request.getString("giftId");
		
		
		NetworkConnection connection = new NetworkConnection(context,
				"https://api.example/pmcs/masterController/ctrl.json");
		
		// Both ids are read as strings and sent as JSON strings after escaping.
		connection.setPostText("{\"head\":{\"action\":\"integralAuctionDeatail\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{"
								+ "\"activityId\":\"" + escapeJson(activityId) + "\""
								+ ",\"giftId\":\"" + escapeJson(giftId) + "\""
								+ "},"
								+ AppUtils.getCommonParams(context)
							+ "}}");
		
		// The logged text repeats the request with the raw ids rather than the escaped ones.
		LogUtils.debug(TAG, "{\"head\":{\"action\":\"integralAuctionDeatail\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{"
				+ "\"activityId\":\"" + activityId + "\""
				+ ",\"giftId\":\"" + giftId + "\""
				+ "},"
				+ AppUtils.getCommonParams(context)
			+ "}}");
			
		connection.setSslValidationEnabled(true);
		String body = connection.execute().body;
		LogUtils.debug(TAG, body);
		JSONObject bodyObj;
		Bundle bundle = new Bundle();
		
		try {
			
			// A reply that is not valid JSON is caught as a JSONException, and an empty Bundle is
			// returned.
			JSONObject jsonData = new JSONObject(body);
			if (jsonData.has("head")) {
				String head = jsonData.getString("head");
				Gson gson = new Gson();
				ResponseHead2 respHead = gson.fromJson(head,
						ResponseHead2.class);
				// check the result code
				int resultCode = respHead.getResultcode();
				
				switch (resultCode) {
				case 0:
					String body_obj = jsonData.getString("body");
					bodyObj = new JSONObject(body_obj);
					
					// body.data is read as one JSON object string and mapped by Gson into a single
					// detail object.
					IntegralAuctionDetailData detailData= gson.fromJson(bodyObj.getString("data"), IntegralAuctionDetailData.class);

					String listStr = bodyObj.getString("list");
					// If body.list is missing, getString throws before any put below runs. The
					// Bundle then gets neither key from this branch, even though the detail object
					// was already parsed.
					ArrayList<AuctionDetailItem> detailListData = gson
							.fromJson(listStr,
									new TypeToken<List<AuctionDetailItem>>() {
									}.getType());

					// Both puts come after both parses. On success the Bundle therefore holds the
					// list and the detail object together.
					bundle.putParcelableArrayList(
							"intergralauction_detail_list_data", detailListData);
					bundle.putParcelable("intergralauction_detail_data", detailData);
					
					break;
				default:
					bundle.putString(
							"response_error_message",
							respHead.getErrormsg());
					break;
				}
				
				// The code is stored in both branches and is absent only if the head is missing or
				// an exception ends the try earlier.
				bundle.putInt("bundle_extra_login",
						resultCode);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * Returns JSONObject.quote's escaped text without its surrounding quotes. For example, a"b
	 * becomes a\"b, and null becomes the text null.
	 */
	private static String escapeJson(String value) {
		String quoted = JSONObject.quote(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}

}
