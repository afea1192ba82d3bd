/*
 * Lazily creates one shared SdkContext and, on every call, overwrites its static appContext with
 * the given context.
 */
package unnamed;

import android.content.Context;

public class SdkContextHolder {
    private static SdkContext instance;

    public static SdkContext getInstance(Context applicationContext) {
        if (instance == null) {
            instance = new SdkContext();
        }
        SdkContext.appContext = applicationContext;
        return instance;
    }
}
