package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Values kept under a key while the app runs: cached key lists and door records. */
public final class DataStore {

    private static final Map<String, String> values = new HashMap<>();

    private DataStore() {
    }

    public static synchronized String get(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /** The records saved under the key, as "{...},{...}"; "" when there are none. */
    public static synchronized String getRecords(String key) {
        return get(key);
    }

    public static synchronized void save(String key, String value) {
        values.put(key, value);
    }
}
