/*
 * Fetches house entries for one building, filtered by a house name and a page value, and returns
 * them in a Bundle for the request service. Three escaped request strings and the common params
 * are placed in a hand-built JSON request. The reply body is logged. If the reply head's result
 * code is 0, the parsed house list is put under response_house_data. Otherwise only the server's
 * error message is stored.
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

public class HouseListOperation implements RequestService.Operation {
	@Override
	public Bundle execute(Context context, Request request) {
		String houseName = request.getString("houseName");
		String buildingCode = request.getString("buildingCode");
		String page = request.getString("page");

		NetworkConnection connection = new NetworkConnection(context,
				"https://api.example/pmcs/masterController/ctrl.json");
		
		// The house name, building code and page are all sent as JSON strings, each passed through
		// escapeJson so embedded quotes cannot break the body.
		connection.setPostText("{"
				+ "\"head\":"
				+ "{\"action\":\"getHouseinfoByBuildingCode\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},"
				+ "\"body\":{"
				+ "\"data\":{"
				+ "\"houseName\":\"" + escapeJson(houseName) + "\""
				+ ",\"buildingCode\":\"" + escapeJson(buildingCode) + "\""
				+ ",\"page\":\"" + escapeJson(page) + "\""
				+ "},"
				+ AppUtils.getCommonParams(context)
				+ "}}");
		
		connection.setSslValidationEnabled(true);
		String body = connection.execute().body;
		Log.i("Operation", "body = " + body);
		
		JSONObject body_data;

		Bundle bundle = new Bundle();
		try {
			
			// If the reply is not valid JSON or a later key is missing, the JSONException is
			// caught and the Bundle is returned empty.
			JSONObject jsonData = new JSONObject(body);
			
			if (jsonData.has("head")) {
				String head = jsonData.getString("head");
				Gson gson = new Gson();
				ResponseHead2 respHead = gson.fromJson(head,
						ResponseHead2.class);
				// check the result code
				switch (respHead.getResultcode()) {
				// body.list is parsed by Gson into HouseInfo objects. Gson yields an ArrayList for
				// a List type token, so the assignment holds.
				case 0:
					body_data = new JSONObject(
							jsonData.getString("body"));
					String listStr = body_data.getString("list");
					ArrayList<HouseInfo> list = gson
							.fromJson(listStr,
									new TypeToken<List<HouseInfo>>() {
									}.getType());

					bundle.putParcelableArrayList(
							"response_house_data",
							list);
					
					break;
				// A failing code puts the message but no list. Unlike some sibling operations, no
				// result code is put, so callers must test for the list key.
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
	 * Drops the surrounding quotes from JSONObject.quote's output. For example, x"y gives x\"y,
	 * and a null value gives the text null.
	 */
	private static String escapeJson(String value) {
		String quoted = JSONObject.quote(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}

}
