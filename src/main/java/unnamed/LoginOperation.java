package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import org.json.JSONException;
import org.json.JSONObject;

/** Signs a user in: the user's record (with the roles) as JSON on success, the server's message otherwise. */
public class LoginOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		try {
			CtrlJson reply = CtrlJson.post(context, "https://api.example/pmcs/masterController/ctrl.json", "login",
					new JSONObject().put("account", request.getString("loginoperation_account"))
							.put("password", request.getString("loginoperation_password")));
			result.putInt("bundle_extra_login", reply.head.getResultcode());
			if (reply.ok()) {
				result.putString("response_login_data", reply.data().toString());
			} else {
				result.putString("response_error_message", reply.head.getErrormsg());
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return result;
	}
}
