/*
 * Obtains a payment signature by sending cellId, orderno, ordertime and amount as GET query
 * parameters to the signing endpoint. Success here is code 1, not 0 as in the controller
 * operations. On success the signresult text goes under resultbody; any other code stores msg as
 * response_error_message. The parsed code then goes under bundle_extra_login.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API:  https://api.service.example/pmcs/obtainZZBankSignate/obtainZZBankSignate.json
 * Description: 在线支付签名
 *
 */
public class ObtainSignatureOperation implements RequestService.Operation {

	/**
	 * Replaced by a new Bundle on every execute call, so it keeps only the most recent result.
	 */
	public static Bundle resultBundle;
	
	@Override
	public Bundle execute(Context context, Request request) {
		String url = "https://api.service.example/pmcs/obtainZZBankSignate/obtainZZBankSignate.json";
		NetworkConnection networkConnection=new NetworkConnection(context,url);
		String cellId=request.getString("cellId");
		String orderno=request.getString("orderno");
		String ordertime=request.getString("ordertime");
		String amount=request.getString("amount");
		HashMap<String, String> param=new HashMap<String, String>();
		param.put("cellId", cellId);
		param.put("orderno", orderno);
		param.put("ordertime", ordertime);
		param.put("amount", amount);
		
		networkConnection.setParameters(param);
		networkConnection.setMethod(NetworkConnection.Method.GET);//使用get方法
		networkConnection.setSslValidationEnabled(true);
		String result=networkConnection.execute().body;
		
		resultBundle=new Bundle();
		try {
			JSONObject jsonObject=new JSONObject(result);
			if (jsonObject.has("code")){
				String code=jsonObject.getString("code");
				// getString returns the value as text even when it is a JSON number. A non-integer
				// value makes parseInt throw NumberFormatException, which is not caught here.
				int resultCode=Integer.parseInt(code);
				if (resultCode==1){
					String signresult=jsonObject.getString("signresult");
					resultBundle.putString("resultbody", signresult);
				}else{
					String msg=jsonObject.getString("msg");
					resultBundle.putString("response_error_message", msg);
				}
				resultBundle.putInt("bundle_extra_login", resultCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return resultBundle;
	}

}
