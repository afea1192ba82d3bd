/*
 * Asks the server to send an SMS code to a phone number. The action is sendsms when type is "1"
 * and sendsmsUpdate for any other value. Both branches send the escaped phone number and version,
 * a signature from AppUtils.buildSignature over those two raw values, and the common params. The
 * reply's result code, and on failure the error message, go into a Bundle. That Bundle is also
 * held in the public static field resultBundle, which each call replaces.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentifyOperation implements RequestService.Operation {
	@Override
	public Bundle execute(Context context, Request request) {
		
		String telno = request.getString("identify_operation_telno");
		// type must not be null, since it is compared with equals below. Any other value,
		// including an empty string, takes the sendsmsUpdate branch.
		String type = request.getString("identify_operation_type");
		String version = request.getString("identify_operation_version");	

		NetworkConnection connection = new NetworkConnection(context,
				"https://api.example/pmcs/masterController/ctrl.json");
		
		// The map uses the same keys as the JSON body, teleno and version, and serves only as
		// input to buildSignature.
		Map<String, String> data = new HashMap<String, String>();
		
		data.put("teleno", telno);
		data.put("version", version);
		
		// set request params 
		if(type.equals("1")){
			// sms auth
			connection.setPostText("{"
					+ "\"head\":"
					+ "{\"action\":\"sendsms\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},"
					+ "\"body\":{"
					+ "\"data\":{"
					+ "\"teleno\":\"" + escapeJson(telno) + "\""
					+ ",\"version\":\"" + escapeJson(version) + "\""
					+ ",\"signature\":\"" + AppUtils.buildSignature(data) + "\""
					+ "},"
					+ AppUtils.getCommonParams(context)
					+ "}}");
			// The printed copy recomputes the signature and uses the raw phone number and version
			// rather than the escaped ones.
			System.out.println("{"
					+ "\"head\":"
					+ "{\"action\":\"sendsms\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},"
					+ "\"body\":{"
					+ "\"data\":{"
					+ "\"teleno\":\"" + telno + "\""
					+ ",\"version\":\"" + version + "\""
					+ ",\"signature\":\"" + AppUtils.buildSignature(data) + "\""
					+ "},"
					+ AppUtils.getCommonParams(context)
					+ "}}");
		} else {
			// The request is identical except for the action name, so the signature input is the
			// same for both actions.
			connection.setPostText("{"
					+ "\"head\":"
					+ "{\"action\":\"sendsmsUpdate\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},"
					+ "\"body\":{"
					+ "\"data\":{"
					+ "\"teleno\":\"" + escapeJson(telno) + "\""
					+ ",\"version\":\"" + escapeJson(version) + "\""
					+ ",\"signature\":\"" + AppUtils.buildSignature(data) + "\""
					+ "},"
					+ AppUtils.getCommonParams(context)
					+ "}}");
			System.out.println("{"
					+ "\"head\":"
					+ "{\"action\":\"sendsmsUpdate\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},"
					+ "\"body\":{"
					+ "\"data\":{"
					+ "\"teleno\":\"" + telno + "\""
					+ ",\"version\":\"" + version + "\""
					+ ",\"signature\":\"" + AppUtils.buildSignature(data) + "\""
					+ "},"
					+ AppUtils.getCommonParams(context)
					+ "}}");
		}

		connection.setSslValidationEnabled(true);
		String body = connection.execute().body;

		// The Bundle is stored in the static field rather than a local, so resultBundle always
		// shows the outcome of the latest call.
		resultBundle = new Bundle();
		try {
			
			JSONObject jsonData = new JSONObject(body);
			
			if (jsonData.has("head")) {
				String head = jsonData.getString("head");
				Gson gson = new Gson();
				ResponseHead2 respHead = gson.fromJson(head,
						ResponseHead2.class);
				// check the result code
				int resultCode = respHead.getResultcode();
				
				// Only a nonzero code adds the error message. Code 0 leaves just the result code.
				if (resultCode != 0) {
					
					String errMsg = respHead.getErrormsg();
					resultBundle.putString("response_error_message", errMsg);
				}
				// The code is put for success and failure alike. It is missing only when the reply
				// has no head or its JSON fails to parse.
				resultBundle.putInt("bundle_extra_authresult", resultCode);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultBundle;

	}
	/**
	 * Holds the Bundle from the most recent execute and is null before the first call.
	 */
	public static Bundle resultBundle ;

	/**
	 * Escapes the value for a JSON string and removes the enclosing quotes. For example, 1"2
	 * becomes 1\"2, and null becomes the text null.
	 */
	private static String escapeJson(String value) {
		String quoted = JSONObject.quote(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}
}
