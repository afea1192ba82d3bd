/*
 * Fetches the detail of one goods item for a user. execute reads goodsId and userId from the
 * Request, posts a JSON envelope whose head names the "goodsdetail" action, and turns the reply
 * into a Bundle. On result code 0 the Bundle gets a GoodsDetail and its list of GoodPicture
 * entries. On codes 1 and 3 it gets the server's error message. A JSON parse failure returns
 * whatever the Bundle held so far.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.GoodsDetail;
import com.jalnovia.tatacommunity.data.model.GoodPicture;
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
 * 获取货源详情
 *
 */
public class GoodsDetailOperation implements RequestService.Operation {
	
	@Override
	public Bundle execute(Context context, Request request) {
		String goodsId = request.getString("goodsdetailOperation_goodsId");
		String userId = request.getString("goodsdetailOperation_userId");
		NetworkConnection connection = new NetworkConnection(context,"https://server.example/pmcs/masterController/ctrl.json");
		String postTxt = "";
		Gson gson = new Gson();
		ResponseHead2 responseHead2 ;
		
		// AppUtils.getCommonJson output is spliced in after the data object inside body, so it
		// must render as name/value members without its own braces.
		postTxt = "{"
				+ "\"head\":{"
				+ "\"action\":\"goodsdetail\","
				+ "\"resultCode\":\"0\","
				+ "\"errorMsg\":\"OK!\"},"
				+ "\"body\":{"
				+ "\"data\":{"
				+ "\"goodsId\":\""+goodsId+"\","
				+ "\"userId\":\""+userId+"\""
				+ "}"
				+ ","+AppUtils.getCommonJson(context)+"}}";
		connection.setPostText(postTxt);
		Log.i("goodsdetailOperation", postTxt);
		connection.setSslValidationEnabled(true);
		String responseStr  = connection.execute().body;
		Log.i("goodsdetailOperation", responseStr);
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
					GoodsDetail goodsDetailData = gson.fromJson(data, GoodsDetail.class);
					bundle.putParcelable("response_goodsdetail_data", goodsDetailData);
					String list = temp.getString("list");
					// The anonymous TypeToken subclass keeps the generic element type at runtime
					// so Gson builds GoodPicture objects; the cast below relies on Gson creating
					// an ArrayList for a List.
					Type type = new TypeToken<List<GoodPicture>>() {
					}.getType();
					List<GoodPicture> goodsList = gson.fromJson(list, type);
					bundle.putParcelableArrayList("response_goodsdetail_list", (ArrayList<? extends Parcelable>) goodsList);
			    }else if(code ==1){
			    	bundle.putString("response_error_message", responseHead2.getErrormsg());
			    }
			    else if(code ==3){
			    	bundle.putString("response_error_message", responseHead2.getErrormsg());
			    }
				// Stored after the branch, so a reply with a head gets a code unless parsing threw
				// first; e.g. a code-0 reply without "list" keeps the detail but has no code key.
				bundle.putInt("bundle_extra_goodsdetail", code);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

}
