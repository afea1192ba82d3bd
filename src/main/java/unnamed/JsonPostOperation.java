package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class implements a POST operation that uploads the request JSON data
 * to the server and parse the text content of the response body as a Json
 * object parsed into a JsonResponse object and returned in a Bundle object mapped
 * to the "data" key.
 */
public class JsonPostOperation implements RequestService.Operation {
	
	/**
	 * Uses the runtime class, so subclasses log under their own name.
	 */
	protected final String tag = getClass().getSimpleName();
	
	@Override
	public Bundle execute(Context context, Request request) {
		Bundle bundle = null;
		
		// The endpoint is chosen by request type through ApiConfig.
		NetworkConnection networkConnection = new NetworkConnection(context, ApiConfig.getApiUrl(request.getRequestType()));
		
		LogUtils.verbose(tag, "url--->"+ApiConfig.getApiUrl(request.getRequestType()));
		
		// Setup the request params
		String jsonReq = request.getString("json");
		String jsonReq2 = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonReq);
			Gson gson = new Gson();
			DataStaticInfo info = AppUtils.getDataStatic(context);
			String jsonString = gson.toJson(info);
			JSONObject best = new JSONObject(jsonString);
			jsonObject.put("datastatic", best);
			jsonReq2 = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		LogUtils.verbose(tag, "jsonReq--->"+jsonReq);
		LogUtils.verbose(tag, "jsonReq--->"+jsonReq2);
		// Setup the HTTP Headers
		HashMap<String, String> headerList = new HashMap<String, String>();
		// Declares a UTF-8 JSON body on a kept-alive connection.
		headerList.put("Connection", "Keep-Alive");
		headerList.put("Charset", "utf-8");
		headerList.put("Content-Type", "application/json;charset=UTF-8");
		networkConnection.setHeaderList(headerList);
		networkConnection.setSslValidationEnabled(true);
		
		networkConnection.setPostText(jsonReq2 != null ? jsonReq2 : jsonReq);
		
		// Execute the request
		NetworkConnection.ConnectionResult result = networkConnection.execute();
		// When there is no result, the method returns null rather than an empty bundle, so callers
		// must handle null.
		if (result != null) {
			String responsebody = result.body;
			LogUtils.debug(tag, "responsebody:="+responsebody);
			bundle = parseResponse(responsebody);
		}
		
		return bundle;
	}
	
	/**
	 * Subclasses override this to choose the response type. The value always goes under "data". A
	 * null or empty body leaves a null value there.
	 */
	public Bundle parseResponse(String jsonString)
	{
		Bundle bundle = new Bundle();
		Gson gson = new Gson();
		JsonResponse response = gson.fromJson(jsonString, JsonResponse.class);
		bundle.putSerializable("data", response);
		return bundle;
	}
}
