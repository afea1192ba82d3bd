/*
 * Chat configuration with vibration off, notifications on and the package name taken from the
 * context; resetState delegates to ConfigManager's reset for that context.
 */
package unnamed;

import android.content.Context;

public class DemoConfig extends BaseConfig {

    public DemoConfig(Context context) {
        super(context);
    }

    @Override
    public boolean isVibrateEnabled() {
        return false;
    }

    @Override
    public boolean isNotifyEnabled() {
        return true;
    }

    public void resetState() {
        ConfigManager.getInstance(context).reset();
    }

    @Override
    public String getAppPackage() {
        return context.getPackageName();
    }
}
