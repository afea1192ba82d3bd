package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;

/** A topic's detail: the JSON post of the family, whose reply goes back as a CircleListResponse under "data". */
public class CircleDetailOperation extends JsonPostOperation {

	@Override
	public Bundle parseResponse(String jsonString) {
		Bundle bundle = new Bundle();
		CircleListResponse response = new Gson().fromJson(jsonString, CircleListResponse.class);
		bundle.putSerializable("data", response != null && "0000".equals(response.getResultCode()) ? response : null);
		return bundle;
	}
}
