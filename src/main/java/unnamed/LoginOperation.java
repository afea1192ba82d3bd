package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/** Signs a user in: the user's record (with the roles) as JSON on success, the server's message otherwise. */
public class LoginOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		try {
			JSONObject data = new JSONObject();
			data.put("account", request.getString("loginoperation_account"));
			data.put("password", request.getString("loginoperation_password"));
			NetworkConnection networkConnection = new NetworkConnection(context,
					"https://api.example/pmcs/masterController/ctrl.json");
			networkConnection.setPostText("{\"head\":{\"action\":\"login\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":"
					+ data + "," + AppUtils.getCommonParams(context) + "}}");
			JSONObject reply = new JSONObject(networkConnection.execute().body);
			ResponseHead2 head = new Gson().fromJson(reply.getString("head"), ResponseHead2.class);
			result.putInt("bundle_extra_login", head.getResultcode());
			if (head.getResultcode() == 0) {
				result.putString("response_login_data",
						reply.getJSONObject("body").getJSONObject("data").toString());
			} else {
				result.putString("response_error_message", head.getErrormsg());
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return result;
	}

}
