/*
 * Holds an order number and its extension text, both set once in the constructor, with no setters
 * to change them later.
 */
package com.solsavio.game.sdk.order;

/**
 * 服务器下发的订单：订单号和透传的扩展数据
 */
public class GROrder
{
	private String order;
	private String extension;

	public GROrder(String order, String extension)
	{
		this.order = order;
		this.extension = extension;
	}

	public String getOrder()
	{
		return order;
	}

	public String getExtension()
	{
		return extension;
	}
}
