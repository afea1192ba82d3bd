/*
 * Checks an exchange of a gift in an activity for a user, with an order type and an address id.
 * The request keys are read through the public static KEY_ fields, which callers use to fill the
 * Request. When the reply head has code 0, the orderId, resultMess and resultFlag strings from
 * body.data are put in the Bundle. A failing code puts the server message instead. The code is
 * always stored once a head is parsed.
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

public class IntegralExchangeCheckOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {

		// The KEY_ fields are not final, so the names read here are whatever those fields hold at
		// call time.
		String activityId = request.getString(KEY_ACTIVITY_ID);
		String userId = request.getString(KEY_USER_ID);
		String giftId = request.getString(KEY_GIFT_ID);
		String orderType = request.getString(KEY_ORDER_TYPE);
		String addrId = request.getString(KEY_ADDR_ID);

		NetworkConnection connection = new NetworkConnection(context,
				"https://api.example/pmcs/masterController/ctrl.json");

		connection.setPostText("{"
				+ "\"head\":"
				+ "{\"action\":\"integralExchangeCheck\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},"
				+ "\"body\":{" 
				+ "\"data\":{" 
				+ "\"userId\":\""
				+ escapeJson(userId) + "\"" 
				+ ",\"activityId\":\"" + escapeJson(activityId) + "\"" 
				+ ",\"giftId\":\"" + escapeJson(giftId) + "\"" 
				+ ",\"orderType\":\""
				+ escapeJson(orderType) + "\"" 
				+ ",\"addrId\":\"" + escapeJson(addrId) + "\""
				+ "},"
				+ AppUtils.getCommonParams(context) 
				+ "}}");

		connection.setSslValidationEnabled(true);
		String body = connection.execute().body;
		LogUtils.debug("IntegralExchangeCheckOperation", body);
		JSONObject body_obj ,err_obj;

		Bundle bundle = new Bundle();
		// These start as empty strings so that any field missing from body.data is stored as ""
		// rather than left out.
		String orderId = "";
		String resultMess = "";
		String resultFlag = "";
		try {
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
					String temp = jsonData.getString("body");
					body_obj = new JSONObject(temp);
					String dataStr = body_obj.getString("data");
					err_obj = new JSONObject(dataStr);
					// Each has check keeps a missing field from throwing. body and body.data must
					// still exist, or getString throws and nothing is put.
					orderId = err_obj.has("orderId") ? err_obj.getString("orderId") : "";
					resultMess = err_obj.has("resultMess") ? err_obj.getString("resultMess") : "";
					resultFlag = err_obj.has("resultFlag") ? err_obj.getString("resultFlag") : "";
					// All three keys are put together, so a code-0 Bundle always has them,
					// possibly as empty strings.
					bundle.putString("orderId", orderId);
					bundle.putString("resultMess", resultMess);
					bundle.putString("resultFlag", resultFlag);
					break;
				default:
					// On a nonzero code the three fields are not put. Only the error message and
					// the code are present.
					bundle.putString("response_error_message",
							respHead.getErrormsg());
					break;
				}

				// The code is stored after either branch and is skipped only if the reply has no
				// head or parsing threw.
				bundle.putInt("bundle_extra_login", resultCode);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * These names must match the keys that callers use when putting the values into the Request.
	 */
	public static String KEY_ACTIVITY_ID = "activityId";
	public static String KEY_USER_ID = "userId";
	public static String KEY_GIFT_ID = "giftId";
	public static String KEY_ORDER_TYPE = "orderType";
	public static String KEY_ADDR_ID = "addrId";

	/**
	 * Returns JSONObject.quote's escaped content without the outer quotes. For example, a"b
	 * becomes a\"b, and null becomes the text null.
	 */
	private static String escapeJson(String value) {
		String quoted = JSONObject.quote(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}
}
