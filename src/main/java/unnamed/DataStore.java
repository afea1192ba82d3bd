package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Values kept under a key on the device: cached key lists and door records; the application opens it. */
public final class DataStore {

    private static SharedPreferences values;

    private DataStore() {
    }

    public static synchronized void init(Context context) {
        values = context.getSharedPreferences("data_store", Context.MODE_PRIVATE);
    }

    public static synchronized String get(String key) {
        return values.getString(key, "");
    }

    /** The records saved under the key, as "{...},{...}"; "" when there are none. */
    public static synchronized String getRecords(String key) {
        return get(key);
    }

    public static synchronized void save(String key, String value) {
        values.edit().putString(key, value).commit();
    }
}
