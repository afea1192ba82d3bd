package com.jalnovia.statisticsservice.console;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.jalnovia.statisticsservice.dto.StrategyTypeID;
import com.jalnovia.statisticsservice.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ConfigFetchTask;
import unnamed.ConsoleStartTask;
import unnamed.ConsoleStopTask;
import unnamed.EventPostTask;
import unnamed.EventSaveTask;
import unnamed.StrategyHolder;
import unnamed.WritingPostTask;
import unnamed.WritingSaveTask;

/**
 * The statistics console of the app: keeps the page records ("writings"), fetches the sending
 * strategy from the server when it starts, sends the queues when the strategy says, and keeps
 * what is unsent in the preferences while it is stopped.
 */
public class ConsoleService {

    /** The page and session records not yet sent. */
    public static final class WritingQueue {
        public List items = Collections.synchronizedList(new ArrayList());
    }

    private static ConsoleService instance;

    private final Context context;
    private final WritingQueue writingQueue = new WritingQueue();
    private final ExecutorService tasks = Executors.newSingleThreadExecutor();
    private boolean started;

    private ConsoleService(Context context) {
        this.context = context;
    }

    /** The app's console, started if it is not running. */
    public static synchronized ConsoleService get(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ConsoleService(app);
        }
        if (!instance.started) {
            instance.started = true;
            instance.tasks.execute(new ConsoleStartTask(instance));
        }
        return instance;
    }

    /** The app's console, or null before anything started it. */
    public static synchronized ConsoleService current() {
        return instance;
    }

    public void write(Object record) {
        writingQueue.items.add(record);
    }

    /** Stops the console: what is unsent is kept in the preferences until it starts again. */
    public synchronized void stop() {
        if (started) {
            started = false;
            tasks.execute(new ConsoleStopTask(this));
        }
    }

    /** Takes back what a stop kept, then fetches the sending strategy. */
    public static void startConsole(ConsoleService console) {
        restore(console.context.getSharedPreferences("jalnovia_config", 0), EventQueue.events);
        restore(console.context.getSharedPreferences("asiawriting", 0), console.writingQueue.items);
        new ConfigFetchTask(console).execute();
    }

    public static void stopConsole(ConsoleService console) {
        new EventSaveTask(console).run();
        new WritingSaveTask(console).run();
        StrategyHolder.get().apply(console.context);
    }

    /** Moves the records that the save tasks stored (keys "0" to "key"-1) back into a queue. */
    private static void restore(SharedPreferences preferences, List queue) {
        int count = preferences.getInt("key", 0);
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < count; i++) {
            String stored = preferences.getString(String.valueOf(i), null);
            if (stored == null) {
                continue;
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, 0)))) {
                queue.add(in.readObject());
            } catch (Exception e) {
                Logger.log("ConsoleService", "unreadable record " + i + ": " + e);
            }
            editor.remove(String.valueOf(i));
        }
        editor.putInt("key", 0).commit();
    }

    public static List getEventList() {
        return EventQueue.events;
    }

    public static Context getContext(ConsoleService console) {
        return console.context;
    }

    public static List getWritings(ConsoleService console) {
        return console.writingQueue.items;
    }

    public static WritingQueue getWritingQueue(ConsoleService console) {
        return console.writingQueue;
    }

    /** The request for the sending strategy. */
    public static List getConfigPayload() {
        HashMap<String, String> request = new HashMap<>();
        request.put("kind", "config");
        request.put("platform", "android");
        List payload = new ArrayList();
        payload.add(request);
        return payload;
    }

    /** The strategy could not be fetched: the one in force stays. */
    public static void handleFailure(ConsoleService console) {
        Logger.log("ConsoleService", "no strategy from the server; keeping " + ConsoleConfig.strategyType);
    }

    /** Sends what the queues hold. */
    public void refresh() {
        if (!EventQueue.events.isEmpty()) {
            new EventPostTask(this).execute();
        }
        if (!writingQueue.items.isEmpty()) {
            new WritingPostTask(this).execute();
        }
    }

    /** Sets the timer of the timing strategy, or drops it for the others. */
    public void reschedule() {
        if (ConsoleConfig.strategyType == StrategyTypeID.TIMING) {
            StrategyHolder.get().applyTiming(context);
        } else {
            StrategyHolder.get().apply(context);
        }
    }
}
