/*
 * One-method callback that hands a JSONObject to its implementer.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonListener {
    void onJson(JSONObject object);
}
