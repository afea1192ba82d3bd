/*
 * Fetches booking templates for a cell and city and returns them in a Bundle. Its request holds
 * only the head and the two escaped ids, with no common params. The call is made only when
 * AppUtils reports a network; otherwise the Bundle comes back empty. When a reply head is present,
 * code 0 adds the parsed template list, and the code itself is put in either case.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.jalnovia.easemob.chat.entity.AppointmentServiceConfigData;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IMAppointmentTempletsOperation implements RequestService.Operation {
	@Override
	public Bundle execute(Context context, Request request) {
		String cellid = request
				.getString("im_appointment_operation_cellid");
		String cityId = request
				.getString("im_appointment_operation_cityId");
		NetworkConnection connection = new NetworkConnection(context,
				"https://api.example/pmcs/masterController/ctrl.json");
		connection.setSslValidationEnabled(true);
		// The data object carries just cellId and cityId, and the body closes right after it.
		String postBody = "{\"head\":{\"action\":\"obtainBookTemplet\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":"
			+ "{"
			+ "\"cellId\":\"" + escapeJson(cellid)
			+ "\",\"cityId\":\"" + escapeJson(cityId) + "\""
					
			+ "}"
			+ "}}";
		connection.setPostText(postBody);
		
		// The printed copy uses the raw values and is not the string that gets sent.
		System.out.println("IMAppointmentTempletsOperation  request{\"head\":{\"action\":\"obtainBookTemplet\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"cellid\":\""
				+ cellid + "\",\"cityId\":\"" + cityId + "\"}}}");
		// Extracts data from JSON String
		Bundle bundle = new Bundle();
		// With no network the request is never executed and the Bundle has neither the list nor a
		// result code. Callers must treat a missing code as no answer.
		if(AppUtils.isNetworkAvailable(context)){
			String body = connection.execute().body;
	
			JSONObject body_data;
			try {
				JSONObject jsonData = new JSONObject(body);
				if (jsonData.has("head")) {
					String head = jsonData.getString("head");
					Gson gson = new Gson();
					ResponseHead2 respHead = gson.fromJson(head,
							ResponseHead2.class);
					// check the result code
					int resultCode = respHead.getResultcode();
					
					// Only code 0 reads body.list. A missing list key throws a JSONException,
					// which skips the code put below.
					if (resultCode == 0) {
						body_data = new JSONObject(
								jsonData.getString("body"));
	
						String listStr = body_data.getString("list");
						ArrayList<AppointmentServiceConfigData> list = gson
								.fromJson(listStr,
										new TypeToken<List<AppointmentServiceConfigData>>() {
										}.getType());
	
						// The list goes under response_patro_list. A nonzero code adds no list and
						// no error message, only the code.
						bundle.putParcelableArrayList(
								"response_patro_list", list);
					}else{
						new ArrayList<AppointmentServiceConfigData>();
					}
					
					// The code is put after the branch, so it is present whenever the head was
					// parsed and no exception occurred.
					bundle.putInt(
							"bundle_im_appointment_templets_list",
							resultCode);
					
				}
	
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bundle;

	}

	/**
	 * Returns the JSON-escaped text without its outer quotes. For example, a\b becomes a\\b, and
	 * null becomes the text null.
	 */
	private static String escapeJson(String value) {
		String quoted = JSONObject.quote(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}

}
