package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnovia.tatacommunity.data.model.MiaodouKeyData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the user's door keys for the community through the "getMiaodouKeys" action. needUpdate
 * is "0" when the keys came back, and then the list goes back both as JSON (for the cache) and
 * as objects.
 */
public class MiaodouKeyOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		result.putString("needUpdate", "1");
		try {
			CtrlJson reply = CtrlJson.post(context, CtrlJson.SERVICE_URL, "getMiaodouKeys",
					new JSONObject().put("userId", request.getString("miaodoukey_userid"))
							.put("cellId", request.getString("miaodoukey_cellid")));
			if (reply.ok()) {
				String keys = reply.data().getString("list");
				ArrayList<MiaodouKeyData> list = new Gson().fromJson(keys, new TypeToken<ArrayList<MiaodouKeyData>>() {}.getType());
				result.putString("needUpdate", "0");
				result.putString("response_miaodou_key_json", keys);
				result.putParcelableArrayList("response_miaodou_key_list", list);
			} else {
				result.putString("response_error_message", reply.head.getErrormsg());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
