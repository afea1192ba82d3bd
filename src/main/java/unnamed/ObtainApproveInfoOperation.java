/*
 * Loads approval information for a user and cell. execute reads userId and cellId from the
 * Request, posts an "obtainApproveInfo" envelope and maps the reply into a Bundle. On result code
 * 0 the body data is parsed into an ApproveInfo, and the body list is parsed only when that
 * object's flag is "1". Codes 1 and 3 store the server's error message. The code itself is stored
 * whenever a head is present.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取审核信息
 *
 */
public class ObtainApproveInfoOperation implements RequestService.Operation{

	@Override
	public Bundle execute(Context context, Request request) {
		String userId = request.getString("obtainApproveInfoOperation_userid");
		String cellId = request.getString("obtainApproveInfoOperation_cellid");
		NetworkConnection connection = new NetworkConnection(context,"https://server.example/pmcs/masterController/ctrl.json");
		String postTxt = "";
		Gson gson = new Gson();
		ResponseHead2 responseHead2 ;
		
		postTxt = "{"
				+ "\"head\":{"
				+ "\"action\":\"obtainApproveInfo\","
				+ "\"resultCode\":\"0\","
				+ "\"errorMsg\":\"OK!\"},"
				+ "\"body\":{"
				+ "\"data\":{"
				+ "\"userId\":\""+userId+"\","
				+ "\"cellId\":\""+cellId+"\""
				+ "}"
				+ ","+AppUtils.getCommonJson(context)+"}}";
		connection.setPostText(postTxt);
		Log.i("obtainApproveInfoOperation", postTxt);
		connection.setSslValidationEnabled(true);
		String responseStr  = connection.execute().body;
		Log.i("obtainApproveInfoOperation", responseStr);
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
					temp = new JSONObject(bodyStr);
				    String data = temp.getString("data");
				    
				    // This ApproveInfo is the one in this package, while the list items below use
				    // the data.model ApproveInfo; the two are separate types.
				    ApproveInfo info = gson.fromJson(data, ApproveInfo.class);
				    // Putting the constant first makes a missing flag count as not "1", so the
				    // list key is not read and may be absent.
				    if("1".equals(info.flag)){
				    	String list = temp.getString("list");
						Type type = new TypeToken<List<com.jalnovia.tatacommunity.data.model.ApproveInfo>>() {
						}.getType();
						List<com.jalnovia.tatacommunity.data.model.ApproveInfo> itemList=gson.fromJson(list, type);
						bundle.putParcelableArrayList("response_approve_info_list", (ArrayList<? extends Parcelable>) itemList);
				    }
				    // Stored after the list, so a flag-"1" reply without "list" throws before this
				    // line and the Bundle gets neither the object nor the code.
				    bundle.putParcelable("response_approve_info_data", info);
			    }else if(code ==1){
			    	bundle.putString("response_error_message", responseHead2.getErrormsg());
			    }
			    else if(code ==3){
			    	bundle.putString("response_error_message", responseHead2.getErrormsg());
			    }
				bundle.putInt("bundle_extra_approve_info", code);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

}
