/*
 * Fetches the batch list and batch-building information for the current cell through the
 * "getBatchBuildingList" action. The cell is read from AppUtils, not from the Request. On success
 * both members of body.data are returned as raw JSON text rather than decoded objects, under
 * "hi_bundle_batch_info" and "hi_bundle_batch_house_info". On failure the server message goes
 * under "response_error_message", and the result code is stored under "response_bundle_batch_code"
 * in both cases.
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

public class BatchBuildingListOperation implements RequestService.Operation {
	private static final String TAG = BatchBuildingListOperation.class.getSimpleName();

	@Override
	public Bundle execute(Context context, Request request) {
		// Taken from stored app state, so no parameter on the Request affects which cell is
		// queried.
		String cellid = AppUtils.getCellId(context);

		NetworkConnection networkConnection = new NetworkConnection(context,"https://api.example/pmcs/masterController/ctrl.json");
		
		String requestStr = "{\"head\":{\"action\":\"getBatchBuildingList\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},"
				+ "\"body\":{\"data\":{"
				+ "\"cellId\":\""+cellid+"\"},"
				+ AppUtils.getCommonParams(context) + "}}";
		networkConnection.setPostText(requestStr);
		
		Log.v(TAG, requestStr);
		
		networkConnection.setSslValidationEnabled(true);
		NetworkConnection.ConnectionResult result = networkConnection.execute();
		String responseBody = result.body;
		Log.v(TAG, responseBody);

		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(responseBody);
			if (obj.has("head")) {
				String head = obj.getString("head");
				Gson gson = new Gson();
				ResponseHead2 responseHead = gson.fromJson(head,ResponseHead2.class);
				int isOk = responseHead.getResultcode();
				if (isOk == 0) {
					String bodyStr = obj.getString("body");
					JSONObject bodyObj = new JSONObject(bodyStr);
					// Here data is read directly as a JSONObject; if it is absent or not an object
					// this throws, and the Bundle ends up without a result code.
					JSONObject dataObj = bodyObj.getJSONObject("data");
					String batchList = "";
					String batchHouse = "";
					// Either member may be missing and is then returned as an empty string, so
					// callers cannot tell an absent member from an empty one.
					if(dataObj.has("batchList"))
						batchList = dataObj.getString("batchList");
					if(dataObj.has("batchBuilding"))
						batchHouse = dataObj.getString("batchBuilding");
					
					Log.v(TAG, batchList);
					Log.v(TAG, batchHouse);
					
					bundle.putString("hi_bundle_batch_info", batchList);
					bundle.putString("hi_bundle_batch_house_info", batchHouse);
				} else {

					String errorMsg = responseHead.getErrormsg();
					bundle.putString("response_error_message", errorMsg);
				}
				bundle.putInt("response_bundle_batch_code", isOk);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return bundle;
	}

}
