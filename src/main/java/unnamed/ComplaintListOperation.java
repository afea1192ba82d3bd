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

/** Fetches the user's complaints in the community through the "getComplaints" action. */
public class ComplaintListOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		try {
			CtrlJson reply = CtrlJson.post(context, CtrlJson.SERVICE_URL, "getComplaints",
					new JSONObject().put("userId", request.getString("complaints_userid"))
							.put("cellId", request.getString("complaints_cellid")));
			if (reply.ok()) {
				ArrayList<Complaint> complaints = new Gson().fromJson(reply.data().getString("list"),
						new TypeToken<ArrayList<Complaint>>() {}.getType());
				result.putSerializable("response_complaint_list", complaints);
			} else {
				result.putString("response_error_message", reply.head.getErrormsg());
			}
			result.putInt("bundle_extra_complaint_list", reply.head.getResultcode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
