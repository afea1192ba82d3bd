package com.jalnovia.statisticsservice.net;

/** The statistics servers a sender can post to. */
public enum ServerType {
    ASIA_INFO
}
