/*
 * Posts an innerAnnouncement action for one user and cell to the shared controller endpoint and
 * unpacks the JSON reply into a Bundle. The request is built by string concatenation from three
 * Request strings plus whatever AppUtils.buildCommonParams adds. When the head's code is 0, the
 * body's list and data.announcementUrl are stored; otherwise the head's error message is stored.
 * The numeric code is then put under bundle_extra_login.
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

public class InnerAnnouncementOperation implements RequestService.Operation {

	/**
	 * Each execute call reassigns this to a fresh Bundle, so it holds only the result of the most
	 * recent call across all instances.
	 */
	public static Bundle resultBundle;
	
	@Override
	public Bundle execute(Context context, Request request) {
		String url = "https://api.service.example/pmcs/masterController/ctrl.json";
		NetworkConnection networkConnection = new NetworkConnection(context,url);
		String userId = request.getString("userId");
		String cellId = request.getString("cellId");
		String createTime = request.getString("createTime");
		// The three values go straight between literal quotes, so each must already be valid
		// inside a JSON string. The list is always sent empty.
		String json = "{\"head\":{\"action\":\"innerAnnouncement\",\"resultCode\":\"0\",\"errorMsg\":\"ok!\"},\"body\":{\"data\":{\"userId\":\""+userId+"\",\"cellId\":\""+cellId+"\",\"createTime\":\""+createTime+"\"},\"list\":[]," + AppUtils.buildCommonParams(context) + "}}";
		System.out.println(json);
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
				// The head may carry the code as resultCode or resultcode. The second spelling is
				// read only when the first is null or empty. A non-numeric code makes parseInt
				// throw NumberFormatException, which the JSONException handler does not catch.
				if (code==null||code.equals("")){
					code=pushMessageResponse.getResultcode();
				}
				resultCode = Integer.parseInt(code);
				if (resultCode == 0) {
					// 根据接口获取相应数组的数据
					String body = jsonObject.getString("body");
					LogUtils.debug("body", body);
					JSONObject jsonObjectBody = new JSONObject(body);
					
					
					String data=jsonObjectBody.getString("data");
					JSONObject data1o=new JSONObject(data);
					String announcementUrl="";
					// A missing announcementUrl leaves an empty string, so callers get a non-null
					// value under that key.
					if (data1o.has("announcementUrl")){
						announcementUrl=data1o.getString("announcementUrl");
					}else{
						announcementUrl="";
					}
					
					String list = jsonObjectBody.getString("list");
					List<Announcement> newdatas = gson.fromJson(list, new TypeToken<List<Announcement>>() {
					}.getType());
					
					resultBundle.putSerializable("innerAnnouncement", (Serializable) newdatas);
					resultBundle.putString("announcementUrl", announcementUrl);
				} else {
					String errormsg = pushMessageResponse.getErrormsg();
					resultBundle.putString("response_error_message", errormsg);
				}
				resultBundle.putInt("bundle_extra_login", resultCode);
			}
		} catch (JSONException e) {
			// An unparseable reply ends here, and the Bundle is returned with whatever keys were
			// set before the failure.
			e.printStackTrace();
		}
		return resultBundle;
	}

}
