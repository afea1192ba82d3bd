package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnovia.tatacommunity.data.model.OrderListresultData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches work orders through the "getRepairOrders" action: type 1 the user's repair reports,
 * 2 the orders given to the user, 3 all the community's orders.
 */
public class RepairOrderListOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		try {
			CtrlJson reply = CtrlJson.post(context, CtrlJson.SERVICE_URL, "getRepairOrders",
					new JSONObject().put("userId", request.getString("repairorders_userid"))
							.put("cellId", request.getString("repairorders_cellid")).put("type", request.getString("repairorders_type")));
			if (reply.ok()) {
				ArrayList<OrderListresultData> orders = new Gson().fromJson(reply.data().getString("list"),
						new TypeToken<ArrayList<OrderListresultData>>() {}.getType());
				result.putParcelableArrayList("response_repair_order_list", orders);
			} else {
				result.putString("response_error_message", reply.head.getErrormsg());
			}
			result.putInt("bundle_extra_repair_order_list", reply.head.getResultcode());
		} catch (JSONException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return result;
	}
}
