package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Moves a work order on through the "updateRepairOrder" action: suspended with an estimate (3),
 * repairing with photos (4), complete (5) or evaluated (6).
 */
public class RepairUpdateOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		try {
			JSONObject data = new JSONObject(request.getString("repairupdate_json"));
			CtrlJson reply = CtrlJson.post(context, CtrlJson.SERVICE_URL, "updateRepairOrder", data);
			if (!reply.ok()) {
				result.putString("response_error_message", reply.head.getErrormsg());
			}
			result.putInt("bundle_extra_repair_update", reply.head.getResultcode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
