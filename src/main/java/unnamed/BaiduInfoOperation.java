/*
 * Fetches a code and a URL through the "getKBridgeURL" action and stores them with
 * AppUtils.saveBaiduInfo. The returned Bundle is always empty, so callers can only learn the
 * outcome from the saved values. When AppUtils reports no network, no request is sent at all.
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

public class BaiduInfoOperation implements RequestService.Operation {

	private static final String TAG = BaiduInfoOperation.class.getSimpleName();

	@Override
	public Bundle execute(Context context, Request request) {
		
		NetworkConnection networkConnection = new NetworkConnection(context, "https://api.example/pmcs/masterController/ctrl.json");
		networkConnection.setSslValidationEnabled(true);
		// The posted data carries an empty cellId and no common params, unlike the other
		// controller requests.
		networkConnection
				.setPostText("{\"head\":{\"action\":\"getKBridgeURL\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"cellId\":\"\"}}}");
		System.out
				.println("BaiduInfoOperation  request"
						+ "{\"head\":{\"action\":\"getKBridgeURL\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"cellid\":\"\"}}}");
		Bundle bundle = new Bundle();
		String code = "";
		String url = "";
		// The connection is built first but only executed when a network is available; otherwise
		// code and url stay empty and nothing is saved.
		if (AppUtils.isNetworkAvailable(context)) {
			
			NetworkConnection.ConnectionResult result = networkConnection.execute();
			String responseBody = result.body;
			Log.v(TAG, "body---->" + responseBody);
			try {
				JSONObject obj = new JSONObject(responseBody);
				if (obj.has("head")) {
					String head = obj.getString("head");
					Gson gson = new Gson();
					ResponseHead2 responseHead = gson.fromJson(head,
							ResponseHead2.class);
					int isOk = responseHead.getResultcode();
					// A non-zero result code saves nothing, so earlier stored values stay
					// untouched.
					if (isOk == 0) {
						String bodyStr = obj.getString("body");
						JSONObject bodyObj = new JSONObject(bodyStr);
						String data = bodyObj.getString("data");
						JSONObject dataObj = new JSONObject(data);
						// Each member is optional and a missing one is saved as the empty string,
						// so a reply holding neither still overwrites the stored pair with
						// empties.
						if (dataObj.has("code"))
							code = dataObj.getString("code");
						if (dataObj.has("url"))
							url = dataObj.getString("url");
						Log.v(TAG, "recode---->" + code + "---reurl--->" + url);
						AppUtils.saveBaiduInfo(context, code, url);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return bundle;
	}

}
