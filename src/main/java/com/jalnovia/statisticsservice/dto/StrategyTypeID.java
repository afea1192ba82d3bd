package com.jalnovia.statisticsservice.dto;

/** The sending strategies the server can choose. */
public enum StrategyTypeID {
    SAMEDAY, DEFAULT, TIMING, ISNULL
}
