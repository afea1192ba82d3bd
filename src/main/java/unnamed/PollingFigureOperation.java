package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnovia.tatacommunity.data.model.CommPopularity;
import com.jalnovia.tatacommunity.data.model.HomePollingFigureData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Fetches a community's home banners and its popularity through the "getPollingFigure" action. */
public class PollingFigureOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		try {
			CtrlJson reply = CtrlJson.post(context, CtrlJson.SERVICE_URL, "getPollingFigure",
					new JSONObject().put("pushTag", request.getString("pollingfigure_pushtag"))
							.put("cellId", request.getString("pollingfigure_cellid")));
			if (reply.ok()) {
				Gson gson = new Gson();
				ArrayList<HomePollingFigureData> figures = gson.fromJson(reply.data().getString("list"),
						new TypeToken<ArrayList<HomePollingFigureData>>() {}.getType());
				result.putParcelableArrayList("response_patro_list", figures);
				result.putParcelable("response_comm_popularity",
						gson.fromJson(reply.data().getString("popularity"), CommPopularity.class));
			} else {
				result.putString("response_error_message", reply.head.getErrormsg());
			}
			result.putInt("response_polling_figure", reply.head.getResultcode());
		} catch (JSONException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return result;
	}
}
