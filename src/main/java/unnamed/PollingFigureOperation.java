package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnovia.tatacommunity.data.model.CommPopularity;
import com.jalnovia.tatacommunity.data.model.HomePollingFigureData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches a community's home banners and its popularity through the "getPollingFigure" action.
 */
public class PollingFigureOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		try {
			JSONObject data = new JSONObject().put("pushTag", request.getString("pollingfigure_pushtag"))
					.put("cellId", request.getString("pollingfigure_cellid"));
			NetworkConnection networkConnection = new NetworkConnection(context,
					"https://api.service.example/pmcs/masterController/ctrl.json");
			networkConnection.setPostText("{\"head\":{\"action\":\"getPollingFigure\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":"
					+ data + "," + AppUtils.buildCommonParams(context) + "}}");
			JSONObject reply = new JSONObject(networkConnection.execute().body);
			Gson gson = new Gson();
			ResponseHead2 head = gson.fromJson(reply.getString("head"), ResponseHead2.class);
			if (head.getResultcode() == 0) {
				JSONObject body = reply.getJSONObject("body").getJSONObject("data");
				ArrayList<HomePollingFigureData> figures = gson.fromJson(body.getString("list"),
						new TypeToken<ArrayList<HomePollingFigureData>>() {}.getType());
				result.putParcelableArrayList("response_patro_list", figures);
				result.putParcelable("response_comm_popularity",
						gson.fromJson(body.getString("popularity"), CommPopularity.class));
			} else {
				result.putString("response_error_message", head.getErrormsg());
			}
			result.putInt("response_polling_figure", head.getResultcode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
