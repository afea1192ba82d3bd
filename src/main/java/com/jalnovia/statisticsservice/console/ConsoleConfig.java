package com.jalnovia.statisticsservice.console;

import com.jalnovia.statisticsservice.dto.StrategyTypeID;

/** Where the records go and when they are sent. */
public final class ConsoleConfig {

    public static String serverUrl = "https://api.example/statisticsservice/collect.json";

    /** When to send: DEFAULT at every pause, SAMEDAY once a day, TIMING every timingInterval ms. */
    public static StrategyTypeID strategyType = StrategyTypeID.DEFAULT;

    public static long timingInterval;

    private ConsoleConfig() {
    }
}
