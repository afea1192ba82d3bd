package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnovia.tatacommunity.activity.ShoppingCartActivity;
import com.jalnovia.tatacommunity.data.model.ShoppingInfo;
import com.jalnovia.tatacommunity.data.model.ShoppingListInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The order steps that carry the chosen goods of the cart: checking the cart ("checkShoppingCart":
 * can every partner deliver what is chosen) and submitting the order ("submitOrder").
 */
public class CartOperation implements RequestService.Operation {

	private final boolean submit;

	public CartOperation(boolean submit) {
		this.submit = submit;
	}

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		try {
			JSONObject data = new JSONObject(request.getString("cart_order_json")).put("list", chosenGoods());
			CtrlJson reply = CtrlJson.post(context, "https://server.example/pmcs/masterController/ctrl.json",
					submit ? "submitOrder" : "checkShoppingCart", data);
			if (submit) {
				result.putString("orderid", reply.ok() ? reply.data().getString("orderid") : "0");
				if (!reply.ok()) {
					result.putString("response_error_message", reply.head.getErrormsg());
				}
				result.putInt("response_submitorder", reply.head.getResultcode());
			} else {
				result.putString("success_result", reply.ok() ? reply.data().getString("success_result") : "0");
				ArrayList<ShoppingInfo> partners = reply.ok() ? new Gson().<ArrayList<ShoppingInfo>>fromJson(
						reply.data().getString("list"), new TypeToken<ArrayList<ShoppingInfo>>() {}.getType()) : new ArrayList<ShoppingInfo>();
				result.putParcelableArrayList("response_shopping_info", partners);
				result.putInt("response_shoppingcheck", reply.head.getResultcode());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/** The goods chosen in the cart: publishId and count. */
	private static JSONArray chosenGoods() throws JSONException {
		JSONArray goods = new JSONArray();
		for (ShoppingInfo partner : ShoppingCartActivity.cartOrderList) {
			for (ShoppingListInfo item : partner.subList) {
				if ("1".equals(item.selectStatus)) {
					goods.put(new JSONObject().put("partnerId", partner.subData.partnerId).put("publishId", item.publishId)
							.put("goodsNum", item.count));
				}
			}
		}
		return goods;
	}
}
