package unnamed;

import android.content.Context;
import android.os.Bundle;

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
			CtrlJson reply = CtrlJson.post(context, CtrlJson.SERVICE_URL, "getRoles",
					new JSONObject().put("userId", request.getString("getroles_userid")).put("cellId", AppUtils.getCellId(context)));
			if (reply.ok()) {
				RoleResultData roles = new Gson().fromJson(reply.data().toString(), RoleResultData.class);
				result.putString("role", roles.roles);
				result.putString("telnumber", roles.telnumber);
			} else {
				result.putString("response_error_message", reply.head.getErrormsg());
			}
			result.putInt("bundle_extra_getroles", reply.head.getResultcode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
