/*
 * Saves a visitor invitation. The caller's "json" text becomes the body data, and the reply's
 * inner data object is unpacked into a Bundle. A code-0 head leads to an inner "code": inner code
 * "0" yields visitId, visitCode and url, and any other inner code yields an optional msg. A
 * non-zero head code stores the error message. The head code goes under a key that
 * VisitorShareVisitTokenOperation also uses.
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
 * 保存访客邀请信息
 *
 */
public class SaveVisitorApplyOperation implements RequestService.Operation{

	@Override
	public Bundle execute(Context context, Request request) {
		String json = request.getString("json");
		NetworkConnection connection = new NetworkConnection(context,"https://server.example/pmcs/masterController/ctrl.json");
		String postTxt = "";
		Gson gson = new Gson();
		ResponseHead2 responseHead2 ;
		
		// json is inserted without quotes, so it must already be a JSON value such as an object.
		postTxt = "{"
				+ "\"head\":{"
				+ "\"action\":\"saveVisitorApply\","
				+ "\"resultCode\":\"0\","
				+ "\"errorMsg\":\"OK!\"},"
				+ "\"body\":{"
				+ "\"data\":"+json+","
				+ AppUtils.getCommonJson(context)+"}}";
		connection.setPostText(postTxt);
		Log.v("SaveVisitorApply", postTxt);
		connection.setSslValidationEnabled(true);
		String responseStr  = connection.execute().body;
		Log.i("SaveVisitorApply", responseStr);
		Bundle bundle = new Bundle();
		JSONObject temp;
		try {
			temp = new JSONObject(responseStr);
			if(temp.has("head")) {
				String headStr = temp.getString("head");
				responseHead2 = gson.fromJson(headStr, ResponseHead2.class);
				int code = responseHead2.getResultcode();
				if(code ==0){
					String bodyStr = temp.getString("body");
					Log.v("SaveVisitorApply", bodyStr);
			    	temp = new JSONObject(bodyStr);
				    String data = temp.getString("data");
				    
				    temp = new JSONObject(data);
					
				    // This inner code is a string from the data object and is separate from the
				    // head's result code.
				    String msgcode = temp.getString("code");
				    if("0".equals(msgcode)){
				    	String visitId = temp.getString("visitId");
				    	String visitCode = temp.getString("visitCode");
				    	// url defaults to an empty string when absent, while visitId and visitCode
				    	// are required and throw if missing.
				    	String url="";
				    	if(temp.has("url"))
				    		url = temp.getString("url");
				    	bundle.putString("visitId", visitId);
				    	bundle.putString("visitCode", visitCode);
				    	bundle.putString("url", url);
				    }else{
				    	if(temp.has("msg"))
				    		bundle.putString("msg", temp.getString("msg"));
				    }
				    
				    bundle.putString("code", msgcode);
					
			    } else {    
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
