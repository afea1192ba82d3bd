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

/** Fetches how a camera is shared through the "getShareInfo" action; without an answer the list is empty (not shared). */
public class ShareInfoOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		result.putParcelableArrayList("response_share_device_info_data", new ArrayList<ShareInfo>());
		try {
			CtrlJson reply = CtrlJson.post(context, CtrlJson.SERVICE_URL, "getShareInfo",
					new JSONObject().put("deviceId", request.getString("deviceId")));
			if (reply.ok()) {
				ArrayList<ShareInfo> shares = new Gson().fromJson(reply.data().getString("list"),
						new TypeToken<ArrayList<ShareInfo>>() {}.getType());
				result.putParcelableArrayList("response_share_device_info_data", shares);
			} else {
				result.putString("response_error_message", reply.head.getErrormsg());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
