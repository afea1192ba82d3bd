/*
 * Posts a caller-built JSON request to the controller endpoint, parses the returned push messages,
 * persists them through PushMessageStore, and returns them in a Bundle. Unlike the other
 * controller operations, the whole request body comes from the json key of the Request. The result
 * code is read from the head with the same resultCode/resultcode fallback that
 * InnerAnnouncementOperation uses.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API:  /pmcs/masterController/ctrl.json
 * Description: 推送消息
 *
 */
public class PushMessageOperation implements RequestService.Operation {

	/**
	 * Reassigned on every call, so it holds only the most recent result.
	 */
	public static Bundle resultBundle;
	
	@Override
	public Bundle execute(Context context, Request request) {
		String url = "https://api.service.example/pmcs/masterController/ctrl.json";
		NetworkConnection networkConnection = new NetworkConnection(context,url);
		String json = request.getString("json");
		networkConnection.setPostText(json);
		networkConnection.setSslValidationEnabled(true);
		String str = networkConnection.execute().body;
		resultBundle = new Bundle();
		
		try {
			JSONObject jsonObject = new JSONObject(str);
			if (jsonObject.has("head")) {
				String head = jsonObject.getString("head");
				LogUtils.debug("head", head);
				Gson gson = new Gson();
				ResponseHead pushMessageResponse = gson.fromJson(head, ResponseHead.class);
				
				String code=pushMessageResponse.getResultCode();
				int resultCode=0;
				// A blank resultCode falls back to resultcode. A non-numeric code throws
				// NumberFormatException, which escapes the JSONException handler.
				if (code==null||code.equals("")){
					code=pushMessageResponse.getResultcode();
				}
				resultCode=Integer.parseInt(code);
				
				if (resultCode == 0) {
					// 根据接口获取相应数组的数据
					String body = jsonObject.getString("body");
					LogUtils.debug("body", body);
					JSONObject jsonObjectBody = new JSONObject(body);
					String list = jsonObjectBody.getString("list");

					List<PushMessage> newdatas = gson.fromJson(list, new TypeToken<List<PushMessage>>() {
					}.getType());
					// The messages are written under the store name oarecord, using owner and
					// group keys from AppUtils, before the list is put in the Bundle. Storage
					// therefore happens even if the caller ignores the result.
					new PushMessageStore(context, "oarecord").saveMessages(newdatas, AppUtils.getRecordOwnerKey(context),AppUtils.getRecordGroupKey(context));
					resultBundle.putSerializable("push_message", (Serializable) newdatas);
				} else {
					
					String errormsg = pushMessageResponse.getErrormsg();
					resultBundle.putString("response_error_message", errormsg);
				}
				resultBundle.putInt("bundle_extra_login", resultCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultBundle;
	}

}
