/*
 * A plain mutable holder for one payment, with a getter and setter for each field. Nothing is
 * validated: the int fields start at 0 and the strings at null until they are set.
 */
package com.solsavio.game.sdk;

/**
 * 支付参数，由游戏填写后交给 GrConnectSDK.sdkPay。价格单位为元。
 * 订单号和扩展数据由 SDK 向服务器取得订单后填入。
 */
public class GRPayParams
{
	/**
	 * GameActivity's "connect pay" step sets this, then builds the product name and description
	 * from getPrice(), so set it before those two fields.
	 */
	private int price;
	private String productName;
	private String productDesc;
	private String serverId;
	private String roleName;
	private int roleLevel;
	private String orderID;
	private String extension;

	public int getPrice()
	{
		return price;
	}

	public void setPrice(int price)
	{
		this.price = price;
	}

	public String getProductName()
	{
		return productName;
	}

	public void setProductName(String productName)
	{
		this.productName = productName;
	}

	public String getProductDesc()
	{
		return productDesc;
	}

	public void setProductDesc(String productDesc)
	{
		this.productDesc = productDesc;
	}

	public String getServerId()
	{
		return serverId;
	}

	public void setServerId(String serverId)
	{
		this.serverId = serverId;
	}

	public String getRoleName()
	{
		return roleName;
	}

	public void setRoleName(String roleName)
	{
		this.roleName = roleName;
	}

	public int getRoleLevel()
	{
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel)
	{
		this.roleLevel = roleLevel;
	}

	public String getOrderID()
	{
		return orderID;
	}

	public void setOrderID(String orderID)
	{
		this.orderID = orderID;
	}

	public String getExtension()
	{
		return extension;
	}

	public void setExtension(String extension)
	{
		this.extension = extension;
	}
}
