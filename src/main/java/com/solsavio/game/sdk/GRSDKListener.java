package com.solsavio.game.sdk;

import com.solsavio.game.sdk.verify.GRToken;

/**
 * GRSDK 向接入层（GrConnectSDK）报告结果的监听
 */
public interface GRSDKListener
{
	/** 登录验证的结果：token.isSuc() 为 true 时验证通过 */
	public void onAuthResult(GRToken token);

	public void onInitResult(GRInitResult result);

	/** 登录成功后交给验证服务器之前的登录数据（JSON） */
	public void onLoginResult(String data);

	public void onLogout();

	public void onPayResult(GRPayResult result);

	/**
	 * 事件：1 初始化成功，2 初始化失败，5 登录失败，10 支付成功，11 支付失败，
	 * 33 渠道用户插件已初始化，34 未初始化用户插件（自有平台），-81 注销成功
	 */
	public void onResult(int event, String msg);
}
