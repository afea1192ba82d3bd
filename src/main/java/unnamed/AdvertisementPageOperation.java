/*
 * Requests advertisement picture data for a cell and city, given an ad time, as a DataDroid
 * operation. It posts a JSON envelope with the three request strings and the common parameters,
 * logs the raw reply, and decodes the head into ResponseHead2. On code 0 the body's "data" object
 * becomes AdvertisementPageresultData, goes into the returned Bundle, and is cached together with
 * a status flag. On code 2 the no-data case is marked in both the Bundle and the flag. Any other
 * code leaves the Bundle empty and the cache untouched.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.AdvertisementPageresultData;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementPageOperation implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) {
        String cellId = request.getString("cellId");
        String cityId = request.getString("cityId");
        String adTime = request.getString("adTime");

        NetworkConnection connection;
        connection = new NetworkConnection(context, "https://service.example/pmcs/masterController/ctrl.json"
        );
        String ptxt = "{\"head\":{\"action\":\"obtainAdPic\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"}," +
                "\"body\":{\"data\":{\"cellId\":\"" + cellId + "\"," +
                "\"cityId\":\"" + cityId + "\",\"adTime\":\"" + adTime + "\"}," + AppUtils.buildCommonParams(context) + "}}";
        connection.setPostText(ptxt);
        connection.setSslValidationEnabled(true);
        String responseText = connection.execute().body;
        Log.i("AdvertisementPageOperation", responseText);
        // A local Bundle per call; it stays empty when the reply has no head or a JSONException is
        // caught.
        Bundle resultBundle = new Bundle();
        try {
            JSONObject reponseJson = new JSONObject(responseText);
            if (reponseJson.has("head")) {
                String headJson = reponseJson.getString("head");
                Gson headGson = new Gson();
                ResponseHead2 responseHead = headGson.fromJson(headJson, ResponseHead2.class);

                int responsCode = responseHead.getResultcode();

                if (responsCode == 0) {

                    String bodyJson = reponseJson.getString("body");
                    JSONObject bodyObject = new JSONObject(bodyJson);
                    // Here "data" holds a single object, not an array, so it is parsed as one
                    // AdvertisementPageresultData.
                    String dataJsonArray = bodyObject.getString("data");
                    Gson gson = new Gson();
                    AdvertisementPageresultData advertisementPageData = gson.fromJson(dataJsonArray, AdvertisementPageresultData.class);
                    resultBundle.putParcelable("response_advertisement_page_data", advertisementPageData);

                    // Stores the raw data JSON with the parsed ad time and show flag. The key is
                    // "AdvertisementPage" plus the suffix from getCacheKeySuffix; for example,
                    // suffix "_7" gives "AdvertisementPage_7".
                    AppUtils.saveAdvertisement(context, "AdvertisementPage" + AppUtils.getCacheKeySuffix(context), dataJsonArray, advertisementPageData.getAdTime(), advertisementPageData.getIsShow());
                    // The flag "0" here, and "2" in the no-data branch, record the last outcome
                    // under the same key string.
                    AppUtils.saveString(context, "AdvertisementPage" + AppUtils.getCacheKeySuffix(context), "0");
                } else {
                    // Code 2 is the only non-zero code acted on. The Bundle gets the code under
                    // the no-data key and the flag becomes "2"; any other code returns an empty
                    // Bundle.
                    if (responsCode == 2) {
                        resultBundle.putInt("response_advertisement_page_nodata", responsCode);
                        AppUtils.saveString(context, "AdvertisementPage" + AppUtils.getCacheKeySuffix(context), "2");
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultBundle;
    }
}
