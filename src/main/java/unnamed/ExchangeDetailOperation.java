/*
 * Posts a queryExchangeDetail request carrying the activityId and giftId from the Request and
 * converts the reply into a Bundle. The head is read as ResponseHead2. A code of 0 makes Gson map
 * the body's data object to an ExchangeDetailData stored under queryExchangeDetail. Any other code
 * stores the head's error message under response_error_message. The code itself goes under
 * bundle_extra_login whenever a head is present. A missing head or a JSONException leaves the
 * Bundle empty.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.jalnovia.tatacommunity.data.model.ExchangeDetailData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the detail of one gift in one activity. On success an ExchangeDetailData goes under
 * queryExchangeDetail.
 */
public class ExchangeDetailOperation implements RequestService.Operation {
	@Override
	public Bundle execute(Context context, Request request) {

		String activityId = request.getString("activityId");
		String giftId = request.getString("giftId");

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.example/pmcs/masterController/ctrl.json");
		// Both ids are wrapped in literal quotes, so the server receives them as JSON strings.
		networkConnection
				.setPostText("{\"head\":{\"action\":\"queryExchangeDetail\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"activityId\":\""
						+ activityId
						+ "\",\"giftId\":\""
						+ giftId
						+ "\"},"
						+ AppUtils.getCommonParams(context) + "}}");
		networkConnection.setSslValidationEnabled(true);
		String response = networkConnection.execute().body;
		LogUtils.debug(logTag, response);
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.has("head")) {
				String headJ = jsonObject.getString("head");
				Gson headGson = new Gson();
				ResponseHead2 responseHead = headGson.fromJson(headJ,
						ResponseHead2.class);
				int result_code = responseHead.getResultcode();
				if (result_code == 0) {

					String bodyJ = jsonObject.getString("body");
					JSONObject bodyObject = new JSONObject(bodyJ);
					// The data member is read back as text and handed to Gson, which fills
					// ExchangeDetailData by matching member names.
					String dataS = bodyObject.getString("data");
					Gson gson = new Gson();
					ExchangeDetailData exchangeDetail = gson.fromJson(dataS,
							ExchangeDetailData.class);
					result.putParcelable("queryExchangeDetail", exchangeDetail);

				} else {
					String errorMsgString = responseHead.getErrormsg();
					result.putString("response_error_message", errorMsgString);
				}
				// This is written on success too, where its value is 0.
				result.putInt("bundle_extra_login", result_code);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * The class's simple name serves as the tag when the raw reply is logged.
	 */
	private static final String logTag = ExchangeDetailOperation.class
			.getSimpleName();
}
