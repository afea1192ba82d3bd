package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a community's settings through the "getCommunityInfo" action: whether one-key door
 * opening is supported ("0" = yes), whether its property services are open, and its header picture.
 */
public class CommunityInfoOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		String cellId = request.getString("communityinfo_cellid");
		try {
			CtrlJson reply = CtrlJson.post(context, CtrlJson.SERVICE_URL, "getCommunityInfo", new JSONObject().put("cellId", cellId));
			if (reply.ok()) {
				JSONObject data = reply.data();
				result.putString("response_miaodou_key_is_support", data.optString("isSupport", "1"));
				AppUtils.savePropertyServiceFlag(context, cellId, data.optString("propertyService", "1"));
				if (!data.optString("paramUrl").isEmpty()) {
					result.putString("paramUrl", data.getString("paramUrl"));
				}
			} else {
				result.putString("response_error_message", reply.head.getErrormsg());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
