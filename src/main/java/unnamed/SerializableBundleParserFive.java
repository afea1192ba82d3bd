package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;

public class SerializableBundleParserFive extends JsonPostOperation {

    @Override
    public Bundle parseResponse(String body) {
        Bundle data = new Bundle();
        // Maps the whole reply, head included, onto ResponseDataFour under "data".
        ResponseDataFour response = new Gson().fromJson(body, ResponseDataFour.class);
        data.putSerializable("data", response);
        return data;
    }

}
