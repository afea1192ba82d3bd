package unnamed;

import android.content.Context;

/** The chat state kept in the preferences ("notifaction_massge"): whether a chat message is unread. */
public final class ConfigManager {

    private static ConfigManager instance;
    private final Context context;

    private ConfigManager(Context context) {
        this.context = context;
    }

    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ConfigManager(context.getApplicationContext());
        }
        return instance;
    }

    /** A new chat session: nothing is unread. */
    public void reset() {
        context.getSharedPreferences("notifaction_massge", Context.MODE_PRIVATE).edit().putBoolean("isHXMessage", false).commit();
    }
}
