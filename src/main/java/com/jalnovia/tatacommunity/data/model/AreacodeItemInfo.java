package com.jalnovia.tatacommunity.data.model;

/** One area: its name and code. */
public class AreacodeItemInfo {

	public String areaName;

	public String areaCode;
}
