package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnovia.tatacommunity.data.model.OrderDetailStepData;
import com.jalnovia.tatacommunity.data.model.OrderDetailresultData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches a work order and its three steps (dispatch, repair, evaluation) through the
 * "getRepairOrderDetail" action.
 */
public class OrderDetailOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		try {
			CtrlJson reply = CtrlJson.post(context, CtrlJson.SERVICE_URL, "getRepairOrderDetail",
					new JSONObject().put("repairId", request.getInt("orderdetail_repairid")));
			if (reply.ok()) {
				Gson gson = new Gson();
				result.putParcelable("response_orderdetail_data",
						gson.fromJson(reply.data().getString("detail"), OrderDetailresultData.class));
				ArrayList<OrderDetailStepData> steps = gson.fromJson(reply.data().getString("steps"),
						new TypeToken<ArrayList<OrderDetailStepData>>() {}.getType());
				result.putParcelableArrayList("response_orderdetail_list_data", steps);
			} else {
				result.putString("response_error_message", reply.head.getErrormsg());
			}
			result.putInt("bundle_extra_order_detail", reply.head.getResultcode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
