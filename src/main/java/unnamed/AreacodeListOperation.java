/*
 * Requests the area-code list that matches an area name and type by posting an "areacodeList"
 * action to the controller, and returns the decoded list in a Bundle. The head's result code picks
 * the branch. Zero yields AreacodeResultData items under "response_areacode_list", and anything
 * else yields the server message under "response_error_message". The code itself is stored under
 * "bundle_extra_areacode_list" after either branch.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.AreacodeResultData;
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

public class AreacodeListOperation implements RequestService.Operation{

	@Override
	public Bundle execute(Context context, Request request) {

		// The caller must use exactly these prefixed keys; a missing value is concatenated as the
		// literal text null.
		String areaName = request.getString("areacodelistoperation_areaname");
		String areaType = request.getString("areacodelistoperation_areatype");
		NetworkConnection networkConnection = new NetworkConnection(context, "https://api.example/pmcs/masterController/ctrl.json");
		String requestStr = "{\"head\":{\"action\":\"areacodeList\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},"
				   +"\"body\":{\"data\":{"
				   +"\"areaName\":\""+areaName+"\","
				   +"\"areaType\":\""+areaType+"\""
				   +"},"
				   +AppUtils.getCommonParams(context)+"}}";
		networkConnection.setPostText(requestStr);
		
		Log.i("AreacodeListOperation", requestStr);
		networkConnection.setSslValidationEnabled(true);
		NetworkConnection.ConnectionResult result = networkConnection.execute();
		String responseBody = result.body;
		Log.i("AreacodeListOperation", responseBody);
		Bundle bundle = new Bundle();
		
		// A reply without a head or with a missing body or list member ends in a swallowed
		// JSONException, so the Bundle comes back with no result code key.
		try {
		JSONObject obj = new JSONObject(responseBody);
		if(obj.has("head"))
		{
			String head = obj.getString("head");
			Gson gson = new Gson();
			ResponseHead2 responseHead =gson.fromJson(head, ResponseHead2.class);
			int isOk = responseHead.getResultcode();
			if(isOk ==0){
				String bodyStr = obj.getString("body");
				JSONObject bodyObj = new  JSONObject(bodyStr);
				String forwardResultList = bodyObj.getString("list");
				
				// The anonymous TypeToken subclass captures List<AreacodeResultData>, which a
				// class literal cannot express; the cast below assumes Gson returns an ArrayList.
				Type forwardType = new TypeToken<List<AreacodeResultData>>() {}.getType();
				List<AreacodeResultData> forwardRecordList = gson.fromJson(forwardResultList, forwardType);
				bundle.putParcelableArrayList("response_areacode_list",(ArrayList<? extends Parcelable>)forwardRecordList);
			}else{
				String errorMsg = responseHead.getErrormsg();
				bundle.putString("response_error_message", errorMsg);
			}
			
			bundle.putInt("bundle_extra_areacode_list", isOk);
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return bundle;
	}

}
