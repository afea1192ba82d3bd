package com.jalnovia.tatacommunity.data.model;

/** The signed-in user, as the login reply gives it. */
public class LoginResultData {

	public String userid;

	public String username;

	public String teleno;

	public String newHeadimg;
}
