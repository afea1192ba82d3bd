package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Uploads the door-opening records, kept as "{...},{...}", through the "saveOpenDoorRecords" action. */
public class OpenDoorRecordOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		String records = request.getString("opendoorrecord_records");
		try {
			CtrlJson reply = CtrlJson.post(context, CtrlJson.SERVICE_URL, "saveOpenDoorRecords",
					new JSONObject().put("list", new JSONArray("[" + (records == null ? "" : records) + "]")));
			result.putInt("response_bundle_room_code", reply.head.getResultcode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
