/*
 * Forwards the caller-supplied content string as the POST body to an external payment gateway. The
 * raw response text is returned unparsed under the body key.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

/**
 * API:  https://netpay.zzbank.cn/service/payGate
 * Description: 在線支付網關
 *
 */
public class PayGateOperation implements RequestService.Operation {

	/**
	 * Each execute call overwrites this static Bundle with the latest gateway response.
	 */
	public static Bundle resultBundle;
	
	@Override
	public Bundle execute(Context context, Request request) {
		String url = "https://netpay.zzbank.cn/service/payGate";
		NetworkConnection networkConnection=new NetworkConnection(context,url);
		String content=request.getString("content");
		networkConnection.setMethod(NetworkConnection.Method.POST);//使用POST方法
		networkConnection.setSslValidationEnabled(true);
		// The content is sent exactly as given, so any encoding the gateway needs must already be
		// applied by the caller.
		networkConnection.setPostText(content);
		String result=networkConnection.execute().body;
		
		resultBundle=new Bundle();
		resultBundle.putString("body", result);
		
		return resultBundle;
	}

}
