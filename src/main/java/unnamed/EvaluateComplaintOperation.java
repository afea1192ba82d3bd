package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import org.json.JSONException;
import org.json.JSONObject;

/** Rates the handling of a complaint through the "evaluateComplaint" action. */
public class EvaluateComplaintOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		try {
			CtrlJson reply = CtrlJson.post(context, "https://api.example/pmcs/masterController/ctrl.json", "evaluateComplaint",
					new JSONObject().put("id", request.getString("evaluatecomplaint_id"))
							.put("visitScore", request.getString("evaluatecomplaint_score"))
							.put("visitContent", request.getString("evaluatecomplaint_content"))
							.put("userId", AppUtils.getUserId(context)));
			if (!reply.ok()) {
				result.putString("response_error_message", reply.head.getErrormsg());
			}
			result.putInt("bundle_extra_login", reply.head.getResultcode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
