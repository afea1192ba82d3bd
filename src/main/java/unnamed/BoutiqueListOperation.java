/*
 * Queries a typed list of boutique app entries from a separate servlet. Every parameter goes in
 * the URL query string, and the user, cell, phone, IMEI, version and source values are read from
 * AppUtils. The reply uses a top-level "Result" flag instead of the head/body envelope. On "0" the
 * "applist" array becomes BoutiqueListInfo items, stored under "boutiqueinfotop" for type "ad" and
 * "boutiqueinfo" otherwise. The type is echoed under "boutiquetype" whenever Result is present,
 * which lets the caller route the list.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.BoutiqueListInfo;
import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BoutiqueListOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		Bundle bundle = null;
		String queryType = request.getString("boutique_operation_type");
		// versionParam is appended with no separator of its own, so it must supply its own leading
		// "&" and name.
		NetworkConnection networkConnection = new NetworkConnection(
				context,
				"https://api.example/pmcs_apply/servlet/ApplyServlet?msgCode=listquery"
				 +"&platform=android&type=" 
				+ queryType  
				+ "&userId=" 
				+ AppUtils.getUserId(context) 
				+ "&cellId="
				+ AppUtils.getCellId(context)
				+ "&tel="
				+ AppUtils.getLoginResult(context).teleno
				+ "&imei="
				+ AppUtils.getImei(context)
				+AppUtils.versionParam
				+ "&fromType="+
				AppUtils.fromType
										);
		// The URL is rebuilt here only for logging, so a change to the request URL has to be
		// repeated here for the log to match.
		LogUtils.warn("dev", "https://api.example/pmcs_apply/servlet/ApplyServlet?msgCode=listquery"
				 +"&platform=android&type=" 
				+ queryType  
				+ "&userId=" 
				+ AppUtils.getUserId(context) 
				+ "&cellId="
				+ AppUtils.getCellId(context)
				+ "&tel="
				+ AppUtils.getLoginResult(context).teleno
				+ "&imei="
				+ AppUtils.getImei(context)
				+AppUtils.versionParam
				+ "&fromType="+
				AppUtils.fromType);
		
		networkConnection.setSslValidationEnabled(true);
		NetworkConnection.ConnectionResult connectionResult = networkConnection.execute();
		String responseBody = connectionResult.body;
		LogUtils.warn("dev", "boutique_result:" + responseBody);
		bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(responseBody);
			if (object.has("Result")) {
				Gson gson = new Gson();
				LogUtils.warn("Result", object.getString("Result"));
				// A non-zero Result adds no list and no error message; only "boutiquetype" is set.
				if(object.getString("Result").equals("0"))
				{
				String boutiqueString = object.getString("applist");
				Type type = new TypeToken<List<BoutiqueListInfo>>() {
				}.getType();
				LogUtils.warn("resultlist", boutiqueString);
				List<BoutiqueListInfo> boutiqueList = gson.fromJson(boutiqueString, type);
					// queryType must be non-null at this point because equals is called on it.
					if(queryType.equals("ad"))
						bundle.putParcelableArrayList("boutiqueinfotop",
								(ArrayList) boutiqueList);
					else
						bundle.putParcelableArrayList("boutiqueinfo",
							(ArrayList) boutiqueList);
				}
				bundle.putString("boutiquetype", queryType);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return bundle;
	}

	
}
