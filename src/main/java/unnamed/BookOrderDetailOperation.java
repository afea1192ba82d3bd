/*
 * Loads one booked order's detail by id through the "obtainBookOrderDetail" action. It returns the
 * detail as a Parcelable AppointmentBookOrderDetailData under "obtainBookOrderDetail", or the
 * server message under "response_error_message". The result code is stored under
 * "bundle_extra_login", the same key AppointmentServiceConfigOperation uses, so that key alone
 * does not show which operation produced the Bundle.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.AppointmentBookOrderDetailData;
import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class BookOrderDetailOperation implements RequestService.Operation {
	private static final String TAG = BookOrderDetailOperation.class.getSimpleName();

	@Override
	public Bundle execute(Context context, Request request) {
		// If the caller puts no "orderId", the literal text null is placed in the request.
		String orderId = request.getString("orderId");

		NetworkConnection networkConnection = new NetworkConnection(context,"https://api.example/pmcs/masterController/ctrl.json");
		
		// AppUtils.getCommonParams must return one or more JSON members without braces. It is placed
		// after the comma that follows "data".
		String requestStr = "{\"head\":{\"action\":\"obtainBookOrderDetail\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},"
				+ "\"body\":{\"data\":{"
				+ "\"orderId\":\""+orderId+"\"},"
				+AppUtils.getCommonParams(context)+"}}";
		networkConnection.setPostText(requestStr);
		networkConnection.setSslValidationEnabled(true);
		NetworkConnection.ConnectionResult result = networkConnection
				.execute();
		String responseBody = result.body;
		// The log label is the same text as in AppointmentServiceConfigOperation, so only TAG
		// tells the entries apart.
		LogUtils.verbose(TAG, "appointment service config response>>>"
				+ responseBody);

		Bundle bundle = new Bundle();
		// A reply without a head, or a missing body or data member, leaves the Bundle with no
		// result code.
		try {
			JSONObject obj = new JSONObject(responseBody);
			if (obj.has("head")) {
				String head = obj.getString("head");
				Gson gson = new Gson();
				ResponseHead2 responseHead = gson.fromJson(head,ResponseHead2.class);
				int isOk = responseHead.getResultcode();
				// Result code 0 means success, and only then is body.data parsed into a
				// AppointmentBookOrderDetailData.
				if (isOk == 0) {
					String bodyStr = obj.getString("body");
					JSONObject bodyObj = new JSONObject(bodyStr);
					// getString on a JSON object yields its text, which Gson then maps onto the
					// detail class by field name.
					String data = bodyObj.getString("data");
					AppointmentBookOrderDetailData bod = gson.fromJson(data, AppointmentBookOrderDetailData.class);
					bundle.putParcelable("obtainBookOrderDetail", bod);
				} else {
					String errorMsg = responseHead.getErrormsg();
					bundle.putString("response_error_message", errorMsg);
				}
				bundle.putInt("bundle_extra_login", isOk);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

}
