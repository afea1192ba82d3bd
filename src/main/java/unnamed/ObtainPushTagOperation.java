/*
 * Requests the push tag for one user with the obtainPushTag action and returns it as a Parcelable
 * PushTag. The network call is made only when AppUtils.isNetworkAvailable reports a connection.
 * The returned Bundle is empty in each of these cases: no connection, no head, a non-zero code, or
 * a parse failure.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class ObtainPushTagOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		String userId = request.getString("query_communities_push_tag_userId"); // 用户名
		
		
		String url = "https://api.service.example/pmcs/masterController/ctrl.json";
		NetworkConnection networkConnection = new NetworkConnection(context,url);
		networkConnection.setSslValidationEnabled(true);
		// Unlike most controller requests in these operations, the body carries only userId and
		// none of the fields from AppUtils.buildCommonParams.
		String json="{\"head\":{\"action\":\"obtainPushTag\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\""+userId+"\"}}}";
		networkConnection.setPostText(json);
		System.out.println("IMAppointmentTempletsOperation  request" + json);
		String str;
		Bundle resultBundle = new Bundle();
		if(AppUtils.isNetworkAvailable(context)){
			str  = networkConnection.execute().body;
			try {
				JSONObject jsonObject = new JSONObject(str);
				if (jsonObject.has("head")) {
					String head = jsonObject.getString("head");
					Gson gson = new Gson();
					ResponseHead2 pushMessageResponse = gson.fromJson(head, ResponseHead2.class);
					// ResponseHead2 returns the code as an int, so there is no fallback between
					// spellings, and only 0 counts as success.
					int resultCode = pushMessageResponse.getResultcode();
					if(resultCode == 0){
						// 根据接口获取相应数组的数据
						String body = jsonObject.getString("body");
						JSONObject jsonObjectBody = new JSONObject(body);
						String list = jsonObjectBody.getString("data");
						PushTag datas;
						datas = gson.fromJson(list, new TypeToken<PushTag>() {}.getType());
						resultBundle.putParcelable("response_push_tag", datas);
					}else{
						PushTag datas = new PushTag();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return resultBundle;
	}

}
