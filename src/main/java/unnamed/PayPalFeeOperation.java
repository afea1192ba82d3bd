/*
 * Requests fee data for an order. execute reads the order fields from the Request, picks one of
 * two ApiConfig actions by payType, posts the envelope and parses the reply. Result code 0 yields
 * a PropertyFeeResultData, and any other code yields the server's error message. The code is
 * stored whenever a head exists. The result is kept in a static Bundle that each call replaces.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.PropertyFeeResultData;
import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取费用
 *
 */
public class PayPalFeeOperation implements RequestService.Operation{
	   
    /**
     * Shared by all instances; it holds the outcome of the most recent execute.
     */
    public static Bundle resultBundle;
    
	@Override
	public Bundle execute(Context context, Request request) {
		
		// The local names differ from the keys: uid carries orderId and courierId carries
		// tradeType.
		String uid = request.getString("payPalFee_orderId");
		String courierId = request.getString("payPalFee_tradeType");
		String money = request.getString("payPalFee_orderAmount");
		String feeType = request.getString("payPalFee_orderType ");
		String ordercode = request.getString("payPalFee_orderDescription");
		// A missing description or the literal text "null" is sent as an empty string.
		if(ordercode==null || "null".equals(ordercode)) ordercode = "";
		String payType = request.getString("payPalFee_payType");
		
		NetworkConnection connection = new NetworkConnection(context,"https://server.example/pmcs/masterController/ctrl.json");
		
		connection.setSslValidationEnabled(true);
		
		// Only payType "wy" uses wyPayPalPath and sends the description. Any other value, null
		// included, uses payPalFeePath, adds orderType and sends an empty description.
		if("wy".equals(payType)){
			connection.setPostText("{"
				+ "\"head\":{"
				+ "\"action\":\""+ApiConfig.wyPayPalPath+"\","
				+ "\"resultCode\":\"0\","
				+ "\"errorMsg\":\"OK!\"},"
				+ "\"body\":{"
				+ "\"data\":{"
				+ "\"orderId\":\""+uid+"\","
				+ "\"orderAmount\":\""+money+"\","
				+ "\"tradeType\":\""+courierId+"\","
				+ "\"orderDescription\":\""+ordercode+"\""
				+ "}"
				+ ","+AppUtils.getCommonJson(context)+"}}");
		}else{
			connection.setPostText("{"
					+ "\"head\":{"
					+ "\"action\":\""+ApiConfig.payPalFeePath+"\","
					+ "\"resultCode\":\"0\","
					+ "\"errorMsg\":\"OK!\"},"
					+ "\"body\":{"
					+ "\"data\":{"
					+ "\"orderId\":\""+uid+"\","
					+ "\"orderAmount\":\""+money+"\","
					+ "\"tradeType\":\""+courierId+"\","
					+ "\"orderType\":\""+feeType+"\","
					+ "\"orderDescription\":\""+""+"\""
					+ "}"
					+ ","+AppUtils.getCommonJson(context)+"}}");
		}
		
		String responseStr  = connection.execute().body;
		resultBundle = new Bundle();
		JSONObject temp;
		try {
			temp = new JSONObject(responseStr);
			if(temp.has("head")) {
				String headStr = temp.getString("head");
				Gson gson = new Gson();
				ResponseHead2 responseHead2 = gson.fromJson(headStr, ResponseHead2.class);
				
				int resultCode = responseHead2.getResultcode();
				// On code 0 the body "data" is parsed into PropertyFeeResultData. Otherwise only the
				// server message is stored. The code is stored whenever a head exists.
				if(resultCode ==0){
					String bodyStr = temp.getString("body");
					temp = new JSONObject(bodyStr);
					String data = temp.getString("data");
					PropertyFeeResultData payPalFee = gson.fromJson(data, PropertyFeeResultData.class);
					resultBundle.putParcelable("response_payPalFee", payPalFee);
			    }else{
			        String errorMessage = responseHead2.getErrormsg();
			        resultBundle.putString("response_error_message", errorMessage);
			    }
				resultBundle.putInt("bundle_extra_payPalFee", resultCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultBundle;
	}
}
