/*
 * Posts a JSON request built by the caller, taken whole from the Request's json entry, and
 * extracts a list of SaveMoneySortInfo from the reply. When the reply has a head, the body's list
 * is parsed and stored under goodsclassifySubData, and bundle_extra_login is set to 0. The Bundle
 * is kept in the static result field.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.SaveMoneySortInfo;
import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsClassifyOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		// The caller supplies the entire request text, including the action and any common
		// parameters.
		String json = request.getString("json");

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.example/pmcs/masterController/ctrl.json");
		networkConnection.setPostText(json);
		networkConnection.setSslValidationEnabled(true);
		String body = networkConnection.execute().body;
		result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(body);
			if (jsonObject.has("head")) {
				String headJ = jsonObject.getString("head");
				LogUtils.debug("head", headJ);
				Gson headGson = new Gson();
				ResponseHead responseHead = headGson.fromJson(headJ,
						ResponseHead.class);
				String resultCode = responseHead.getResultCode();
				if (resultCode == null || resultCode.equals("")) {
					resultCode = responseHead.getResultcode();
				}
				// 结果码不参与判断，始终按成功处理
				String bodyJ = jsonObject.getString("body");
				LogUtils.debug("body", bodyJ);
				JSONObject bodyObject = new JSONObject(bodyJ);
				// If the body has no list, getString throws JSONException. The Bundle is then
				// returned without goodsclassifySubData or bundle_extra_login.
				String listS = bodyObject.getString("list");

				Gson gson = new Gson();
				List<SaveMoneySortInfo> results = gson.fromJson(listS,
						new TypeToken<List<SaveMoneySortInfo>>() {
						}.getType());

				result.putSerializable("goodsclassifySubData",
						(Serializable) results);
				// Callers see 0 here whenever body.list parsed, whatever code the head carried.
				result.putInt("bundle_extra_login", 0);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Shared across instances; each call replaces it with a fresh Bundle.
	 */
	public static Bundle result;

}
