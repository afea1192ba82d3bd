/*
 * Fetches the buildings that belong to one cell and returns them in a Bundle for the DataDroid
 * request service. The request JSON is built by hand: a head naming the action, and a body holding
 * the escaped cell id plus the shared common params. The reply head's result code then decides
 * what goes into the Bundle. Code 0 adds the parsed building list, and any other code adds the
 * server's error message.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildingListOperation implements RequestService.Operation {
	@Override
	public Bundle execute(Context context, Request request) {
		String cellId = request.getString("identityapply_cellid");
		
		NetworkConnection connection = new NetworkConnection(context,
				"https://api.example/pmcs/masterController/ctrl.json");
		
		// The cell id goes through escapeJson, so a quote or backslash in it stays inside the JSON
		// string value and does not end it early.
		connection.setPostText("{"
				+ "\"head\":"
				+ "{\"action\":\"getBuildingByCellId\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},"
				+ "\"body\":{"
				+ "\"data\":{"
				+ "\"cellId\":\"" + escapeJson(cellId) + "\""
				+ "},"
				+ AppUtils.getCommonParams(context)
				+ "}}");
		
		connection.setSslValidationEnabled(true);
		String body = connection.execute().body;
		Log.i("Operation", "body = " + body);
		
		JSONObject body_data;

		Bundle bundle = new Bundle();
		try {
			
			// If the reply is not valid JSON, or a key read below is missing, the JSONException is
			// caught and the Bundle is returned with whatever was put so far. Here that is
			// nothing.
			JSONObject jsonData = new JSONObject(body);
			
			if (jsonData.has("head")) {
				String head = jsonData.getString("head");
				Gson gson = new Gson();
				ResponseHead2 respHead = gson.fromJson(head,
						ResponseHead2.class);
				// check the result code
				switch (respHead.getResultcode()) {
				// Gson reads the body's "list" string into BuildingInfo objects. For a List type
				// token Gson builds an ArrayList, so assigning the result to ArrayList holds.
				case 0:
					body_data = new JSONObject(
							jsonData.getString("body"));
					String listStr = body_data.getString("list");
					ArrayList<BuildingInfo> list = gson
							.fromJson(listStr,
									new TypeToken<List<BuildingInfo>>() {
									}.getType());

					bundle.putParcelableArrayList(
							"response_building_data",
							list);
					
					break;
				// Any other code stores only the message, with no list key. Callers can tell
				// success from failure by which key is present.
				default:
					bundle.putString("response_error_message", respHead.getErrormsg());
					break;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;

	}

	/**
	 * JSONObject.quote escapes the text and wraps it in quotes, and substring drops those two
	 * quotes. For example, a"b becomes "a\"b" and then a\"b. A null value becomes the text null
	 * through String.valueOf.
	 */
	private static String escapeJson(String value) {
		String quoted = JSONObject.quote(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}

}
