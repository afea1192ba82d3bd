package com.jalnovia.statisticsservice.dto;

/** The head of the statistics server's reply. */
public class MsgHeadData {

    private Integer resultcode;

    private String errormsg;

    public Integer getResultcode() {
        return resultcode;
    }
}
