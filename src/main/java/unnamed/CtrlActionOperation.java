package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An action whose reply says only whether it was done: the request's parameters go as the data,
 * the result code comes back under the screen's key, and the server's message on failure.
 */
public class CtrlActionOperation implements RequestService.Operation {

	private final String url;
	private final String action;
	private final String resultKey;
	private final String[] keys;

	public CtrlActionOperation(String url, String action, String resultKey, String... keys) {
		this.url = url;
		this.action = action;
		this.resultKey = resultKey;
		this.keys = keys;
	}

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		try {
			JSONObject data = new JSONObject();
			for (String key : keys) {
				data.put(key, request.getString(key));
			}
			CtrlJson reply = CtrlJson.post(context, url, action, data);
			if (!reply.ok()) {
				result.putString("response_error_message", reply.head.getErrormsg());
			}
			result.putInt(resultKey, reply.head.getResultcode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
