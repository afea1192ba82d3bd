/*
 * Submits a points bid for an activity on behalf of a user. The activity id, user id and bid
 * amount are escaped into a hand-built request with the common params, then logged and sent. When
 * the reply head has code 0, body.data is parsed by Gson into an AuctionSubmitResult and put in
 * the Bundle. Any other code puts the server message. The code is then stored under
 * bundle_extra_login.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralAuctionSubmitOperation implements RequestService.Operation{
	
	private static final String TAG = IntegralAuctionSubmitOperation.class.getSimpleName();
	@Override
	public Bundle execute(Context context, Request request) {
		
		String activityId = request.getString("activityId");
		String userId = request.getString("userId");
		String callIntegral = request.getString("callIntegral");
		
		
		NetworkConnection connection = new NetworkConnection(context,
				"https://api.example/pmcs/masterController/ctrl.json");
		
		// callIntegral is sent as a JSON string, so a bid of 50 goes out as "50".
		connection.setPostText("{\"head\":{\"action\":\"submitIntegralAuction\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{"
								+ "\"activityId\":\"" + escapeJson(activityId) + "\""
								+ ",\"userId\":\"" + escapeJson(userId) + "\""
								+ ",\"callIntegral\":\"" + escapeJson(callIntegral) + "\""
								+ "},"
								+ AppUtils.getCommonParams(context)
							+ "}}");
		
		// The debug copy of the request uses the raw values instead of the escaped ones.
		LogUtils.debug(TAG, "{\"head\":{\"action\":\"submitIntegralAuction\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{"
				+ "\"activityId\":\"" + activityId + "\""
				+ ",\"userId\":\"" + userId + "\""
				+ ",\"callIntegral\":\"" + callIntegral + "\""
				+ "},"
				+ AppUtils.getCommonParams(context)
			+ "}}");
			
		connection.setSslValidationEnabled(true);
		String body = connection.execute().body;
		LogUtils.debug(TAG, body);
		JSONObject bodyObj;
		Bundle bundle = new Bundle();
		
		try {
			
			// Invalid JSON in the reply ends in the catch below, with an empty Bundle.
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
					
					// Only body.data is read. A missing data key throws a JSONException before the
					// put, so nothing from this branch is stored.
					AuctionSubmitResult submitData= gson.fromJson(bodyObj.getString("data"), AuctionSubmitResult.class);

					
					bundle.putParcelable("intergralauction_submit_data", submitData);
					
					break;
				default:
					bundle.putString(
							"response_error_message",
							respHead.getErrormsg());
					break;
				}
				
				// The code is put for both success and error, so callers can branch on it. It is
				// missing only when no head was found or parsing failed.
				bundle.putInt("bundle_extra_login",
						resultCode);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * Escapes the value for use inside a JSON string and drops the quotes that quote adds. For
	 * example, x"y becomes x\"y, and null becomes the text null.
	 */
	private static String escapeJson(String value) {
		String quoted = JSONObject.quote(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}

}
