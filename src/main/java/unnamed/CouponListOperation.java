package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the coupons the user can use on an order to the address through the "getCanUseCoupons"
 * action; isnull tells whether a list came back.
 */
public class CouponListOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		try {
			CtrlJson reply = CtrlJson.post(context, "https://server.example/pmcs/masterController/ctrl.json", "getCanUseCoupons",
					new JSONObject().put("userId", request.getString("couponlist_userid"))
							.put("addrId", request.getString("couponlist_addrid")));
			if (reply.ok()) {
				boolean hasList = reply.data().has("list");
				result.putBoolean("isnull", hasList);
				if (hasList) {
					ArrayList<CouponData> coupons = new Gson().fromJson(reply.data().getString("list"),
							new TypeToken<ArrayList<CouponData>>() {}.getType());
					result.putSerializable("canUseCouponList", coupons);
				}
			} else {
				result.putString("response_error_message", reply.head.getErrormsg());
			}
			result.putInt("bundle_extra_login", reply.head.getResultcode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
