/*
 * Checks which payment types are valid for the selected cart goods. execute first copies the user
 * and address fields from the Request into instance fields. buildRequestJson then reads them
 * together with the static ShoppingCartActivity.cartOrderList, so the fields must be set before
 * building. The envelope is serialized with Gson and posted, and the reply's inner resultCode and
 * optional resultInfo go into a Bundle along with the head code. Unlike the other operations here,
 * a malformed reply raises IllegalStateException instead of returning a partial Bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.jalnovia.tatacommunity.activity.ShoppingCartActivity;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.jalnovia.tatacommunity.data.model.ShoppingInfo;
import com.jalnovia.tatacommunity.data.model.ShoppingItemInfo;
import com.jalnovia.tatacommunity.data.model.ShoppingListInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingValidatorPayTypeOperation implements RequestService.Operation {
	
	String userId = "";
	/**
	 * Not changed by the shown code, so every request sends order type "1".
	 */
	String orderType = "1";
	String orderArea = "";
	String orderStreet = "";
	String addrId = "";
	@Override
	public Bundle execute(Context context, Request request) {
		userId = request
				.getString("validatorPayType_operation_userId");
		orderArea = request
				.getString("validatorPayType_operation_orderarea");
		orderStreet = request
				.getString("validatorPayType_operation_orderstreet");
		addrId = request
				.getString("validatorPayType_operation_addrid");
		// 获取请求json
		String requestJson = buildRequestJson(context);

		NetworkConnection connection = new NetworkConnection(context,
				"https://server.example/pmcs/masterController/ctrl.json");
		connection.setPostText(requestJson);
		connection.setSslValidationEnabled(true);
		String result = connection.execute().body;
		LogUtils.error("ShoppingupdateDetailOperation", "shoppingorder_result:"
				+ result);
		Bundle bundle = new Bundle();
		try {
			JSONObject temp = new JSONObject(result);
			if (temp.has("head")) {
				String head = temp.getString("head");
				LogUtils.error("ShoppingupdateDetailOperation", "head:" + head);
				int resultCode = new Gson().fromJson(head,
						ResultCodeHead.class).getResultCode();
				// Head code 0 leads into the body's data; any other head code only gets orderid
				// "0" besides the code itself.
				if (0 == resultCode) {
					String body = temp.getString("body");
					temp = new JSONObject(body);
					String data = temp.getString("data");
					LogUtils.error("ShoppingupdateDetailOperation", "data:"
							+ data);
					temp = new JSONObject(data);
					String resultCodeStr = temp.getString("resultCode");
					// resultInfo is read only for a non-"0" inner code and must then exist, or the
					// JSONException path below is taken.
					if(!"0".equals(resultCodeStr)){
						bundle.putString("resultInfo",temp.getString("resultInfo"));
					}
					bundle.putString("resultCode",resultCodeStr);
					
				} else {
					bundle.putString("orderid", "0");
				}
				bundle.putInt("response_validatorpaytype", resultCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Rethrowing makes the failure leave execute instead of returning an empty Bundle.
			throw new IllegalStateException("Malformed validatorPayType reply", e);
		}
		return bundle;
	}
	
	/**
	 * The head sent here uses errorMsg "OK", where the string-built envelopes of the other
	 * operations send "OK!".
	 */
	private RequestHead buildRequestHead() {
		RequestHead headRq = new RequestHead();
		headRq.setAction("validatorPayType");
		headRq.setResultCode("0");
		headRq.setErrorMsg("OK");
		return headRq;
	}
	/**
	 * 构建请求json
	 */
	private String buildRequestJson(Context context) {
		List<ShoppingInfo> itemList = ShoppingCartActivity.cartOrderList;
		RequestEnvelope req = new RequestEnvelope();
		req.setHead(buildRequestHead());
		RequestBody body = new RequestBody();
		ValidatorPayTypeData data1 = new ValidatorPayTypeData();
		data1.setUserId(userId);
		data1.setOrderType(orderType);
		data1.setOrderArea(orderArea);
		data1.setOrderStreet(orderStreet);
		data1.setAddrId(addrId);
		body.setData(data1);
		// Common fields come from AppUtils.getDataStatic and are set on the body object, instead
		// of being spliced in as text like in the other operations.
		body.setDatastatic(AppUtils.getDataStatic(context));
		
		List<ShoppingInfo> items = new ArrayList<ShoppingInfo>();
		// Each selected goods entry becomes its own ShoppingInfo. For example, shops with 3 and 1
		// goods, 2 of them with selectStatus "1", give a list of 2. selectStatus must be non-null
		// because equals is called on it.
		for (int i = 0; i < itemList.size(); i++) {
			List<ShoppingListInfo> goodsList= itemList.get(i).subList;
			for (int j = 0; j < goodsList.size(); j++) {
				if(goodsList.get(j).selectStatus.equals("1")){
					ShoppingInfo data = new ShoppingInfo();
					ShoppingItemInfo sub = new ShoppingItemInfo();
					sub.publishId = goodsList.get(j).publishId;
					sub.goodsNum = goodsList.get(j).count;
					data.setSubData(sub);
					items.add(data);
				}
			}
		}
		body.setList(items);
		req.setBody(body);
		String orderReq = new Gson().toJson(req);			
		return orderReq;
	}
}
