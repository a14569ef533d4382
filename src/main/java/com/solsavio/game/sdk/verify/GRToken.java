/*
 * Plain holder for one login verification result: the setters fill it, and readers check isSuc
 * before trusting the other getters.
 */
package com.solsavio.game.sdk.verify;

/**
 * 登录验证服务器返回的用户凭证。suc 为 false 时验证没有通过，其余字段无效。
 */
public class GRToken
{
	/**
	 * Defaults to false, so a token whose setSuc was never called reads as not verified.
	 */
	private boolean suc;
	/**
	 * Numeric, whereas the channel-side sdkUserID is kept as a String.
	 */
	private int userID;
	private String sdkUserID;
	private String username;
	private String sdkUsername;
	private String token;
	private String extension;

	public boolean isSuc()
	{
		return suc;
	}

	public void setSuc(boolean suc)
	{
		this.suc = suc;
	}

	public int getUserID()
	{
		return userID;
	}

	public void setUserID(int userID)
	{
		this.userID = userID;
	}

	public String getSdkUserID()
	{
		return sdkUserID;
	}

	public void setSdkUserID(String sdkUserID)
	{
		this.sdkUserID = sdkUserID;
	}

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public void setSdkUsername(String sdkUsername)
	{
		this.sdkUsername = sdkUsername;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public void setExtension(String extension)
	{
		this.extension = extension;
	}
}
