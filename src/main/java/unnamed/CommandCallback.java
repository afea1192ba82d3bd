package unnamed;

import org.json.JSONObject;

/**
 * A request callback that SocketServer may also hand the gateway's login answer.
 */
public abstract class CommandCallback implements LocalCallback {
    public void onJson(JSONObject object) {
    }
}
