/*
 * Posts a getGiftList request for one page of one gift type for a user and converts the reply into
 * a Bundle. The user id and gift type are strings from the Request, and the page number is an int.
 * All three are sent as quoted JSON strings. The head is read as ResponseHead2. A code of 0 makes
 * Gson parse the body's list into GiftAuctionData items stored under getGiftList. Any other code
 * stores the head's error message under response_error_message. A missing head or a JSONException
 * returns an empty Bundle.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.GiftAuctionData;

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
 * Loads one page of gifts of one type for a user, stored as GiftAuctionData objects under getGiftList.
 */
public class GiftListOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {

		String userId = request.getString("userId");
		String giftType = request.getString("gift_type");
		// The int is concatenated between quotes, so a page number of 2 is posted as "2".
		int pageNumber = request.getInt("pageNum");

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.example/pmcs/masterController/ctrl.json");
		networkConnection
				.setPostText("{\"head\":{\"action\":\"getGiftList\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\""
						+ userId
						+ "\",\"giftType\":\""
						+ giftType
						+ "\",\"pageNum\":\""
						+ pageNumber
						+ "\"},"
						+ AppUtils.getCommonParams(context) + "}}");
		// Logs a second build of the posted text, which calls getCommonParams again.
		LogUtils.debug(logTag,
				"{\"head\":{\"action\":\"getGiftList\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\""
						+ userId
						+ "\",\"giftType\":\""
						+ giftType
						+ "\",\"pageNum\":\""
						+ pageNumber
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
					String listS = bodyObject.getString("list");

					Gson gson = new Gson();
					List<GiftAuctionData> giftListData = gson.fromJson(listS,
							new TypeToken<List<GiftAuctionData>>() {
							}.getType());

					// The cast needs Gson's list to be an ArrayList, which is Gson's default for a
					// List type.
					result.putParcelableArrayList("getGiftList",
							(ArrayList<GiftAuctionData>) giftListData);

				} else {
					String errorMsgString = responseHead.getErrormsg();
					result.putString("response_error_message", errorMsgString);
				}

				// The code is stored under the same key whether or not the call succeeded, so
				// callers branch on it.
				result.putInt("bundle_extra_login", result_code);

			}

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return result;
	}

	/**
	 * The class's simple name is used to tag both the request and the reply in the log.
	 */
	private static final String logTag = GiftListOperation.class
			.getSimpleName();
}
