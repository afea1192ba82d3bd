/*
 * Fetches the appointment-service configuration for a cell and city by posting a hand-built JSON
 * envelope to the controller endpoint, then unpacks the reply into a Bundle. On a zero result code
 * it saves the support flag, service IM number and raw list through AppUtils, then decodes the
 * list into AppointmentServiceConfigData items. On any other code it returns the server message
 * instead. The result code goes under "bundle_extra_login" whenever the reply has a head, so
 * callers should check that key before reading the others.
 */
package unnamed;

import com.jalnovia.easemob.chat.entity.AppointmentServiceConfigData;
import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentServiceConfigOperation implements RequestService.Operation {
	private static final String TAG = AppointmentServiceConfigOperation.class.getSimpleName();

	@Override
	public Bundle execute(Context context, Request request) {
		String cellId = request.getString("cellId");
		String cityId = request.getString("cityId");

		NetworkConnection networkConnection = new NetworkConnection(context,"https://api.example/pmcs/masterController/ctrl.json");
		
		// The data member is named "city" even though the request key is "cityId"; the common
		// params sit beside "data" inside "body".
		String requestStr = "{\"head\":{\"action\":\"appointmentServiceConfig\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},"
				+ "\"body\":{\"data\":{"
				+ "\"cellId\":\""+cellId+"\","
				+ "\"city\":\""+ cityId+"\"},"
				+ AppUtils.getCommonParams(context) + "}}";
		networkConnection.setPostText(requestStr);
		networkConnection.setSslValidationEnabled(true);
		NetworkConnection.ConnectionResult result = networkConnection.execute();
		String responseBody = result.body;
		LogUtils.verbose(TAG, "appointment service config response>>>"+ responseBody);

		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(responseBody);
			// A reply without "head", or a JSONException from a missing body, data, list or
			// isSupport member, leaves the Bundle without a result code.
			if (obj.has("head")) {
				String head = obj.getString("head");
				Gson gson = new Gson();
				ResponseHead2 responseHead = gson.fromJson(head, ResponseHead2.class);
				int isOk = responseHead.getResultcode();
				if (isOk == 0) {
					String bodyStr = obj.getString("body");
					JSONObject bodyObj = new JSONObject(bodyStr);
					String data = bodyObj.getString("data");
					String listStr = bodyObj.getString("list");
					JSONObject dataObj = new JSONObject(data);
					String isSupport = dataObj.getString("isSupport");
					// serviceImNumber is optional and defaults to the empty string when the member
					// is absent.
					String serviceImNumber = "";
					if (dataObj.has("serviceImNumber"))
					{
						serviceImNumber = dataObj.getString("serviceImNumber");
					}
					// 存储“是否支持预约”和“imNumber”
					AppUtils.saveAppointmentService(context, isSupport, serviceImNumber, listStr);
					// 存储“cellId”+ “是否支持预约”
					AppUtils.saveSupportState(context, cellId, isSupport);
					
					// The TypeToken carries the generic element type to Gson; the raw cast relies
					// on Gson building an ArrayList for a List target. "appointmentService"
					// carries the whole body text.
					List<AppointmentServiceConfigData> listData =  gson.fromJson(listStr, new TypeToken<List<AppointmentServiceConfigData>>() {}.getType());
					bundle.putString("isSupport", isSupport);
					bundle.putString("serviceImNumber", serviceImNumber);
					bundle.putParcelableArrayList("listData", (ArrayList) listData);
					bundle.putString("appointmentService", bodyStr);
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
