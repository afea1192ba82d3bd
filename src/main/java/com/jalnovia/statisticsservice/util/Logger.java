package com.jalnovia.statisticsservice.util;

import android.util.Log;

/** The statistics module's log. */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
