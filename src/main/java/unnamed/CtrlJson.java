package unnamed;

import android.content.Context;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ctrl.json exchange: posts {"head":{"action":...},"body":{"data":...,common params}} and reads
 * the reply's head. Used by the Operations of this app that build their data as a JSONObject.
 */
final class CtrlJson {

    static final String SERVICE_URL = "https://api.service.example/pmcs/masterController/ctrl.json";

    final ResponseHead2 head;
    final JSONObject reply;

    private CtrlJson(JSONObject reply) throws JSONException {
        this.reply = reply;
        this.head = new Gson().fromJson(reply.getString("head"), ResponseHead2.class);
    }

    /** The text of a whole ctrl.json request: the action, then the data (a JSON object) with the common parameters. */
    static String request(Context context, String action, Object data) {
        return "{\"head\":{\"action\":" + JSONObject.quote(action)
                + ",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":" + data + ","
                + AppUtils.getCommonParams(context) + "}}";
    }

    static CtrlJson post(Context context, String url, String action, JSONObject data) throws JSONException {
        NetworkConnection networkConnection = new NetworkConnection(context, url);
        networkConnection.setPostText(request(context, action, data));
        networkConnection.setSslValidationEnabled(true);
        return new CtrlJson(new JSONObject(networkConnection.execute().body));
    }

    boolean ok() {
        return head.getResultcode() == 0;
    }

    /** The reply's body.data. */
    JSONObject data() throws JSONException {
        return reply.getJSONObject("body").getJSONObject("data");
    }
}
