package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnovia.tatacommunity.data.model.IMAppointmentItemData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Fetches a page (ten) of the user's booking orders, of one kind or all, through the "obtainBookOrderList" action. */
public class ImOrderListOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		try {
			CtrlJson reply = CtrlJson.post(context, "https://api.example/pmcs/masterController/ctrl.json", "obtainBookOrderList",
					new JSONObject().put("userId", request.getString("imorders_userid")).put("cellId", request.getString("imorders_cellid"))
							.put("page", request.getString("imorders_page")).put("templetId", request.getString("imorders_templetid")));
			if (reply.ok()) {
				ArrayList<IMAppointmentItemData> orders = new Gson().fromJson(reply.data().getString("list"),
						new TypeToken<ArrayList<IMAppointmentItemData>>() {}.getType());
				result.putParcelableArrayList("response_patro_list", orders);
			} else {
				result.putString("response_error_message", reply.head.getErrormsg());
			}
			result.putInt("bundle_extra_order_list", reply.head.getResultcode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
