package com.jalnovia.statisticsservice.console;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The click events not yet sent. */
public final class EventQueue {

    public static List events = Collections.synchronizedList(new ArrayList());

    private EventQueue() {
    }
}
