package unnamed;

import java.util.List;

/** How chat behaves: whose messages stay silent, whether to vibrate and notify, for which app. */
public abstract class ChatConfig {

    public List<String> getDisabledUsers() {
        return null;
    }

    public List<String> getDisabledGroups() {
        return null;
    }

    public abstract boolean isVibrateEnabled();

    public abstract boolean isNotifyEnabled();

    public abstract String getAppPackage();
}
