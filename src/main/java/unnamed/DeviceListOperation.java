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

/** Fetches the user's cameras through the "getDeviceList" action. */
public class DeviceListOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		try {
			CtrlJson reply = CtrlJson.post(context, CtrlJson.SERVICE_URL, "getDeviceList",
					new JSONObject().put("userId", request.getString("devicelist_userid")));
			if (reply.ok()) {
				ArrayList<DeviceInfo> devices = new Gson().fromJson(reply.data().getString("list"),
						new TypeToken<ArrayList<DeviceInfo>>() {}.getType());
				result.putParcelableArrayList("response_intelligent_device_list", devices);
			} else {
				result.putString("response_error_message", reply.head.getErrormsg());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result.putString("response_error_message", e.getMessage());
		}
		return result;
	}
}
