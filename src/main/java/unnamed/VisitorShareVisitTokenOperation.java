/*
 * Shares the token of one visit. execute sends the visitId from the Request in a "shareVisitToken"
 * envelope and reads back only the head. A non-zero result code adds the server's error message.
 * The code is stored under the same key SaveVisitorApplyOperation uses, and no body data is
 * parsed.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享访客令牌
 *
 */
public class VisitorShareVisitTokenOperation  implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		String visitId = request.getString("visitId");
		NetworkConnection connection = new NetworkConnection(context,"https://server.example/pmcs/masterController/ctrl.json");
		String postTxt = "";
		Gson gson = new Gson();
		ResponseHead2 responseHead2 ;
		
		// The common JSON from AppUtils follows the data object as further body members.
		postTxt = "{"
				+ "\"head\":{"
				+ "\"action\":\"shareVisitToken\","
				+ "\"resultCode\":\"0\","
				+ "\"errorMsg\":\"OK!\"},"
				+ "\"body\":{"
				+ "\"data\":{"
				+ "\"visitId\":\""+visitId+"\""
				+ "}"
				+ ","+AppUtils.getCommonJson(context)+"}}";
		connection.setPostText(postTxt);
		connection.setSslValidationEnabled(true);
		String responseStr  = connection.execute().body;
		Log.i("VisitorShareVisitTokenOperation", responseStr);
		Bundle bundle = new Bundle();
		JSONObject temp;
		try {
			temp = new JSONObject(responseStr);
			if(temp.has("head")) {
				String headStr = temp.getString("head");
				responseHead2 = gson.fromJson(headStr, ResponseHead2.class);
				int code = responseHead2.getResultcode();
				if(code !=0){
			    	bundle.putString("response_error_message", responseHead2.getErrormsg());
			    }
				bundle.putInt("response_bundle_room_code", code);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}
}
