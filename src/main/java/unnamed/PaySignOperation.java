/*
 * Requests a payment signature for an order and sends orderid, subject and orderType as form
 * parameters. The request's "type" picks one of two paySign endpoints: "0" selects the first, and
 * anything else, including null, selects the second. The reply is a flat object. Code "0" copies
 * whichever of resultSign, partner, seller_id and notify_url are present, any other code copies
 * the optional msg, and the code string is stored under "response_aipaysign_code". The result is
 * also kept in the static lastBundle, which all instances share and every call replaces.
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

public class PaySignOperation implements RequestService.Operation {
	private static final String TAG = PaySignOperation.class.getSimpleName();
	/**
	 * Each execute replaces this with a fresh Bundle before parsing, so after a failed parse it
	 * holds an empty Bundle rather than the previous result.
	 */
	public static Bundle lastBundle;
	private String orderId;
	private String subject;
	private String orderType;
	private String payType;

	/**
	 * These start empty and are overwritten from the Request on every execute, so they reflect
	 * only the latest call.
	 */
	public PaySignOperation() {
		super();
		this.orderId = "";
		this.subject = "";
		this.orderType = "";
		this.payType = "";
	}

	@Override
	public Bundle execute(Context context, Request request) {
		this.orderId = request.getString("orderid");
		this.subject = request.getString("subject");
		this.orderType = request.getString("orderType");
		this.payType = request.getString("type");
		NetworkConnection networkConnection = null;
		// The null check sends a missing type to the second endpoint instead of throwing.
		if (payType != null && payType.equals("0")) {
			networkConnection = new NetworkConnection(
					context,
					"https://api.example/pmcs/zfbPayController/paySign.json");
		} else {
			networkConnection = new NetworkConnection(
					context,
					"https://api.example/pmcs/wyZFBPayController/paySign.json");
		}

		// These are sent as name/value parameters rather than a JSON body; note the request key
		// "orderid" becomes the parameter "orderId".
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("orderId", orderId);
		hashMap.put("subject", subject);
		hashMap.put("orderType", orderType);
		networkConnection.setParameters(hashMap);
		networkConnection.setSslValidationEnabled(true);
		NetworkConnection.ConnectionResult result = networkConnection.execute();
		String responseBody = result.body;
		LogUtils.verbose(TAG, "body------------------------>"
				+ responseBody.toString());
		lastBundle = new Bundle();

		try {
			JSONObject obj = new JSONObject(responseBody);
			// A reply without "code" yields an empty lastBundle; getString turns a numeric 0 into
			// "0", so a number or a string both match.
			if (obj.has("code")) {
				String isOk = obj.getString("code");
				if (isOk.equals("0")) {
					if (obj.has("resultSign")) {
						String resSign = obj.getString("resultSign");
						lastBundle.putString("response_aipaysign_data", resSign);
					}
					if (obj.has("partner")) {
						String partner = obj.getString("partner");
						lastBundle.putString("response_aipay_partner", partner);
					}
					if (obj.has("seller_id")) {
						String seller_id = obj.getString("seller_id");
						lastBundle.putString("response_aipay_sellerid",
								seller_id);
					}
					if (obj.has("notify_url")) {
						String notify_url = obj.getString("notify_url");
						lastBundle.putString("response_aipay_notifynrl",
								notify_url);
					}

				} else {
					if (obj.has("msg")) {
						String errorMsg = obj.getString("msg");
						lastBundle.putString("response_error_message", errorMsg);
					}
				}
				lastBundle.putString("response_aipaysign_code", isOk);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return lastBundle;
	}
}
