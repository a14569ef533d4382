/*
 * Places a web recharge order with the pay service for Alipay or WeChat and returns the answer
 * bean, whose pay_url is the page to open. Both calls send the global app id and key from
 * GrBaseInfo and the site id from the context. The Alipay call looks up the agent id itself, while
 * the WeChat call takes it from the caller. Any exception is logged and gives a null result, so
 * callers must check for null.
 */
package com.solsavio.mobile.widget.view;

import android.content.Context;

import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.sdk.net.model.RechargeWebJavaBean;
import com.solsavio.sdk.net.service.PayService;

/**
 * 应用宝支付的下单：向支付服务器取得支付宝或微信的网页充值地址
 */
public class GrControlAllPay {
	private static final String TAG = "GrControlAllPay";

	private Context mContext;

	public GrControlAllPay(Context ctx) {
		mContext = ctx;
	}

	/**
	 * 支付宝下单。Returns null when the upload throws.
	 */
	public RechargeWebJavaBean getAlipayId(String serverId, String payMoney, String userName, String orderId) {
		RechargeWebJavaBean order = null;
		try {
			order = PayService.getInstance().alipayUpload(GrBaseInfo.gAppId, GrBaseInfo.gAppKey, serverId, payMoney, userName,
					CommonFunctionUtils.getAgentId(mContext), CommonFunctionUtils.getSiteId(mContext), orderId);
		} catch (Exception e) {
			Log.e(TAG, "getAlipayId exc:" + e.toString());
			e.printStackTrace();
		}
		return order;
	}

	/**
	 * 微信下单。Returns null when the upload throws.
	 */
	public RechargeWebJavaBean getWechatId(String serverId, String payMoney, String userName, String agentId, String orderId) {
		RechargeWebJavaBean order = null;
		try {
			// Argument order differs from alipayUpload: here the agent id and order id come before
			// the site id.
			order = PayService.getInstance().wechatUpload(GrBaseInfo.gAppId, GrBaseInfo.gAppKey, serverId, payMoney, userName,
					agentId, orderId, CommonFunctionUtils.getSiteId(mContext));
		} catch (Exception e) {
			Log.e(TAG, "getWechatId exc:" + e.toString());
			e.printStackTrace();
		}
		return order;
	}
}
