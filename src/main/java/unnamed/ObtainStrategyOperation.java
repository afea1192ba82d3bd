/*
 * Loads the policy list for a city and cell. execute reads both values from the Request, posts an
 * "obtainStrategys" envelope and fills a Bundle from the reply. On result code 0 only the body's
 * list is read, with no data object. Codes 1 and 3 store the error message instead. The numeric
 * code is stored whenever the reply has a head, so other codes yield just that number.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.StrategyData;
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
 * 获取政策列表
 *
 */
public class ObtainStrategyOperation implements RequestService.Operation{
	@Override
	public Bundle execute(Context context, Request request) {
		String city = request.getString("obtainStrategyOperation_city");
		String cellId = request.getString("obtainStrategyOperation_cellId");
		NetworkConnection connection = new NetworkConnection(context,"https://server.example/pmcs/masterController/ctrl.json");
		String postTxt = "";
		Gson gson = new Gson();
		ResponseHead2 responseHead2 ;
		
		// The common JSON from AppUtils is appended as extra body members after data, so it has to
		// render as name/value pairs without its own braces.
		postTxt = "{"
				+ "\"head\":{"
				+ "\"action\":\"obtainStrategys\","
				+ "\"resultCode\":\"0\","
				+ "\"errorMsg\":\"OK!\"},"
				+ "\"body\":{"
				+ "\"data\":{"
				+ "\"city\":\""+city+"\","
				+ "\"cellId\":\""+cellId+"\""
				+ "}"
				+ ","+AppUtils.getCommonJson(context)+"}}";
		connection.setPostText(postTxt);
		Log.i("obtainStrategyOperation", postTxt);
		connection.setSslValidationEnabled(true);
		String responseStr  = connection.execute().body;
		Log.i("obtainStrategyOperation", responseStr);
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
				    String list = temp.getString("list");
					// The TypeToken keeps the element type so Gson creates StrategyData objects;
					// the Parcelable cast depends on Gson returning an ArrayList.
					Type type = new TypeToken<List<StrategyData>>() {
					}.getType();
					List<StrategyData> itemList=gson.fromJson(list, type);
					// The list is returned twice: as its raw JSON text and as parsed StrategyData
					// objects.
					bundle.putString("response_strategy_data", list);
					bundle.putParcelableArrayList("response_strategy_list", (ArrayList<? extends Parcelable>) itemList);
			    }
			    else if(code ==1){
			    	bundle.putString("response_error_message", responseHead2.getErrormsg());
			    }
			    else if(code ==3){
			    	bundle.putString("response_error_message", responseHead2.getErrormsg());
			    }
				bundle.putInt("bundle_extra_obtain_strategy", code);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

}
