/*
 * Sends a user's feedback with the feedback action, taking the user id, contact and content from
 * the Request, and reports the outcome in a Bundle. Only the reply's head is read, and its body is
 * ignored. The code goes under bundle_extra_feedback. A nonzero code also stores the head's error
 * message under response_error_message. The Bundle is kept in the static result field and
 * returned.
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

public class FeedbackOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		String userId = request.getString("feedbackoperation_userid");
		String contact = request.getString("feedbackoperation_contact");
		String content = request.getString("feedbackoperation_content");

		// JSONObject.quote adds the surrounding quotes itself. String.valueOf turns a null contact
		// or content into the text "null" before quoting. The user id, by contrast, is placed
		// between literal quotes.
		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.example/pmcs/masterController/ctrl.json");
		// 联系方式和内容为用户输入，需转义后再拼入JSON
		networkConnection
				.setPostText("{\"head\":{\"action\":\"feedback\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userid\":\""
						+ userId
						+ "\",\"contact\":"
						+ JSONObject.quote(String.valueOf(contact))
						+ ",\"content\":"
						+ JSONObject.quote(String.valueOf(content))
						+ "},"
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

				// 不为0时，直接使用后台返回的errormsg
				if (resultCode != 0) {
					String errorMsgString = responseHead.getErrormsg();
					result.putString("response_error_message", errorMsgString);
				}
				// This is written for every reply that has a head, with 0 on success.
				result.putInt("bundle_extra_feedback", resultCode);
			}

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Shared across instances; each call replaces it with a new Bundle.
	 */
	public static Bundle result;

}
