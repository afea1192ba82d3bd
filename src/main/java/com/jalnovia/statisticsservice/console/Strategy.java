package com.jalnovia.statisticsservice.console;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

/** Applies the sending strategy the server gave: sending at a fixed interval, or not. */
public class Strategy {

    private Timer timer;

    public Strategy(byte unused) {
    }

    /** Sending follows the pauses or the day: no timer. */
    public synchronized void apply(Context context) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Sends the queues every ConsoleConfig.timingInterval ms. */
    public synchronized void applyTiming(final Context context) {
        apply(context);
        timer = new Timer("statistics", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ConsoleService.get(context).refresh();
            }
        }, ConsoleConfig.timingInterval, ConsoleConfig.timingInterval);
    }
}
