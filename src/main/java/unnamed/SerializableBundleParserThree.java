package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;

public class SerializableBundleParserThree extends JsonPostOperation {

    @Override
    public Bundle parseResponse(String body) {
        Bundle data = new Bundle();
        // Maps the whole reply, head included, onto ResponseDataTwo under "data".
        ResponseDataTwo response = new Gson().fromJson(body, ResponseDataTwo.class);
        data.putSerializable("data", response);
        return data;
    }

}
