package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnovia.tatacommunity.data.model.InvoiceOptionsData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Fetches what invoices can be made out for through the "obtainInvItem" action. */
public class InvoiceOptionsOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle result = new Bundle();
		try {
			CtrlJson reply = CtrlJson.post(context, "https://server.example/pmcs/masterController/ctrl.json",
					ApiConfig.obtainInvItemPath, new JSONObject());
			if (reply.ok()) {
				ArrayList<InvoiceOptionsData> options = new Gson().fromJson(reply.data().getString("list"),
						new TypeToken<ArrayList<InvoiceOptionsData>>() {}.getType());
				result.putParcelableArrayList("response_invoice_options_data", options);
			}
			result.putInt("response_invoice_options", reply.head.getResultcode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
