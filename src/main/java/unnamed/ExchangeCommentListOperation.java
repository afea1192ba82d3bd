package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Fetches the comments on a gift's activity through the "getExchangeComments" action. */
public class ExchangeCommentListOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		try {
			CtrlJson reply = CtrlJson.post(context, "https://api.example/pmcs/masterController/ctrl.json", "getExchangeComments",
					new JSONObject().put("activityId", request.getString("activityId")).put("type", request.getString("type")));
			if (reply.ok()) {
				ArrayList<CommentDetail> comments = new Gson().fromJson(reply.data().getString("list"),
						new TypeToken<ArrayList<CommentDetail>>() {}.getType());
				result.putString("commentCount", String.valueOf(comments.size()));
				result.putParcelableArrayList("intergralauction_getcomment_data", comments);
			} else {
				result.putString("response_error_message", reply.head.getErrormsg());
			}
			result.putInt("bundle_extra_login", reply.head.getResultcode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
