/*
 * Debug logging gated by a static flag; the tag depends on SdkContext.connectionMode, with one tag
 * used only for "smarthome".
 */
package unnamed;

import android.util.Log;

public class Logger {

    private static boolean enabled = true;

    public static void log(Object object) {
        if (enabled) {
            if ("smarthome".equals(SdkContext.connectionMode)) {
                Log.d("lzx", object.toString());
            } else {
                Log.d("remote", object.toString());
            }
        }
    }
}
