/*
 * Posts a getAwardList request for the user id in the Request to the controller endpoint and turns
 * the JSON reply into a Bundle. The reply's head is read into ResponseHead2. A code of 0 makes
 * Gson parse the body's list into GiftBoxPrizeData items stored under getAwardList. Any other code
 * puts the head's error message under response_error_message. A reply without a head, or one that
 * throws JSONException while parsing, leaves the Bundle empty.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.GiftBoxPrizeData;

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
 * Loads a user's award list as GiftBoxPrizeData objects under getAwardList.
 */
public class AwardListOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		String userId = request.getString("userId");

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.example/pmcs/masterController/ctrl.json");
		// The user id is placed inside literal quotes as a JSON string. The text from
		// AppUtils.getCommonParams follows a comma inside body, so it must be further JSON
		// members.
		networkConnection
				.setPostText("{\"head\":{\"action\":\"getAwardList\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\""
						+ userId
						+ "\"},"
						+ AppUtils.getCommonParams(context) + "}}");
		networkConnection.setSslValidationEnabled(true);
		String body = networkConnection.execute().body;
		LogUtils.debug("GiftBoxOperation", body);
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(body);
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

					List<GiftBoxPrizeData> awards = new Gson().fromJson(listS,
							new TypeToken<List<GiftBoxPrizeData>>() {
							}.getType());
					// The cast to ArrayList relies on Gson building an ArrayList for a List type,
					// which is its default. putParcelableArrayList accepts only an ArrayList.
					result.putParcelableArrayList("getAwardList",
							(ArrayList<GiftBoxPrizeData>) awards);

				} else {
					String errorMsgString = responseHead.getErrormsg();
					result.putString("response_error_message", errorMsgString);
				}
				// This is set on both branches, so callers can read the code even when the list is
				// absent.
				result.putInt("bundle_extra_login", result_code);

			}

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return result;
	}

}
