/*
 * Overrides parseResponse to turn the entire reply body into one JsonResponse via Gson, returned
 * under the Bundle key "data".
 */
package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;

public class SerializableBundleParserFour extends JsonPostOperation {

    @Override
    public Bundle parseResponse(String body) {
        Bundle data = new Bundle();
        JsonResponse response = new Gson().fromJson(body, JsonResponse.class);
        data.putSerializable("data", response);
        return data;
    }

}
