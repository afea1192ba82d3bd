/* Stand-in for the Easemob IM SDK's EMLog (a chat service, not rebuilt). */
package com.easemob.util;

import android.util.Log;

public final class EMLog {

    private EMLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
