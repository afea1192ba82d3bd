package com.jalnovia.statisticsservice.dto;

/** The sending strategy the server gives: configCode 0 same day, 1 default, 3 timing every configTime ms. */
public class config {

    private String configCode;

    private String configTime;

    public String getConfigCode() {
        return configCode;
    }

    public String getConfigTime() {
        return configTime;
    }

    @Override
    public String toString() {
        return "config{configCode=" + configCode + ", configTime=" + configTime + "}";
    }
}
