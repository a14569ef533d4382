/*
 * Keeps one shared instance, created lazily by getInstance. The game's Application must call
 * onAppAttachBaseContext and onAppCreate to fill developInfo and application. init starts the user
 * and pay plugins, then reports events 1 and 33. onLoginResult passes the raw login data to the
 * listener, then verifies it on the SDK thread pool and keeps the token only if it succeeds;
 * onLogout clears the token again. The lifecycle methods pass each event to every callback
 * registered through setActivityCallback.
 */
package com.solsavio.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.solsavio.game.sdk.plugin.SolsavioPay;
import com.solsavio.game.sdk.plugin.SolsavioUser;
import com.solsavio.game.sdk.verify.GRToken;
import com.solsavio.gamesdk.SolsaVioActivityCallback;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.net.HttpCallResult;
import com.solsavio.gamesdk.net.net.HttpUtility;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.net.utilss.MD5;
import com.solsavio.gamesdk.utils.SolsaVioThreadManager;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 渠道框架的中心：保存监听和登录凭证，初始化渠道插件，把登录数据送去验证服务器换取 GRToken，
 * 把事件交给监听，并把宿主 Activity 的生命周期转发给登记的回调。
 */
public class GRSDK
{
	private static final String TAG = "GRSDK";
	private static final String VERIFY_URL = "http://api.paysdk.example/user/verify.php";
	/**
	 * Set only by getInstance and never reset here, so the listener, token and registered
	 * callbacks last as long as the process.
	 */
	private static GRSDK instance;

	/** 游戏 Application 的 onCreate 中调用 onAppCreate 后才有值 */
	public Application application;
	/** 开发者在 manifest 中配置的 meta-data，游戏 Application 的 attachBaseContext 中调用 onAppAttachBaseContext 后才有值 */
	public Bundle developInfo;

	/**
	 * Only one listener is kept, and setSDKListener replaces the previous one; every notification
	 * checks for null, so events sent before a listener is set are dropped.
	 */
	private GRSDKListener listener;
	/**
	 * Set only by a verification that succeeds and cleared by onLogout; a failed verification
	 * leaves the previous token in place.
	 */
	private GRToken uToken;
	private boolean isSplashActivity = false;
	/**
	 * Callbacks are appended and never removed, so registering the same one twice makes it receive
	 * each event twice.
	 */
	private List<SolsaVioActivityCallback> activityCallbacks = new ArrayList<SolsaVioActivityCallback>();

	private GRSDK()
	{
	}

	public static GRSDK getInstance()
	{
		if (instance == null)
			instance = new GRSDK();
		return instance;
	}

	/**
	 * 游戏 Application 的 attachBaseContext 中调用
	 */
	public void onAppAttachBaseContext(Context base)
	{
		try
		{
			// metaData stays null when the manifest's application element declares no meta-data.
			// On NameNotFoundException the stack trace is printed and developInfo is left
			// unchanged.
			developInfo = base.getPackageManager().getApplicationInfo(base.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 游戏 Application 的 onCreate 中调用
	 */
	public void onAppCreate(Application app)
	{
		application = app;
	}

	/**
	 * 当前 Activity 是否为闪屏页。闪屏页上不初始化渠道插件，等游戏主 Activity 再初始化。
	 */
	public void setIsSplashActivity(boolean isSplashActivity)
	{
		this.isSplashActivity = isSplashActivity;
	}

	public void setSDKListener(GRSDKListener listener)
	{
		this.listener = listener;
	}

	/**
	 * 登记一个接收宿主 Activity 生命周期的回调（渠道插件用）
	 */
	public void setActivityCallback(SolsaVioActivityCallback callback)
	{
		activityCallbacks.add(callback);
	}

	/**
	 * 初始化渠道的用户插件和支付插件，成功后报告事件 1 和 33
	 */
	public void init(Activity activity)
	{
		// On a splash activity this returns without starting the plugins or reporting anything, so
		// init must run again from the main activity after setIsSplashActivity(false).
		if (isSplashActivity)
			return;
		SolsavioUser.getInstance().init(activity);
		SolsavioPay.getInstance().init(activity);
		// Both events are reported as soon as the two plugin init calls return, without waiting
		// for any callback from the plugins.
		onResult(1, "init success");
		onResult(33, "init userPlugin");
	}

	/**
	 * 最近一次验证通过的登录凭证；还没有登录或已注销时为 null
	 */
	public GRToken getUToken()
	{
		return uToken;
	}

	/**
	 * 登录成功后的登录数据（JSON）：先交给监听的 onLoginResult，再在后台送去验证服务器，
	 * 结果在 activity 的 UI 线程交给监听的 onAuthResult。验证通过的凭证成为 getUToken()。
	 */
	public void onLoginResult(final String data, final Activity activity)
	{
		// The listener sees the raw data before verification starts.
		if (listener != null)
			listener.onLoginResult(data);
		// verify makes a blocking HTTP request, so it runs on a pool thread; the result is then
		// posted to the activity's UI thread, so onAuthResult runs there.
		SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable()
		{
			@Override
			public void run()
			{
				final GRToken token = verify(data);
				activity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// A failed token still reaches onAuthResult, so the listener must check
						// isSuc itself; it just does not replace uToken.
						if (token.isSuc())
							uToken = token;
						if (listener != null)
							listener.onAuthResult(token);
					}
				});
			}
		});
	}

	/**
	 * 把登录数据连同游戏 id、渠道 id 和签名发给验证服务器。
	 * 签名为 MD5("appID=" + 游戏id + "channelID=" + 渠道id + "extension=" + 登录数据 + 游戏key)。
	 */
	private GRToken verify(String extension)
	{
		GRToken token = new GRToken();
		try
		{
			// The signature covers the raw values, while the request body below carries them
			// URL-encoded. For example, app id 10, channel id 2, data {"u":"a"} and key k give the
			// hashed string appID=10channelID=2extension={"u":"a"}k.
			String sign = MD5.getMD5String("appID=" + GrBaseInfo.gAppId + "channelID=" + GrBaseInfo.gChannelId
					+ "extension=" + extension + GrBaseInfo.gAppKey);
			String params = "appID=" + URLEncoder.encode(GrBaseInfo.gAppId, "UTF-8")
					+ "&channelID=" + URLEncoder.encode(GrBaseInfo.gChannelId, "UTF-8")
					+ "&extension=" + URLEncoder.encode(extension, "UTF-8")
					+ "&sign=" + sign;
			HttpCallResult result = new HttpUtility().callHttpRequestAndResponse(VERIFY_URL, "utf8", params,
					HttpUtility.HttpMethod.POST);
			Log.i(TAG, "verify result : " + result.result);
			JSONObject json = new JSONObject(result.result);
			// Only state 1 counts as success; any other state, or a missing one (optInt gives 0),
			// returns the default token. State 1 without a data object makes getJSONObject throw
			// before setSuc, so the token stays unsuccessful.
			if (json.optInt("state") == 1)
			{
				JSONObject user = json.getJSONObject("data");
				token.setSuc(true);
				token.setUserID(user.optInt("userID"));
				token.setSdkUserID(user.optString("sdkUserID"));
				token.setUsername(user.optString("username"));
				token.setSdkUsername(user.optString("sdkUserName"));
				token.setToken(user.optString("token"));
				token.setExtension(user.optString("extension"));
			}
		}
		catch (Exception e)
		{
			// A reply that is missing or not JSON leaves the token unverified.
			Log.e(TAG, "verify exception : " + e.toString());
		}
		return token;
	}

	/**
	 * Passes an event code and message to the listener, or drops them when none is set; init uses
	 * it for codes 1 and 33.
	 */
	public void onResult(int event, String msg)
	{
		if (listener != null)
			listener.onResult(event, msg);
	}

	/**
	 * 注销：清除登录凭证并通知监听
	 */
	public void onLogout()
	{
		// The token is cleared before the listener is told, so getUToken() already returns null
		// inside the listener's onLogout.
		uToken = null;
		if (listener != null)
			listener.onLogout();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// This method and each lifecycle method below forward to every registered callback in
		// registration order, passing the arguments unchanged.
		for (SolsaVioActivityCallback callback : activityCallbacks)
			callback.onActivityResult(requestCode, resultCode, data);
	}

	public void onConfigurationChanged(Configuration newConfig)
	{
		for (SolsaVioActivityCallback callback : activityCallbacks)
			callback.onConfigurationChanged(newConfig);
	}

	public void onCreate(Bundle savedInstanceState)
	{
		for (SolsaVioActivityCallback callback : activityCallbacks)
			callback.onCreate(savedInstanceState);
	}

	public void onDestroy()
	{
		for (SolsaVioActivityCallback callback : activityCallbacks)
			callback.onDestroy();
	}

	public void onNewIntent(Intent intent)
	{
		for (SolsaVioActivityCallback callback : activityCallbacks)
			callback.onNewIntent(intent);
	}

	public void onPause()
	{
		for (SolsaVioActivityCallback callback : activityCallbacks)
			callback.onPause();
	}

	public void onRestart()
	{
		for (SolsaVioActivityCallback callback : activityCallbacks)
			callback.onRestart();
	}

	public void onResume()
	{
		for (SolsaVioActivityCallback callback : activityCallbacks)
			callback.onResume();
	}

	public void onSaveInstanceState(Bundle outState)
	{
		for (SolsaVioActivityCallback callback : activityCallbacks)
			callback.onSaveInstanceState(outState);
	}

	public void onStart()
	{
		for (SolsaVioActivityCallback callback : activityCallbacks)
			callback.onStart();
	}

	public void onStop()
	{
		for (SolsaVioActivityCallback callback : activityCallbacks)
			callback.onStop();
	}
}
