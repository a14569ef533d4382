/*
 * Routes user actions to the channel SDK once GRSDK.init has stored the activity through init.
 * login builds a JSON login record and passes it, with the activity, to GRSDK.onLoginResult.
 * logout calls GRSDK.onLogout when the channel calls back, and exit tells the game's callback
 * listener. submitExtraData forwards role fields, and isSupport lets callers check a method name
 * against the fixed list first.
 */
package com.solsavio.game.sdk.plugin;

import android.app.Activity;

import com.channel.stub.ChannelSdk;
import com.solsavio.game.sdk.GRSDK;
import com.solsavio.game.sdk.GRUserExtraData;
import com.solsavio.game.sdk.connect.GrConnectSDK;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * 渠道用户插件：登录、注销、退出和角色数据交给第三方渠道 SDK。
 * 渠道登录得到的用户交给 GRSDK，由它去登录验证服务器换取 GRToken。
 */
public class SolsavioUser
{
	private static SolsavioUser instance;
	/** 渠道 SDK 提供的功能 */
	private static final List<String> SUPPORTED = Arrays.asList("login", "logout", "exit", "submitExtraData");
	private Activity mActivity;

	public static SolsavioUser getInstance()
	{
		if (instance == null)
			instance = new SolsavioUser();
		return instance;
	}

	/**
	 * 由 GRSDK.init 调用，记下渠道界面所在的 Activity
	 */
	public void init(Activity activity)
	{
		mActivity = activity;
	}

	/**
	 * 渠道是否提供这个功能（"login"、"logout"、"exit"、"submitExtraData"）
	 */
	public boolean isSupport(String method)
	{
		return SUPPORTED.contains(method);
	}

	/**
	 * 渠道登录。登录数据的 openid 为渠道用户 id，platflag 为 "0"（第三方平台）。
	 */
	public void login()
	{
		ChannelSdk.login(mActivity, new ChannelSdk.LoginListener()
		{
			@Override
			public void onLogin(String userId, String userName)
			{
				JSONObject loginData = new JSONObject();
				try
				{
					loginData.put("openid", userId);
					loginData.put("username", userName);
					loginData.put("platflag", "0");
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				GRSDK.getInstance().onLoginResult(loginData.toString(), mActivity);
			}
		});
	}

	public void logout()
	{
		ChannelSdk.logout(mActivity, new Runnable()
		{
			@Override
			public void run()
			{
				GRSDK.getInstance().onLogout();
			}
		});
	}

	/**
	 * 渠道的退出确认；确认后通知游戏的 onExit
	 */
	public void exit()
	{
		ChannelSdk.exit(mActivity, new Runnable()
		{
			@Override
			public void run()
			{
				// The listener is looked up again when the channel confirms, and with no listener
				// registered the exit goes no further.
				if (GrConnectSDK.getInstance().getCallBackListener() != null)
					GrConnectSDK.getInstance().getCallBackListener().onExit();
			}
		});
	}

	public void submitExtraData(GRUserExtraData data)
	{
		// Only role and server fields reach the channel; dataType, roleCreateTime and moneyNum are
		// not passed.
		ChannelSdk.submitRoleData(data.getRoleID(), data.getRoleName(), data.getRoleLevel(),
				data.getServerID(), data.getServerName());
	}
}
