package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;

/**
 * Sends the same POST as JsonPostOperation, but the "data" value is a JsonResponse.
 */
public class TypedJsonOperation extends JsonPostOperation {


	@Override
	public Bundle parseResponse(String jsonString)
	{
		Bundle bundle = new Bundle();
		Gson gson = new Gson();
		JsonResponse response = gson.fromJson(jsonString, JsonResponse.class);
		bundle.putSerializable("data", response);
		return bundle;
	}
}
