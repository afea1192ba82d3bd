/*
 * Handles data updates pushed as broadcasts: it reads the JSON "msg_type" field and, for alarm and
 * new-device messages, parses the JSON with Gson into a model object and opens the matching
 * activity with it. Each such activity is opened only when it is not already the top activity, so
 * repeated messages do not pile up copies. The isactive action is received but leads to no work.
 */
package com.jalnovia.tatacommunity.newwill;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceApi;
import unnamed.DeviceStateData;
import unnamed.NewDeviceSearchItemData;
import unnamed.SdkContext;
import unnamed.SensorAlarmData;
import unnamed.SensorData;

public class ReceiverData extends BroadcastReceiver {

	private static final String TAG = ReceiverData.class.getSimpleName();
	public static String isActiveAction = "xhc.smarthome.isactive";

	private Gson gson = new Gson();
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(SdkContext.actionUpdate)) {
			String message = intent.getStringExtra("data");
			Log.v(TAG, "data----------->" + message);

			// Stays empty if the payload is not valid JSON or lacks msg_type, so no case below
			// matches and the message is dropped.
			String msgtype = "";
			try {
				JSONObject object = new JSONObject(message);
				if (object.has("msg_type")) {
					msgtype = object.getString("msg_type");
				} else {
					msgtype = "";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			switch (msgtype) {
				case "device_state_info":
					DeviceStateData deviceStateData = gson.fromJson(message, DeviceStateData.class);
					break;
				case "sensor_alarm":
					if (!DeviceApi.isTopActivity(context, WillTantouDialogActivity.class.getSimpleName())) {
						SensorAlarmData mSensorAlarmData = gson.fromJson(message, SensorAlarmData.class);
						Intent i = new Intent(context, WillTantouDialogActivity.class);
						// NEW_TASK is needed because a receiver's context is not an activity;
						// SINGLE_TOP stops a second copy from being created if the activity is
						// already on top.
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						i.putExtra("data", mSensorAlarmData);
						context.startActivity(i);
					}
					break;
				case "sensor_new_device_manager":
					Log.v(TAG, "isActive---->" + DeviceApi.isTopActivity(context, WillTantouAddActivity.class.getSimpleName()));
					if (!DeviceApi.isTopActivity(context, WillTantouAddActivity.class.getSimpleName())) {
						SensorData ms = gson.fromJson(message, SensorData.class);
						Intent si = new Intent(context, WillTantouAddActivity.class);
						si.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						si.putExtra("data", ms);
						context.startActivity(si);
					}
					break;
				case "new_device_manager":
					// New-device messages travel under the "newdata" extra key, unlike the "data"
					// key used by the two sensor cases.
					if (!DeviceApi.isTopActivity(context, WillEquipAddActivity.class.getSimpleName())) {
						NewDeviceSearchItemData newData = gson.fromJson(message, NewDeviceSearchItemData.class);
						Intent ei = new Intent(context, WillEquipAddActivity.class);
						ei.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						ei.putExtra("newdata", newData);
						context.startActivity(ei);
					}
					break;
			}
		} else if (intent.getAction().equals(isActiveAction)) {
		}
	}
}
