/*
 * Fetches a user's score with getUserScore, sending the user id from the Request under the
 * lowercase key userid, and returns a Bundle. When the ResponseHead2 code is 0, Gson maps the
 * body's data object into UserScoreData, stored under response_userscore_data. Otherwise the
 * head's error message goes under response_error_message. The code is stored under
 * bundle_extra_userscore whenever a head is present. The Bundle is kept in the static result
 * field.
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

public class UserScoreOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		String userId = request.getString("user_score_operation_userid");

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.example/pmcs/masterController/ctrl.json");
		networkConnection
				.setPostText("{\"head\":{\"action\":\"getUserScore\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userid\":\""
						+ userId
						+ "\"},"
						+ AppUtils.getCommonParams(context) + "}}");
		networkConnection.setSslValidationEnabled(true);
		String body = networkConnection.execute().body;
		result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(body);
			if (jsonObject.has("head")) {
				String headJ = jsonObject.getString("head");
				Gson headGson = new Gson();
				ResponseHead2 responseHead = headGson.fromJson(headJ,
						ResponseHead2.class);
				int resultCode = responseHead.getResultcode();

				if (resultCode == 0) {
					String bodyJ = jsonObject.getString("body");
					JSONObject bodyObject = new JSONObject(bodyJ);

					String dataS = bodyObject.getString("data");
					Gson gson = new Gson();
					// Gson fills UserScoreData from the data object by matching member names.
					UserScoreData fansManageListData = gson.fromJson(dataS,
							UserScoreData.class);

					result.putParcelable("response_userscore_data",
							fansManageListData);

				} else {
					String errorMsgString = responseHead.getErrormsg();
					result.putString("response_error_message", errorMsgString);
				}

				// The code is written on success too, with the value 0.
				result.putInt("bundle_extra_userscore", resultCode);
			}

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Shared across instances; each call replaces it with a fresh Bundle.
	 */
	public static Bundle result;
}
