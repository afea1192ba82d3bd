package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A JSON array read from text, whose members are read without checked exceptions. */
public final class JsonArrayUtil {

    private final JSONArray array;

    private JsonArrayUtil(JSONArray array) {
        this.array = array;
    }

    public static JsonArrayUtil fromObject(String json) {
        try {
            return new JsonArrayUtil(new JSONArray(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a JSON array: " + json, e);
        }
    }

    public Member getJSONObject(int index) {
        return new Member(array.optJSONObject(index));
    }

    /** One object of the array. */
    public static final class Member {
        private final JSONObject object;

        Member(JSONObject object) {
            if (object == null) {
                throw new IllegalArgumentException("no JSON object there");
            }
            this.object = object;
        }

        public String getString(String name) {
            return object.optString(name);
        }
    }
}
