package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnovia.tatacommunity.data.model.SecurityResultData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Fetches the community's guards through the "getSecurityList" action. */
public class SecurityListOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		try {
			CtrlJson reply = CtrlJson.post(context, CtrlJson.SERVICE_URL, "getSecurityList",
					new JSONObject().put("cellId", request.getString("securitylist_cellid")));
			if (reply.ok()) {
				ArrayList<SecurityResultData> guards = new Gson().fromJson(reply.data().getString("list"),
						new TypeToken<ArrayList<SecurityResultData>>() {}.getType());
				result.putParcelableArrayList("response_security_list", guards);
			} else {
				result.putString("response_error_message", reply.head.getErrormsg());
			}
			result.putInt("bundle_extra_security_list", reply.head.getResultcode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
