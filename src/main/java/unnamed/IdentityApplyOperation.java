/*
 * Submits an identity approval request carrying a real name, address, cell id, user id and house
 * code, plus image URLs when given. buildUrlJson turns a comma separated URL string into url1 to
 * url4 fields, which are appended after houseCode. Without URLs, the data object ends at
 * houseCode. The reply's result code goes under bundle_extra_submit_Approve, and a nonzero code
 * also adds the server's error message.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentityApplyOperation implements RequestService.Operation {
	@Override
	public Bundle execute(Context context, Request request) {
		String userId = request.getString("identityapply_operation_userid");
		String realName = request.getString("identityapply_operation_person");	
		String addr = request.getString("identityapply_operation_address");
		
		String cellId = request.getString("identityapply_operation_cellId");
		request.getString("identityapply_operation_userid");
		String houseCode = request.getString("identityapply_operation_housecode");
		String urls = request.getString("identityapply_operation_urls");
		
		NetworkConnection connection = new NetworkConnection(context,
				"https://api.example/pmcs/masterController/ctrl.json");
		
		// the url fields are only sent when urls are given
		if("".equals(urls) || TextUtils.isEmpty(urls)){
			// This branch is taken for a null or empty urls string, since TextUtils.isEmpty is
			// true for both.
			connection.setPostText("{"
					+ "\"head\":"
					+ "{\"action\":\"submitApproveReq\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},"
					+ "\"body\":{"
					+ "\"data\":{"
					+ "\"userName\":\"" + escapeJson(realName) + "\""
					+ ",\"addr\":\"" + escapeJson(addr) + "\""
					+ ",\"cellId\":\"" + escapeJson(cellId) + "\""
					+ ",\"userId\":\"" + escapeJson(userId) + "\""
					+ ",\"houseCode\":\"" + escapeJson(houseCode) + "\""
					+ "},"
					+ AppUtils.getCommonParams(context)
					+ "}}");
		} else {
			// The comma before buildUrlJson's output joins the URL fields to houseCode inside the
			// same data object.
			connection.setPostText("{"
					+ "\"head\":"
					+ "{\"action\":\"submitApproveReq\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},"
					+ "\"body\":{"
					+ "\"data\":{"
					+ "\"userName\":\"" + escapeJson(realName) + "\""
					+ ",\"addr\":\"" + escapeJson(addr) + "\""
					+ ",\"cellId\":\"" + escapeJson(cellId) + "\""
					+ ",\"userId\":\"" + escapeJson(userId) + "\""
					+ ",\"houseCode\":\"" + escapeJson(houseCode) + "\""
					
					+ ","
					+ buildUrlJson(urls)
					+ "},"
					+ AppUtils.getCommonParams(context)
					+ "}}");
		}
		
		
		
		
		connection.setSslValidationEnabled(true);
		String body = connection.execute().body;

		Bundle bundle = new Bundle();
		try {
			
			JSONObject jsonData = new JSONObject(body);
			
			if (jsonData.has("head")) {
				String head = jsonData.getString("head");
				Gson gson = new Gson();
				ResponseHead2 respHead = gson.fromJson(head,
						ResponseHead2.class);
				// check the result code
				int resultCode = respHead.getResultcode();
				
				// Code 0 adds only the code itself. Other codes also carry the server message.
				if (resultCode != 0) {
					
					String errMsg = respHead.getErrormsg();
					bundle.putString("response_error_message", errMsg);
				}
				bundle.putInt("bundle_extra_submit_Approve", resultCode);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;

	}
	
	// turns a comma separated url list into "url1".."url4" JSON pairs
	private String buildUrlJson(String urlString){
		// A null input returns an empty string, so no URL fields are written.
		String urls = "";
		String key = "";
		if(urlString == null){
			return urls;
		}
		
		// split drops trailing empty strings. Empty entries inside the list are skipped but still
		// use up their position, so ",b" yields only "url2":"b".
		String[] urlArr = urlString.split(",");
		StringBuffer temp  = new StringBuffer();
		for(int i = 0; i < urlArr.length; i++){
			if(TextUtils.isEmpty(urlArr[i])){
				continue;
			}
			// The key comes from the entry's position in the split array, not from how many
			// entries were written.
			switch(i){
			case 0:
				key = "url1";
				break;
			case 1:
				key = "url2";
				break;
			case 2:
				key = "url3";
				break;
			case 3:
				key = "url4";
				break;
			}
			// A comma follows every entry except the one at the last array index. For example,
			// "a,b" gives "url1":"a","url2":"b".
			temp.append("\"" + key + "\":\"" + escapeJson(urlArr[i]) + "\"" + (urlArr.length - 1 == i? "" : ","));
		}
		// Returns an empty string when no entry was written. This happens, for example, when every
		// split piece was empty.
		if(temp.length() == 0){
			return "";
		}
		urls = temp.toString();
		return urls;
	}

	/**
	 * Strips the outer quotes from JSONObject.quote. For example, a"b becomes a\"b, and null
	 * becomes the text null.
	 */
	private static String escapeJson(String value) {
		String quoted = JSONObject.quote(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}
}
