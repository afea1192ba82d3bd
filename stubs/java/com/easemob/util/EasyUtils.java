/* Stand-in for the Easemob IM SDK's EasyUtils (a chat service, not rebuilt): what runs in front. */
package com.easemob.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class EasyUtils {

    private EasyUtils() {
    }

    /** The class name of the activity in front, or "" when none of this app is. */
    public static String getTopActivityName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        return tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null ? "" : tasks.get(0).topActivity.getClassName();
    }

    public static boolean isAppRunningForeground(Context context) {
        return getTopActivityName(context).startsWith(context.getPackageName());
    }
}
