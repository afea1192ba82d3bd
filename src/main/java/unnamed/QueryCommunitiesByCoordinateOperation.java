/*
 * Finds communities near a point by posting the city and x/y coordinates with the
 * getnearareaforten action. It returns the matches as a Parcelable ArrayList of CommunitiesData. A
 * head code of 0 yields the list; any other code yields the head's error message. The code itself
 * goes under bundle_extra_query_communities_by_coordinate.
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

public class QueryCommunitiesByCoordinateOperation implements RequestService.Operation {

	private static final String TAG = QueryCommunitiesByCoordinateOperation.class.getSimpleName();
	/**
	 * Overwritten by each execute call, so it reflects only the latest query.
	 */
	public static Bundle resultBundle;
	
	@Override
	public Bundle execute(Context context, Request request) {
		String city = request.getString("querycommunitiesbycoordinateoperation_city");
		double x = request.getDouble("querycommunitiesbycoordinateoperation_x");
		double y = request.getDouble("querycommunitiesbycoordinateoperation_y");
		
		NetworkConnection networkConnection = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");
		// The doubles are turned into text by string concatenation and sent inside quotes. For
		// example, 113.5 is sent as "113.5".
		networkConnection.setPostText("{\"head\":{\"action\":\"getnearareaforten\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"city\":\""+city+"\",\"x\":\""+x+"\",\"y\":\""+y+"\"}," + AppUtils.buildCommonParams(context) + "}}");
		networkConnection.setSslValidationEnabled(true);
		String result = networkConnection.execute().body;
		resultBundle = new Bundle();
		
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
					List<CommunitiesData> listdlist = gson.fromJson(list, new TypeToken<List<CommunitiesData>>() {
					}.getType());
					// The cast relies on Gson building an ArrayList for the List type and on
					// CommunitiesData being Parcelable.
					resultBundle.putParcelableArrayList("response_query_communities_by_coordinate",(ArrayList<? extends Parcelable>) listdlist);
				} else {
					String errormsg = responseHead.getErrormsg();
					resultBundle.putString("response_error_message", errormsg);
				}
				resultBundle.putInt("bundle_extra_query_communities_by_coordinate", resultCode);
			}
		} catch (JSONException e) {
			// A parse error leaves the Bundle as filled so far, and a reply without a head leaves
			// it empty.
			e.printStackTrace();
		}
		return resultBundle;
	}

}
