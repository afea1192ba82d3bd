/*
 * Submits a fee payment. The caller supplies the complete request JSON under "json", which is
 * posted unchanged, and only the reply's result code and error message are read back.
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
 * 缴费提交接口
 *
 */
public class OrderPayFeeOperation implements RequestService.Operation {
	private static final String TAG = OrderPayFeeOperation.class.getSimpleName();
    
    /**
     * Static, so every execute replaces the Bundle seen by all callers; it holds the result of the
     * latest call.
     */
    public static Bundle resultBundle;
	
	@Override
	public Bundle execute(Context context, Request request) {
		NetworkConnection connection = new NetworkConnection(context,"https://server.example/pmcs/masterController/ctrl.json");
		Gson gson = new Gson();
		ResponseHead responseHead; 
		
		String jsonReq = request.getString("json");
		
		Log.v(TAG, "jsonReq--------->"+jsonReq);
		
		connection.setPostText(jsonReq);
		connection.setSslValidationEnabled(true);
		String responseStr  = connection.execute().body;
		resultBundle = new Bundle();
		JSONObject temp;
		try {
			temp = new JSONObject(responseStr);
			int resultCode = 0;
			if(temp.has("head")) {
				String headStr = temp.getString("head");
		    	Log.d("head",headStr);
		    	responseHead = gson.fromJson(headStr, ResponseHead.class);
		    	// resultCode is tried first and resultcode is the fallback; e.g. "" and "2" give
		    	// 2, and if both are empty the code stays 0 and no error message is stored.
		    	String code = responseHead.getResultCode();
			    if(code==null||code.equals(""))
			        code=responseHead.getResultcode();
			    if(code!=null&&!"".equals(code)){
			    	resultCode = Integer.parseInt(code);
			    }
			    if(resultCode!=0){
			        String errorMsg = responseHead.getErrormsg();
			        resultBundle.putString("response_error_message", errorMsg);
			    }
				resultBundle.putInt("bundle_extra_orderPayFee", resultCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultBundle;
	}

}
