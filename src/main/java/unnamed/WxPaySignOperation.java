/*
 * Obtains a WeChat Pay signature for an order. execute reads the order id, subject, order type and
 * pay type, chooses one of two sign endpoints and sends the values as form parameters, not as a
 * JSON envelope. The reply is read by its top-level retcode: on "0" the whole raw reply text is
 * kept for the caller, otherwise the optional retmsg. The Bundle is static and replaced on each
 * call.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付签名
 *
 */
public class WxPaySignOperation implements RequestService.Operation {
	private static final String TAG = WxPaySignOperation.class.getSimpleName();
	
	private String orderId = "";
	private String subject = "";
	private String orderType = "";
	private String payType = "";
	
    public static Bundle resultBundle;
	
	@Override
	public Bundle execute(Context context, Request request) {
		orderId= request.getString("orderid");
		subject= request.getString("subject");
		orderType= request.getString("orderType");
		payType= request.getString("type");
		
		NetworkConnection connection;
		// Only payType "0" picks the first endpoint; any other value, null included, picks the
		// second.
		if(payType!=null&& payType.equals("0")){
			connection = new NetworkConnection(context,"https://server.example/pmcs/wxPayController/paySign.json");
		} else{
			connection = new NetworkConnection(context,"https://server.example/pmcs/wyWxPayController/paySign.json");
		}
		
		HashMap<String, String> params = new HashMap<String,String>();
		params.put("orderId", orderId);
		params.put("orderType", orderType);
		Log.v(TAG, "subject------------------------>"+subject);
		
		try {
			// subject is URL-encoded as UTF-8 before it goes into the map, so non-ASCII text is
			// stored there already percent-encoded.
			params.put("subject", URLEncoder.encode(subject,"UTF-8"));
			Log.v(TAG, "subject------------------------>"+URLEncoder.encode(subject,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		connection.setParameters(params);
		connection.setSslValidationEnabled(true);
		String responseStr  = connection.execute().body;
		
		Log.v(TAG, "body------------------------>"+responseStr.toString());
		
		resultBundle = new Bundle();
		JSONObject temp;
		try {
			temp = new JSONObject(responseStr);
			if(temp.has("retcode")) {
				String responseHead = temp.getString("retcode");
				if(responseHead.equals("0")){
					resultBundle.putString("response_wxpay_singinfo", responseStr);
			    }else{
			    	if(temp.has("retmsg"))
			    		resultBundle.putString("response_error_message", temp.getString("retmsg"));
			    }
				// retcode is stored as the string read from the reply, unlike the int head codes
				// the other operations store.
				resultBundle.putString("response_wxpay_singinfo_code", responseHead);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultBundle;
	}

}
