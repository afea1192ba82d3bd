package unnamed;

import android.content.Context;

/** The chat settings kept for the app. */
public abstract class BaseConfig extends ChatConfig {

    protected final Context context;

    public BaseConfig(Context context) {
        this.context = context;
    }
}
