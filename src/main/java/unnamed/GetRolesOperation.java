package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.jalnovia.tatacommunity.data.model.RoleResultData;

import org.json.JSONException;
import org.json.JSONObject;

/** Fetches the user's roles and the property's phone number through the "getRoles" action. */
public class GetRolesOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		try {
			JSONObject data = new JSONObject().put("userId", request.getString("getroles_userid"))
					.put("cellId", AppUtils.getCellId(context));
			NetworkConnection networkConnection = new NetworkConnection(context,
					"https://api.service.example/pmcs/masterController/ctrl.json");
			networkConnection.setPostText("{\"head\":{\"action\":\"getRoles\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":"
					+ data + "," + AppUtils.buildCommonParams(context) + "}}");
			JSONObject reply = new JSONObject(networkConnection.execute().body);
			Gson gson = new Gson();
			ResponseHead2 head = gson.fromJson(reply.getString("head"), ResponseHead2.class);
			if (head.getResultcode() == 0) {
				RoleResultData roles = gson.fromJson(reply.getJSONObject("body").getString("data"), RoleResultData.class);
				result.putString("role", roles.roles);
				result.putString("telnumber", roles.telnumber);
			} else {
				result.putString("response_error_message", head.getErrormsg());
			}
			result.putInt("bundle_extra_getroles", head.getResultcode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
