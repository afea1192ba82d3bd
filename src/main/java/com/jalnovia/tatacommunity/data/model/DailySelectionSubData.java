package com.jalnovia.tatacommunity.data.model;

/** The batch a daily selection belongs to. */
public class DailySelectionSubData {

	public String batchId;
}
