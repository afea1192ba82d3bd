/*
 * Searches communities by keyword with the getcommunities action and returns one combined list.
 * Entries from body.data.authccells come first, each marked with title 2, followed by the body's
 * list. Request values are read through the public static key fields. On a head code of 0 the
 * combined list goes under response_query_communities_by_name; otherwise the head's error message
 * is stored. The code goes under bundle_extra_query_communities_by_name.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.CommunitiesData;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryCommunitiesByNameOperation implements RequestService.Operation {

	/**
	 * These Request keys are public static and not final. If any code reassigns one, the Request
	 * must be filled under the new value for execute to find it.
	 */
	public static String userIdKey = "chosecommunityoperation_userid";
	public static String cityIdKey = "chosecommunityoperation_cityid";
	public static String searchKey = "chosecommunityoperation_search";
	public static String pageKey = "chosecommunityoperation_page";
	public static String lonKey = "chosecommunityoperation_lon";
	public static String latKey = "chosecommunityoperation_lat";

	@Override
	public Bundle execute(Context context, Request request) {
		String userId = request.getString(userIdKey);
		String cityId = request.getString(cityIdKey);
		String search = request.getString(searchKey);
		String page = request.getString(pageKey);
		String lon = request.getString(lonKey);
		String lat = request.getString(latKey);

		NetworkConnection networkConnection = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");
		// 搜索关键字按 JSON 字符串转义
		networkConnection.setPostText("{\"head\":{\"action\":\"getcommunities\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\"" + userId + "\",\"keywords\":" + JSONObject.quote(search) + ",\"city\":\"" + cityId + "\",\"x\":\"" + lat + "\",\"y\":\"" + lon + "\",\"pagenum\":\"" + page + "\"}," + AppUtils.buildCommonParams(context) + "}}");
		System.out.println("QueryCommunitiesByNameOperation  request" + "{\"head\":{\"action\":\"getcommunities\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\"" + userId + "\",\"keywords\":" + JSONObject.quote(search) + ",\"city\":\"" + cityId + "\",\"x\":\"" + lat + "\",\"y\":\"" + lon + "\",\"pagenum\":\"" + page + "\"}," + AppUtils.buildCommonParams(context) + "}}");
		networkConnection.setSslValidationEnabled(true);
		String result = networkConnection.execute().body;
		Bundle bundle = new Bundle();
		LogUtils.verbose("QueryCommunitiesByNameOperation", "body---->" + result);
		try {
			JSONObject json = new JSONObject(result);
			if (json.has("head")) {
				String head = json.getString("head");
				Gson gson = new Gson();
				ResponseHead2 responseHead = gson.fromJson(head, ResponseHead2.class);
				int resultCode = responseHead.getResultcode();
				if (resultCode == 0) {
					String body = json.getString("body");
					JSONObject bodyJson = new JSONObject(body);
					String list = bodyJson.getString("list");
					List<CommunitiesData> listb = gson.fromJson(list, new TypeToken<List<CommunitiesData>>() {
					}.getType());

					LogUtils.verbose("QueryCommunitiesByNameOperation", "communitiesDatas.size---->" + listb.size());
					LogUtils.verbose("QueryCommunitiesByNameOperation", "bodyObject.has(\"data\")--->" + bodyJson.has("data"));

					// Starts empty so that, when data is absent, the result is just the list
					// entries.
					List<CommunitiesData> listb1=new ArrayList();
					if (bodyJson.has("data")) {
						String data = bodyJson.getString("data");
						JSONObject jsonObject = new JSONObject(data);
						
						
						// When data is present, authccells must be too; otherwise getString throws
						// JSONException and no list is stored.
						String liststr = jsonObject.getString("authccells");
						
						listb1 = gson.fromJson(liststr, new TypeToken<List<CommunitiesData>>() {}.getType());
						LogUtils.verbose("QueryCommunitiesByNameOperation", "dataList1.size----->" + listb1.size());
						for (CommunitiesData community : listb1) {
							// title 2 marks each entry as coming from authccells. The list entries
							// appended next keep whatever title Gson gave them.
							community.title = 2;//authccells
						}
					}
					// For example, 2 authccells entries and 10 list entries give 12 items, with
					// the two marked ones at indexes 0 and 1.
					listb1.addAll(listb);
					LogUtils.verbose("QueryCommunitiesByNameOperation", "dataList1.size----->" + listb1.size());
					// The cast holds whether listb1 came from Gson or from the ArrayList created
					// above.
					bundle.putParcelableArrayList("response_query_communities_by_name", (ArrayList<? extends Parcelable>) listb1);
				} else {
					bundle.putString("response_error_message", responseHead.getErrormsg());
				}
				bundle.putInt("bundle_extra_query_communities_by_name", resultCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

}
