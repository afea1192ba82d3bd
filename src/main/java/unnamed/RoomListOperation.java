package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnovia.tatacommunity.data.model.RoomResultData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Fetches the houses of the signed-in account in the community through the "getRoomList" action. */
public class RoomListOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		try {
			CtrlJson reply = CtrlJson.post(context, CtrlJson.SERVICE_URL, "getRoomList",
					new JSONObject().put("loginName", request.getString("roomlist_loginname"))
							.put("cellId", request.getString("roomlist_cellid")));
			if (reply.ok()) {
				ArrayList<RoomResultData> rooms = new Gson().fromJson(reply.data().getString("list"),
						new TypeToken<ArrayList<RoomResultData>>() {}.getType());
				result.putParcelableArrayList("response_room_list", rooms);
			} else {
				result.putString("response_error_message", reply.head.getErrormsg());
			}
			result.putInt("bundle_extra_room_list", reply.head.getResultcode());
		} catch (JSONException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return result;
	}
}
