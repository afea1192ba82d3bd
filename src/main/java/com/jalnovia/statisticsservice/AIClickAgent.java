package com.jalnovia.statisticsservice;

import android.content.Context;

import com.jalnovia.statisticsservice.console.ConsoleConfig;
import com.jalnovia.statisticsservice.console.ConsoleService;
import com.jalnovia.statisticsservice.console.EventQueue;
import com.jalnovia.statisticsservice.dto.StrategyTypeID;

import java.util.HashMap;
import java.util.Map;

/**
 * Records pages, screen sessions and named click events. Page and session records go to the
 * console's writing queue, click events to the event queue; the console posts them as its
 * strategy says.
 */
public final class AIClickAgent {

    private static final Map<String, Long> pageStarts = new HashMap<>();
    private static final Map<String, Long> resumes = new HashMap<>();

    private AIClickAgent() {
    }

    public static synchronized void onPageStart(String page) {
        pageStarts.put(page, System.currentTimeMillis());
    }

    public static synchronized void onPageEnd(String page) {
        Long start = pageStarts.remove(page);
        if (start != null && ConsoleService.current() != null) {
            ConsoleService.current().write(record("page", page, start));
        }
    }

    /** A screen comes to the front: the console runs while screens are in use. */
    public static synchronized void onResume(Context context) {
        ConsoleService.get(context);
        resumes.put(context.getClass().getName(), System.currentTimeMillis());
    }

    /** A screen leaves the front: its session is recorded, and with the default strategy the queues are sent. */
    public static synchronized void onPause(Context context) {
        Long start = resumes.remove(context.getClass().getName());
        ConsoleService console = ConsoleService.get(context);
        if (start != null) {
            console.write(record("session", context.getClass().getName(), start));
        }
        if (ConsoleConfig.strategyType == StrategyTypeID.DEFAULT) {
            console.refresh();
        } else {
            console.stop();
        }
    }

    public static synchronized void onEvent(Context context, String eventName, String type, Map<String, String> params) {
        ConsoleService.get(context);
        HashMap<String, String> event = record("event", eventName, System.currentTimeMillis());
        event.put("eventType", type);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                event.put("param." + param.getKey(), param.getValue());
            }
        }
        EventQueue.events.add(event);
    }

    private static HashMap<String, String> record(String kind, String name, long start) {
        HashMap<String, String> record = new HashMap<>();
        record.put("kind", kind);
        record.put("name", name);
        record.put("start", String.valueOf(start));
        record.put("duration", String.valueOf(System.currentTimeMillis() - start));
        return record;
    }
}
