/*
 * Requests the records of one equipment item with getEquipmentRecord, sending the id and flag from
 * the Request, and parses the reply into a Bundle. The result code comes from ResponseHead and is
 * then parsed as an int. Code 0 stores the body's list, parsed as EquipmentRecord items, under
 * response_equipment_record. Other codes store the head's error message under
 * response_error_message. A JSONException stores its own message under the same key. The Bundle is
 * assigned to the static result field before it is returned.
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

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentRecordOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		// The request values go into instance fields rather than locals. Each call overwrites the
		// fields' empty-string defaults.
		equipmentId = request.getString("id");
		recordFlag = request.getString("flag");

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.example/pmcs/masterController/ctrl.json");
		networkConnection
				.setPostText("{\"head\":{\"action\":\"getEquipmentRecord\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"id\":\""
						+ equipmentId
						+ "\",\"flag\":\""
						+ recordFlag
						+ "\"},"
						+ AppUtils.getCommonParams(context) + "}}");
		// Logs the same text that was posted, rebuilt with a second call to getCommonParams.
		Log.i(logTag,
				"{\"head\":{\"action\":\"getEquipmentRecord\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"id\":\""
						+ equipmentId
						+ "\",\"flag\":\""
						+ recordFlag
						+ "\"},"
						+ AppUtils.getCommonParams(context) + "}}");
		networkConnection.setSslValidationEnabled(true);
		String response = networkConnection.execute().body;
		LogUtils.verbose(logTag, "body------------------------>"
				+ response.toString());
		result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.has("head")) {
				String headJ = jsonObject.getString("head");
				Gson headGson = new Gson();
				ResponseHead responseHead = headGson.fromJson(headJ,
						ResponseHead.class);
				String resultCode = responseHead.getResultCode();
				// getResultcode is used when getResultCode gives null or an empty string. For
				// example, an empty resultCode with a resultcode of "3" makes code 3, which sends
				// control to the error branch.
				if (resultCode == null || resultCode.equals("")) {
					resultCode = responseHead.getResultcode();
				}
				int code = Integer.parseInt(resultCode);

				if (code == 0) {

					String bodyJ = jsonObject.getString("body");
					JSONObject bodyObject = new JSONObject(bodyJ);
					String listS = bodyObject.getString("list");
					Gson gson = new Gson();
					List<EquipmentRecord> equipmentRecords = gson.fromJson(
							listS,
							new TypeToken<List<EquipmentRecord>>() {
							}.getType());
					// The list is stored as Serializable, which relies on Gson building an
					// ArrayList.
					result.putSerializable("response_equipment_record",
							(Serializable) equipmentRecords);

				} else {
					String errorMsgString = responseHead.getErrormsg();
					result.putString("response_error_message", errorMsgString);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// A parse failure reports its message under the same key as a server error, so callers
			// check one key for both cases.
			result.putString("response_error_message", e.getMessage());
		}

		return result;
	}

	private String equipmentId = "";
	private String recordFlag = "";
	/**
	 * This field is shared by all instances, and each call replaces it with a fresh Bundle.
	 */
	public static Bundle result;
	private static final String logTag = EquipmentRecordOperation.class
			.getSimpleName();
}
