package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/** Fetches the owner's houses in the community and its visit reasons through the "getVisitorHouses" action. */
public class VisitorHouseOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		try {
			CtrlJson reply = CtrlJson.post(context, "https://server.example/pmcs/masterController/ctrl.json", "getVisitorHouses",
					new JSONObject().put("userId", request.getString("userId")).put("cellId", request.getString("cellId")));
			if (reply.ok()) {
				result.putParcelable("data", new Gson().fromJson(reply.data().toString(), HouseListData.class));
			} else {
				result.putString("response_error_message", reply.head.getErrormsg());
			}
			result.putInt("response_bundle_room_code", reply.head.getResultcode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
