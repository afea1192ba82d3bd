/*
 * Fetches one page of exchangeable gifts for a user and cell, together with the user's available
 * points, and returns them in a Bundle. The request JSON is built from four escaped request
 * strings plus the common params. It is logged, then sent over a connection with SSL validation
 * on. When the reply has a head, code 0 puts the gift list and the availableIntegral string, and
 * other codes put the server message. In both cases the code is stored under bundle_extra_login.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.GiftAuctionData;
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

public class ExchangeListOperation implements RequestService.Operation{
	
	private static final String TAG = ExchangeListOperation.class.getSimpleName();
	@Override
	public Bundle execute(Context context, Request request) {
		
		String userId = request.getString("userId");
		String cellId = request.getString("cellId");
		String pageNo = request.getString("pageNum");
		// All four values are read as strings and sent as JSON strings, so a page number of 2 goes
		// out as "2".
		String Integral_type = request.getString("integral_type");
		
		NetworkConnection connection = new NetworkConnection(context,
				"https://api.example/pmcs/masterController/ctrl.json");
		
		connection.setPostText("{\"head\":{\"action\":\"queryExchangeList\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{"
				+ "\"userId\":\"" + escapeJson(userId) + "\""
				+ ",\"pageNum\":\"" + escapeJson(pageNo) + "\""
				+ ",\"cellId\":\"" + escapeJson(cellId) + "\""
				+ ",\"type\":\"" + escapeJson(Integral_type) + "\""
				+ "},"
				+ AppUtils.getCommonParams(context)
			+ "}}");
		
		// The debug line repeats the request text, but with the raw values rather than the escaped
		// ones.
		LogUtils.debug(TAG, "{\"head\":{\"action\":\"queryExchangeList\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{"
				+ "\"userId\":\"" + userId + "\""
				+ ",\"pageNum\":\"" + pageNo + "\""
				+ ",\"cellId\":\"" + cellId + "\""
				+ ",\"type\":\"" + Integral_type + "\""
				+ "},"
				+ AppUtils.getCommonParams(context)
			+ "}}");
			
		connection.setSslValidationEnabled(true);
		
		String body = connection.execute().body;
		LogUtils.debug(TAG, body);
		JSONObject bodyObj;
		Bundle bundle = new Bundle();
		
		try {
			
			// An unparsable reply raises a JSONException, which is caught below, and the Bundle
			// comes back empty.
			JSONObject jsonData = new JSONObject(body);
			if (jsonData.has("head")) {
				String head = jsonData.getString("head");
				Gson gson = new Gson();
				ResponseHead2 respHead = gson.fromJson(head,
						ResponseHead2.class);
				// check the result code
				int resultCode = respHead.getResultcode();
				
				switch (resultCode) {
				// availableIntegral sits in a nested object under body.data, while the gift list
				// sits beside it under body.list. Every getString here runs before the first put,
				// so a missing key leaves this branch with nothing in the Bundle.
				case 0:
					String body_obj = jsonData.getString("body");
					bodyObj = new JSONObject(body_obj);
					String data = bodyObj.getString("data");
					String availableIntegral = new JSONObject(data).getString("availableIntegral");
					
					String listStr = bodyObj.getString("list");
					// Gson yields an ArrayList for the List type token, which
					// putParcelableArrayList needs.
					ArrayList<GiftAuctionData> listData = gson
							.fromJson(listStr,
									new TypeToken<List<GiftAuctionData>>() {
									}.getType());
					
					bundle.putParcelableArrayList(
							"queryExchangeList", listData);
					bundle.putString("availableIntegral", availableIntegral);
					
					
					break;
				default:
					bundle.putString(
							"response_error_message",
							respHead.getErrormsg());
					break;
				}
				
				// The code is stored for both branches, so callers get it even on failure. It is
				// absent only when the reply has no head or an exception ended the try first.
				bundle.putInt("bundle_extra_login",
						resultCode);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * Removes the quotes that JSONObject.quote adds and keeps the escaped content. For example,
	 * a"b becomes a\"b, and null becomes the text null.
	 */
	private static String escapeJson(String value) {
		String quoted = JSONObject.quote(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}

}
