/*
 * Fetches one page of a user's collected goods and parses the reply into a Bundle. The action name
 * comes from ApiConfig.obtainCollectGoodsListPath, and the user id, page number and page count
 * come from the Request. The head is read as ResponseHead, and its code is parsed as an int. Code
 * 0 stores the body's list, parsed as GoodsCollectData, under response_get_goods_collection_list.
 * Other codes store the head's error message under response_error_message. The numeric code is
 * stored under bundle_extra_login, and the Bundle lives in the static result field.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.GoodsCollectData;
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

public class GoodsCollectionOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.example/pmcs/masterController/ctrl.json");

		String userId = request.getString("goods_collect_userid");
		String pageNum = request.getString("goods_collect_pagenum");
		String pageCount = request.getString("goods_collect_pagecount");

		// The page number and count are sent as quoted strings under the lowercase keys pagenum
		// and pagecount.
		networkConnection
				.setPostText("{\"head\":{\"action\":\""
						+ ApiConfig.obtainCollectGoodsListPath
						+ "\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\""
						+ userId + "\",\"pagenum\":\"" + pageNum
						+ "\",\"pagecount\":\"" + pageCount + "\"},"
						+ AppUtils.getCommonParams(context) + "}}");

		// Logs a rebuilt copy of the posted text, which calls getCommonParams a second time.
		LogUtils.verbose(logTag,
				"{\"head\":{\"action\":\""
						+ ApiConfig.obtainCollectGoodsListPath
						+ "\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\""
						+ userId + "\",\"pagenum\":\"" + pageNum
						+ "\",\"pagecount\":\"" + pageCount + "\"},"
						+ AppUtils.getCommonParams(context) + "}}");

		networkConnection.setSslValidationEnabled(true);
		String body = networkConnection.execute().body;

		LogUtils.verbose(logTag, "body------->" + body);

		result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(body);
			if (jsonObject.has("head")) {
				String headJ = jsonObject.getString("head");
				LogUtils.debug("head", headJ);
				Gson headGson = new Gson();
				ResponseHead responseHead = headGson.fromJson(headJ,
						ResponseHead.class);
				// When getResultCode gives null or an empty string, getResultcode is used instead.
				// For example, resultCode "" with resultcode "0" yields code 0 and the success
				// branch.
				String resultCode = responseHead.getResultCode();
				if (resultCode == null || resultCode.equals("")) {
					resultCode = responseHead.getResultcode();
				}
				int code = Integer.parseInt(resultCode);
				if (code == 0) {
					String bodyJ = jsonObject.getString("body");

					JSONObject bodyObject = new JSONObject(bodyJ);
					String listS = bodyObject.getString("list");

					Gson gson = new Gson();
					List<GoodsCollectData> goodsCollections = gson
							.fromJson(listS,
									new TypeToken<List<GoodsCollectData>>() {
									}.getType());

					// The list is stored as Serializable, which relies on Gson's ArrayList.
					result.putSerializable(
							"response_get_goods_collection_list",
							(Serializable) goodsCollections);

				} else {
					String errorMsgString = responseHead.getErrormsg();
					result.putString("response_error_message", errorMsgString);
				}
				// The code is stored on both branches, so this key carries it even on failure.
				result.putInt("bundle_extra_login", code);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Shared across instances and replaced by a new Bundle on each call.
	 */
	public static Bundle result;
	public static final String logTag = GoodsCollectionOperation.class
			.getSimpleName();

}
