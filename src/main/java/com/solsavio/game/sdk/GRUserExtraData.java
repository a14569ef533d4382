/*
 * Carries one role-data report from the game: the game fills it through the setters, and
 * SolsavioUser.submitExtraData reads the role and server fields out of it for the channel SDK.
 */
package com.solsavio.game.sdk;

/**
 * 角色数据，由游戏填写后交给 GrConnectSDK.submitExtendData。
 * 数据类型：1 选服，2 创建角色，3 进入游戏，4 升级，5 退出。
 */
public class GRUserExtraData
{
	/**
	 * Uses the numbers listed in the class comment, but nothing in this class checks that the
	 * value is in that range.
	 */
	private int dataType;
	private String serverID;
	private String serverName;
	private String roleID;
	private String roleName;
	private String roleLevel;
	private long roleCreateTime;
	/**
	 * Kept as text, like roleLevel, and not among the fields that submitExtraData hands to the
	 * channel.
	 */
	private String moneyNum;

	public int getDataType()
	{
		return dataType;
	}

	public void setDataType(int dataType)
	{
		this.dataType = dataType;
	}

	public String getServerID()
	{
		return serverID;
	}

	public void setServerID(String serverID)
	{
		this.serverID = serverID;
	}

	public String getServerName()
	{
		return serverName;
	}

	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}

	public String getRoleID()
	{
		return roleID;
	}

	public void setRoleID(String roleID)
	{
		this.roleID = roleID;
	}

	public String getRoleName()
	{
		return roleName;
	}

	public void setRoleName(String roleName)
	{
		this.roleName = roleName;
	}

	public String getRoleLevel()
	{
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel)
	{
		this.roleLevel = roleLevel;
	}

	public long getRoleCreateTime()
	{
		return roleCreateTime;
	}

	public String getMoneyNum()
	{
		return moneyNum;
	}

	public void setMoneyNum(String moneyNum)
	{
		this.moneyNum = moneyNum;
	}
}
