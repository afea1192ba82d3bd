/*
 * Loads one page of a user's points detail of a given type with queryIntegralDetail and parses the
 * reply into a Bundle. The head is read as ResponseHead2. A code of 0 reads two things from the
 * body. The available points from body.data go under aviableIntegral, and the list parsed as
 * EarnIntegralContentItemData goes under queryIntegralDetail. Any other code stores the head's
 * error message under response_error_message. The code goes under bundle_extra_login whenever a
 * head is present.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnovia.tatacommunity.data.model.EarnIntegralContentItemData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralDetailOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		String userId = request.getString("userId");
		String pageNum = request.getString("pageNum");
		String detailType = request.getString("detailType");
		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.example/pmcs/masterController/ctrl.json");
		networkConnection
				.setPostText("{\"head\":{\"action\":\"queryIntegralDetail\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\""
						+ userId
						+ "\",\"pageNum\":\""
						+ pageNum
						+ "\",\"detailType\":\""
						+ detailType
						+ "\"},"
						+ AppUtils.getCommonParams(context) + "}}");
		networkConnection.setSslValidationEnabled(true);

		String response = networkConnection.execute().body;

		LogUtils.debug("EranIntegralContentOperation", response);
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
					// The body must contain both list and data. If either is missing, getString
					// throws before anything is stored, so the Bundle returns empty.
					String dataS = bodyObject.getString("data");
					JSONObject dataObject = new JSONObject(dataS);
					// When data lacks aviableIntegral, the field keeps the value from an earlier
					// call on this instance, or null on the first call.
					if (dataObject.has("aviableIntegral")) {
						aviableIntegral = dataObject
								.getString("aviableIntegral");
					}

					Gson gson = new Gson();
					List<EarnIntegralContentItemData> details = gson.fromJson(listS,
							new TypeToken<List<EarnIntegralContentItemData>>() {
							}.getType());

					// The field value is stored, not a local, so it may come from a previous
					// reply.
					result.putString("aviableIntegral", aviableIntegral);
					result.putParcelableArrayList("queryIntegralDetail",
							(ArrayList<EarnIntegralContentItemData>) details);

				} else {
					String errorMsgString = responseHead.getErrormsg();
					result.putString("response_error_message", errorMsgString);
				}

				// Set on both branches, so callers can branch on it.
				result.putInt("bundle_extra_login", result_code);

			}

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Persists across calls on the same instance, which is why a missing key reuses the earlier
	 * value.
	 */
	private String aviableIntegral;

}
