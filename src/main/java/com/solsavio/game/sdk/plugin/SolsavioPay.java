/*
 * Routes payment to the channel SDK. GRSDK.init first stores the activity through init; pay then
 * hands the order id and price to ChannelSdk.pay and turns the boolean it reports into event 10 or
 * 11 on GRSDK.onResult.
 */
package com.solsavio.game.sdk.plugin;

import android.app.Activity;

import com.channel.stub.ChannelSdk;
import com.solsavio.game.sdk.GRPayParams;
import com.solsavio.game.sdk.GRSDK;

/**
 * 渠道支付插件：支付交给第三方渠道 SDK，结果作为事件 10（支付成功）或 11（支付失败）报告给 GRSDK
 */
public class SolsavioPay
{
	private static SolsavioPay instance;
	private Activity mActivity;

	public static SolsavioPay getInstance()
	{
		if (instance == null)
			instance = new SolsavioPay();
		return instance;
	}

	/**
	 * 由 GRSDK.init 调用，记下渠道界面所在的 Activity
	 */
	public void init(Activity activity)
	{
		mActivity = activity;
	}

	public void pay(GRPayParams params)
	{
		// Relies on init having run first: before that, mActivity is still null and is passed to
		// the channel as it is.
		ChannelSdk.pay(mActivity, params.getOrderID(), params.getPrice(), new ChannelSdk.PayListener()
		{
			@Override
			public void onPayResult(boolean paid)
			{
				if (paid)
					GRSDK.getInstance().onResult(10, "pay success");
				else
					GRSDK.getInstance().onResult(11, "pay fail");
			}
		});
	}
}
