/*
 * Connects a game activity to the GRSDK layer and to either a first-party or a third-party login
 * and payment platform, held as a lazily created singleton. The two-argument initSDK stores the
 * game callback and installs a GRSDKListener that turns GRSDK event codes into GrSDKCallBack
 * calls. Either initSDK then reads manifest metadata in setGameInfo and starts getLoginType, whose
 * server reply sets mLoginPlatformFlag and isGetLoginType. Login, logout, exit and role reporting
 * all branch on that flag. Payment is two AsyncTasks in sequence: getOrderId fetches an order id
 * and extension, then doPay asks which charge platform to use and hands the payment to it.
 */
package com.solsavio.game.sdk.connect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.solsavio.game.sdk.GRInitResult;
import com.solsavio.game.sdk.GRPayParams;
import com.solsavio.game.sdk.GRPayResult;
import com.solsavio.game.sdk.GRSDK;
import com.solsavio.game.sdk.GRSDKListener;
import com.solsavio.game.sdk.GRUserExtraData;
import com.solsavio.game.sdk.order.GROrder;
import com.solsavio.game.sdk.plugin.SolsavioPay;
import com.solsavio.game.sdk.plugin.SolsavioUser;
import com.solsavio.game.sdk.utils.GRHttpUtils;
import com.solsavio.game.sdk.verify.GRToken;
import com.solsavio.gamesdk.GrPlatform;
import com.solsavio.gamesdk.SolsaVioCallBackListener;
import com.solsavio.mobile.GrControlCenter;
import com.solsavio.mobile.GrPayYsdkControl;
import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.base.GrAppInfo;
import com.solsavio.gamesdk.fragmentdialog.GrExitDiglogFragment;
import com.solsavio.gamesdk.floatView.GrFloatView;
import com.solsavio.gamesdk.gamenotice.GrShowGameNotice;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.mobile.service.GrAppInfoService;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.utils.SolsaVioThreadManager;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.net.model.KfAddress;
import com.solsavio.gamesdk.service.GrBatteryReceiver;
import com.solsavio.sdk.net.service.PayService;
import com.solsavio.gamesdk.net.service.SystemService;
import com.solsavio.gamesdk.statistics.SolsavioManage;
import com.solsavio.gamesdk.statistics.util.ToastUtils;
import com.solsavio.gamesdk.statistics.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class GrConnectSDK
{
	/**
	 * Filled by setGameInfo during initSDK and read by getLoginType and by the login JSON in
	 * sdkLogin, so they stay null until initSDK has run.
	 */
	private String mAgentId;
	private String mSiteId;
	private String mDeviceId;
	/**
	 * Prices above this are refused with a toast in doPay before any payment UI opens. A price of
	 * 10000 is accepted and 10001 is refused.
	 */
	private final int mMaxPrice = 10000;	// 单位：圆
	/**
	 * Server flag values: "-1" marks failure, "0" the third-party platform and "1" the own
	 * platform. getOrderId also returns FAILPLATFORM as its own failure sentinel.
	 */
	private final String FAILPLATFORM = "-1";
	private final String THIRDPLATFORM = "0";
	private final String GRPLATFORM = "1";
	/**
	 * Only ever assigned one of these constants, which is why sdkLogin can compare it by
	 * reference. getLoginType replaces the default once the server answers.
	 */
	private String mLoginPlatformFlag = THIRDPLATFORM;
	private final int ENTER_GAME = 3;
	/**
	 * Static and shared by every caller. The listener installed by setCallBackListener calls it
	 * directly, so it must be assigned first; the two-argument initSDK does this before installing
	 * the listener.
	 */
	private static GrSDKCallBack mSDKCallBack;
	private static GrConnectSDK mInstance;
	/**
	 * Becomes true only after getLoginType gets a flag other than "-1". isLoginAfter records a
	 * login requested before that point, so the login can be replayed when the flag arrives.
	 */
	private boolean isGetLoginType = false;
	private boolean isLoginAfter = false;
	/**
	 * Each call replaces the stored task. Keeping loginAsyncTask lets sdkLogin cancel a pending
	 * lookup, which requires initSDK to have started one first.
	 */
	private AsyncTask<String, Void, String> getOrderTask;
	private AsyncTask<String, Integer, String> payAsyncTask;
	private AsyncTask<String, Integer, String> loginAsyncTask;
	/**
	 * Order id and extension parsed from the latest successful getOrderId reply.
	 */
	private String orderid = "";
	private String ext = "";
	/**
	 * The single shared progress dialog; a non-null value means it is showing. While one exists,
	 * showProgressDialog does nothing, so the first message stays on screen.
	 */
	private ProgressDialog loadingDialog = null;
	
	/**
	 * Implemented by the game. Codes it receives: onInitResult gets 0, onLogoutResult gets -81,
	 * onPayResult gets -62 for GRSDK event 10 and -61 for event 11, and onInitUserPluginResult
	 * gets 33 or 34.
	 */
	public interface GrSDKCallBack
	{
		public void onInitResult(int resultcode);
		public void onLoginResult(GRToken token);
		public void onLogoutResult(int resultcode);
		public void onPayResult(int resultcode);
		public void onExit();
		public void onInitUserPluginResult(int resultCode);
	}
	
	@SuppressLint("ShowToast")
	private void doPay(final Activity activity, final GRPayParams params)
	{
		payAsyncTask = new AsyncTask<String, Integer, String>()
		{
			String result;
			protected String doInBackground(String[] params)
			{
				Log.i("solsavio", "ch : " + GRHttpUtils.getIntFromMetaData(activity, "SOLSAVIO_CHANNELID"));
				PayService payService = new PayService();
				// Reads the username from the current GRSDK token, so payment expects a completed
				// login.
				result = payService.getChargePlatformFlag(GRHttpUtils.getIntFromMetaData(activity, "SOLSAVIO_GAME_ID") + "", 
						ImageUtils.getIntKeyForValue(activity, "solsavio_login_platformType") + "", 
						GRSDK.getInstance().getUToken().getUsername(), 
						CommonFunctionUtils.getAgentId(activity ),
						CommonFunctionUtils.getSiteId(activity) , 
						GRHttpUtils.getStringFromMetaData(activity, "SOLSAVIO_CHANNEL_KEY") + "");
				return this.result;
				
			}
			
			@Override
			protected void onPostExecute(String result)
			{
				Log.i("solsavio", "sumitpay " + result);
				// A "-1" reply skips payment and shows a network error toast.
				if(!result.equals(FAILPLATFORM))
				{
					int price = params.getPrice();
					if(price > mMaxPrice)
					{
						Toast.makeText(activity, "充值金额过大，请重新选择", Toast.LENGTH_SHORT).show();
						return;
					}
					// For this channel key the reply is JSON rather than a plain flag. A reply
					// that does not start with "{" does nothing in this branch.
					if(GRHttpUtils.getStringFromMetaData(activity, "SOLSAVIO_CHANNEL_KEY").equals("YSDK"))
					{
						if(result != null && result.startsWith("{"))
						{
							JSONObject jsonObj = null;
							try
							{
								jsonObj = new JSONObject(result);
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
							// A "result" of "1" opens the own payment dialog. It passes "ratio",
							// which defaults to 100 when absent, and "isalipay", which defaults to
							// 0 through optInt.
							if(jsonObj.optString("result").equals("1"))
							{
								GrPayYsdkControl.createPayYsdkDialog(activity, new SolsaVioCallBackListener.OnPayProcessListener()
								{
									@Override
									public void finishPayProcess(int state)
									{
										switch (state)
										{
											// Only state 0 is reported, as GRSDK event 10, which
											// the listener turns into onPayResult(-62). Any other
											// state produces no callback.
											case 0:
												GRSDK.getInstance().onResult(10, "pay success");
												break;
											default:
												return;
										}
									}
								}, params, jsonObj.optInt("ratio", 100), jsonObj.optInt("isalipay")).show();
							}
							else
							{
								// Any other "result" hands the payment to the third-party pay
								// plugin on the UI thread.
								activity.runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										Log.i("solsavio", "t pay : ");
										SolsavioPay.getInstance().pay(params);
									}
								});
							}
						}
					}
					else
					{
						// For other channels the reply is a plain flag, and "1" selects the own
						// platform.
						if (result.equals(GrConnectSDK.this.GRPLATFORM))
						{
							// Stores the price in shared preferences under "solsavio_pay_price"
							// before paying.
							ImageUtils.setSharePreferences(activity, "solsavio_pay_price", params.getPrice());
							// Passes the price multiplied by 100, so a price of 6 is sent as 600.
							GrControlCenter.getInstance().payForCoin(activity, params.getPrice() * 100, 
									params.getOrderID(), params.getServerId(), new SolsaVioCallBackListener.OnPayProcessListener()
							{
								@Override
								public void finishPayProcess(int state)
								{
									switch (state)
									{
										case 0:
											GRSDK.getInstance().onResult(10, "pay success");
											break;
										default:
											return;
									}
								}
							});
						}
						else
						{
							// Any other flag, such as "0", goes to the third-party pay plugin.
							activity.runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									Log.i("solsavio", "t pay : ");
									SolsavioPay.getInstance().pay(params);
								}
							});
						}
					}
				}
				else
					ToastUtils.toastShow(activity, "网络异常");
				super.onPostExecute(result);
			}
		};
		// doInBackground ignores the empty string argument.
		payAsyncTask.execute("");
	}
	
	@SuppressLint("InlinedApi")
	private void getLoginType(final Activity activity)
	{
		loginAsyncTask = new AsyncTask<String, Integer, String>()
		{
			String result;
			protected String doInBackground(String[] params)
			{
				PayService payService = new PayService();
				result = payService.getLoginPlatformFlag(GRHttpUtils.getIntFromMetaData(activity, "SOLSAVIO_GAME_ID") + "", 
						ImageUtils.getIntKeyForValue(activity, "solsavio_login_platformType") + "", 
						mAgentId,
						mSiteId,
						GRHttpUtils.getStringFromMetaData(activity, "SOLSAVIO_CHANNEL_KEY") + "");
				return isCancelled() ? null : result;
				
			}
			
			@Override
			protected void onPostExecute(String result)
			{
				Log.i("solsavio", "login result : " + result);
				// A null reply counts as a network failure and shows a toast.
				if(result != null)
				{
					if(!result.equals(FAILPLATFORM))
					{
						isGetLoginType = true;	
						Log.i("solsavio", "isGetLoginType : " + isGetLoginType);
						// The own platform gets no GRSDK init call here. Instead it fires event 1,
						// which becomes onInitResult(0), and event 34, which becomes
						// onInitUserPluginResult(34). The "0" flag calls GRSDK.init instead.
						if(result.equals(GRPLATFORM))
						{
							SolsavioManage.getInstance().activateGame(activity);
							mLoginPlatformFlag = GRPLATFORM;
							GRSDK.getInstance().onResult(1, "init success");
							GRSDK.getInstance().onResult(34, "not init userPlugin");
						}
						else
						{
							SolsavioManage.getInstance().activateGame(activity);
							mLoginPlatformFlag = THIRDPLATFORM;
							GRSDK.getInstance().init(activity);
						}
						// Replays a login the game asked for before the flag was known, then
						// clears the request so it runs only once.
						if (isLoginAfter)
						{
							sdkLogin(activity);
							isLoginAfter = false;
						}
					}
					else
						isGetLoginType = false;	
				}
				else
					ToastUtils.toastShow(activity, "网络异常");
				super.onPostExecute(result);
			}
		};
		loginAsyncTask.execute("");
	}
	
	/**
	 * Builds the login JSON handed to GRSDK.onLoginResult. For example, it produces
	 * {"openid":uname,"sessionid":sid,"uuid":dev,"agent_id":a,"site_id":s,"platflag":"1"}. If a
	 * put fails, the keys added so far are still returned.
	 */
	private String getSolsavioLoginParam(String username, String token, String deviceid,
			String agentId, String siteId, String platflag)
	{
		JSONObject solsavioJsonData = new JSONObject();
		try
		{
			solsavioJsonData.put("openid", username);
			solsavioJsonData.put("sessionid", token);
			solsavioJsonData.put("uuid",deviceid);
			solsavioJsonData.put("agent_id",agentId);
			solsavioJsonData.put("site_id",siteId);
			solsavioJsonData.put("platflag", platflag);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return solsavioJsonData.toString();
	}

	/**
	 * Copies manifest metadata into GrAppInfo and hands it to GrControlCenter. For some channels
	 * it also fetches support contact details in the background, then caches the agent, site and
	 * device ids used by login.
	 */
	private void setGameInfo(final Activity activity) 
	{
		GrAppInfo gameinfo = new GrAppInfo();
		gameinfo.setCtx(activity);
		gameinfo.setAppId(GRHttpUtils.getIntFromMetaData(activity, "SOLSAVIO_GAME_ID") + "");
		gameinfo.setAppKey(GRHttpUtils.getStringFromMetaData(activity, "SOLSAVIO_APP_KEY"));
		// A channel id metadata value of 0, or none, becomes "67"; otherwise the number is used as
		// text, so 12 becomes "12".
		gameinfo.setChannelId((GRHttpUtils.getIntFromMetaData(activity, "SOLSAVIO_CHANNELID") == 0) ? 
				"67" : GRHttpUtils.getIntFromMetaData(activity, "SOLSAVIO_CHANNELID") + "");
		GrControlCenter.getInstance().inital(gameinfo);
		if(gameinfo.getChannelId()!=null){
			if(gameinfo.getChannelId().equals("67") || 
					(gameinfo.getChannelId().equals("1") && 
							(GRHttpUtils.getStringFromMetaData(activity, "SOLSAVIO_CHANNEL_KEY") + "").equals("YSDK"))){
				// Runs on the thread pool so the network call stays off the UI thread.
				SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() 
				{
					@Override
					public void run() 
					{
						try {
							KfAddress kfAddress = SystemService.getInstance().getKfAddress(GRHttpUtils.getIntFromMetaData(activity, "SOLSAVIO_GAME_ID") + "",
									ImageUtils.getApplicationName(activity), "123456789", "", "", "");
							// Only ret 1 writes the contact fields. Any other ret leaves earlier
							// stored values in place.
							if(kfAddress.getRet() == 1){
								ImageUtils.setSharePreferences(activity, "solsavio_kfaddress_phonenum", kfAddress.getPhonenum());
								ImageUtils.setSharePreferences(activity, "solsavio_kfaddress_url", kfAddress.getContact_url());
								ImageUtils.setSharePreferences(activity, "solsavio_kfqqaddress_url", kfAddress.getQq_url());
								ImageUtils.setSharePreferences(activity, "solsavio_kfaddress_state", kfAddress.getState());
							}
						} catch (Exception e) {
							ImageUtils.setSharePreferences(activity, "solsavio_kfaddress_phonenum", "");
							ImageUtils.setSharePreferences(activity, "solsavio_kfaddress_url", "");
							ImageUtils.setSharePreferences(activity, "solsavio_kfqqaddress_url", "");
							ImageUtils.setSharePreferences(activity, "solsavio_kfaddress_state", 1);
						}
					}
				});
			}
		}
		// Set right after the fetch is queued, since they do not depend on it.
		mAgentId = CommonFunctionUtils.getAgentId(activity);
		mSiteId = CommonFunctionUtils.getSiteId(activity);
		mDeviceId = Util.getDeviceParams(activity);
	}

	/**
	 * Shows an indeterminate dialog that the user cannot dismiss, because the cancel listener is
	 * empty and both kinds of cancel are off. Virtual keys are hidden when the
	 * SOLSAVIO_VERSION_TAG metadata is 1.
	 */
	private void showProgressDialog(Activity activity, String message)
	{
		if (loadingDialog == null)
		{
			loadingDialog = new ProgressDialog(activity);
			loadingDialog.setIndeterminate(true);
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setMessage(message);
			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
				}
			});
			if (Util.getIntFromMetaData(activity, "SOLSAVIO_VERSION_TAG") == 1)
			{
				Util.setVirtualKeyHide(loadingDialog);
			}
			loadingDialog.show();
		}
	}
	
	private void hideProgressDialog(Activity activity)
	{
		if (loadingDialog != null)
		{
			loadingDialog.dismiss();
			// Clearing the field lets the next show build a new dialog for whichever activity is
			// passed then.
			loadingDialog = null;
		}
	}
	
	/**
	 * Builds the order request JSON from the current token's ids plus role, server, price and
	 * extension. Numbers are turned into strings, and a null extension becomes the text "null"
	 * through concatenation.
	 */
	private String getThirdPayParam(Activity activity, GRPayParams params)
	{
		JSONObject payJsonData = new JSONObject();
		try
		{
			payJsonData.put("openid", GRSDK.getInstance().getUToken().getSdkUserID());
			payJsonData.put("uuid", Util.getDeviceParams(activity));
			payJsonData.put("userID", GRSDK.getInstance().getUToken().getUserID());
			payJsonData.put("roleName", params.getRoleName());
			payJsonData.put("roleLevel", params.getRoleLevel() + "");
			payJsonData.put("serverID", params.getServerId());
			payJsonData.put("money", params.getPrice() + "");
			payJsonData.put("ext", params.getExtension() + "");
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return payJsonData.toString();
	}
	
	@SuppressLint("NewApi")
	private void setCallBackListener(final Activity activity) 
	{
		GRSDK.getInstance().setSDKListener(new GRSDKListener () 
		{

			@Override
			public void onAuthResult(GRToken token) {
				// The login progress dialog is hidden either way; only a successful token reaches
				// the game.
				if(token.isSuc()) {
					hideProgressDialog(activity);
					mSDKCallBack.onLoginResult(token);
				} else {
					hideProgressDialog(activity);
					Log.i("solsavio", "get Token fail !");
				}
				
			}

			@Override
			public void onInitResult(GRInitResult ret) {
			}

			@Override
			public void onLoginResult(String data) {
			}

			@Override
			public void onLogout() 
			{
				// Posted to the UI thread so the game's logout handler runs there with code -81.
				activity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						android.util.Log.i("solsavio", "logout sdk inner");
						mSDKCallBack.onLogoutResult(-81);
					}
				});
			}

			@Override
			public void onPayResult(GRPayResult ret) {
				activity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						
					}
				});
			}

			@Override
			public void onResult(int event, String msg) 
			{
				// Maps event codes to callbacks: 33 and 34 pass through, 1 becomes
				// onInitResult(0), 2 and 5 are only logged, -81 means logout, 10 becomes pay -62,
				// 11 becomes pay -61, and anything else is logged.
				switch(event)
				{
				case 33:
					mSDKCallBack.onInitUserPluginResult(event);
					break;
				case 34:
					mSDKCallBack.onInitUserPluginResult(event);
					break;
				case 1:
					mSDKCallBack.onInitResult(0);
					Log.i("solsavio", "onResult:init success");
					break;
				case 2:
					Log.i("solsavio", "onResult:init fail");
					break;
				case 5:
					Log.i("solsavio", "onResult:login fail");
					break;
				case -81:
					mSDKCallBack.onLogoutResult(event);
					break;
				case 10:
					mSDKCallBack.onPayResult(-62);
					break;
				case 11:
					mSDKCallBack.onPayResult(-61);
					break;
				default:
					Log.i("solsavio", "code :" + event);
					break;
				}
			}
			
		});
	}
	
	/**
	 * Created on first call; every later call returns the same instance.
	 */
	public static GrConnectSDK getInstance()
	{
		if(mInstance == null)
			mInstance = new GrConnectSDK();
		return mInstance;
	}
	
	public void initSDK(Activity activity)
	{
		GRSDK.getInstance().setIsSplashActivity(true);
		// 注册电量广播接收器
		activity.registerReceiver(new GrBatteryReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		// SDK 生命周期检查
		{
			// Missing application hooks only log and show a toast; initialisation carries on.
			if (GRSDK.getInstance().application == null) 
			{
				Log.e("solsavio", "don't have onAppCreate");
				Toast.makeText(activity, "请在application类接入onAppCreate方法并在manifest.xml中注册application", Toast.LENGTH_SHORT).show();
			}
			if (GRSDK.getInstance().developInfo == null) 
			{
				Log.e("solsavio", "don't have onAppAttachBaseContext");
				Toast.makeText(activity, "请在application类接入onAppAttachBaseContext方法并在manifest.xml中注册application", Toast.LENGTH_SHORT).show();
			}
		}
		Log.e("solsavio", "application is already");
		GrPlatform.sharedInstance().grSavePlatformType(activity);
		GrPlatform.sharedInstance().grPrintVersion();
		// setGameInfo must run before getLoginType, because the lookup reads mAgentId and mSiteId.
		setGameInfo(activity);
		// 获取app配置信息
		GrAppInfoService appInfoService = new GrAppInfoService(activity);
		appInfoService.getAppInfoThread();
		getLoginType(activity);
	}
	
	public void initSDK(Activity activity, GrSDKCallBack cb)
	{
		GRSDK.getInstance().setIsSplashActivity(false);
		// 注册电量广播接收器
		activity.registerReceiver(new GrBatteryReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		// SDK 生命周期检查
		{
			if (GRSDK.getInstance().application == null) 
			{
				Log.e("solsavio", "don't have onAppCreate");
				Toast.makeText(activity, "请在application类接入onAppCreate方法并在manifest.xml中注册application", Toast.LENGTH_SHORT).show();
			}
			if (GRSDK.getInstance().developInfo == null) 
			{
				Log.e("solsavio", "don't have onAppAttachBaseContext");
				Toast.makeText(activity, "请在application类接入onAppAttachBaseContext方法并在manifest.xml中注册application", Toast.LENGTH_SHORT).show();
			}
		}
		Log.e("solsavio", "application is already");
		
		GrPlatform.sharedInstance().grSavePlatformType(activity);
		GrPlatform.sharedInstance().grPrintVersion();
		
		mSDKCallBack = cb;
		setCallBackListener(activity);
		setGameInfo(activity);
		// 获取app配置信息
		GrAppInfoService appInfoService = new GrAppInfoService(activity);
		appInfoService.getAppInfoThread();
		getLoginType(activity);
	}
	
	public void onConfigurationChanged(Configuration newConfig)
	{
		GRSDK.getInstance().onConfigurationChanged(newConfig);
	}
	
	public void onCreate(Bundle savedInstanceState)
	{
		GRSDK.getInstance().onCreate(savedInstanceState);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		GRSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}
	
	public void onDestroy()
	{
		GRSDK.getInstance().onDestroy();
	}
	
	public void onNewIntent(Intent intent)
	{
		GRSDK.getInstance().onNewIntent(intent);
	}
	
	public void onPause()
	{
		GRSDK.getInstance().onPause();
	}
	
	public void onRestart()
	{
		GRSDK.getInstance().onRestart();
	}
	
	public void onResume()
	{
		GRSDK.getInstance().onResume();
	}
	
	public void onSaveInstanceState(Bundle outState)
	{
		GRSDK.getInstance().onSaveInstanceState(outState);
	}
	
	public void onStart() 
	{
		GRSDK.getInstance().onStart();
	}
	
	public void onStop()
	{
		GRSDK.getInstance().onStop();
	}

	public void sdkLogin(final Activity activity) 
	{
		if (!isGetLoginType)
		{
			Log.i("solsavio", "getlogin type fail");
			isLoginAfter = true;
			loginAsyncTask.cancel(true);
			getLoginType(activity);
			return;
		}
		
		// 第三方平台登陆入口
		if(mLoginPlatformFlag == THIRDPLATFORM)
		{
			// The third-party plugin's login is run on the UI thread.
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// three login
					SolsavioUser.getInstance().login();
				}
			});
		}
		// 自有平台登陆入口
		else 
		{
			// 展示公告界面
			GrShowGameNotice.getInstance().show(activity, new SolsaVioCallBackListener.OnLoginProcessListener()
			{
				@Override
				public void finishLoginProcess(int state)
				{
					switch (state)
					{
					// 登陆成功
					case 0:
						// On state 0 this shows the progress dialog, builds the login JSON from
						// the global session and passes it to GRSDK. The listener's onAuthResult
						// hides the dialog again. Other states do nothing.
						showProgressDialog(activity, "正在登陆游戏服务器，请稍后");
						String loginParams = getSolsavioLoginParam(GrBaseInfo.gSessionObj.getUname(), 
								GrBaseInfo.gSessionObj.getSessionid(), mDeviceId, mAgentId, mSiteId, GrConnectSDK.this.GRPLATFORM);
						GRSDK.getInstance().onLoginResult(loginParams, activity);
						return;
					default:
						return;
					}
				}

				@Override
				public void finishLogoutProcess(int state)
				{
					// 注销
					if (GRSDK.getInstance().getUToken() != null)
					{
						GRSDK.getInstance().getUToken().setExtension(null);
						GRSDK.getInstance().getUToken().setSdkUserID(null);
						GRSDK.getInstance().getUToken().setSdkUsername(null);
						GRSDK.getInstance().getUToken().setSuc(false);
						GRSDK.getInstance().getUToken().setToken(null);
						GRSDK.getInstance().getUToken().setUserID(0);
						GRSDK.getInstance().getUToken().setUsername(null);
					}
					GRSDK.getInstance().onLogout();
				}
			});
		}
	}

	public void sdkLogout(final Activity activity) 
	{
		Log.i("solsavio", "logout");
		if (mLoginPlatformFlag.equals(THIRDPLATFORM))
			SolsavioUser.getInstance().logout();
		else
		{
			GrPlatform.sharedInstance().grLogout(activity, new SolsaVioCallBackListener.OnCallbackListener()
			{
				@Override
				public void callback(int state)
				{
					activity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							// 注销
							// 关闭悬浮窗
							GrFloatView.getInstance().onDestroyFloatView();
							if (GRSDK.getInstance().getUToken() != null)
							{
								GRSDK.getInstance().getUToken().setExtension(null);
								GRSDK.getInstance().getUToken().setSdkUserID(null);
								GRSDK.getInstance().getUToken().setSdkUsername(null);
								GRSDK.getInstance().getUToken().setSuc(false);
								GRSDK.getInstance().getUToken().setToken(null);
								GRSDK.getInstance().getUToken().setUserID(0);
								GRSDK.getInstance().getUToken().setUsername(null);
								Log.i("solsavio", "logout game inner");
								// Reported only when a token existed; the listener turns -81 into
								// onLogoutResult(-81).
								GRSDK.getInstance().onResult(-81, "logout success");
							}
						}
					});
				}
			});
		}
	}
	
	public void sdkPay(final Activity activity, final GRPayParams params) 
	{
		// 获取订单号
		getOrderId(activity, params);
	}
	
	private boolean isSupportExit() 
	{
		if(mLoginPlatformFlag.equals(THIRDPLATFORM))
			return SolsavioUser.getInstance().isSupport("exit");
		return false;
	}
	
	public void sdkExit(final Activity activity) 
	{
		Log.i("solsavio", "exit");
		if(isSupportExit()){
			activity.runOnUiThread(new Runnable()
		    {
		     @Override
		     public void run()
		     {  
		     // exit
		      SolsavioUser.getInstance().exit();
		     }
		    });
		}else{
			// On confirmation the dialog removes the float view, clears the token the same way as
			// logout, and calls onExit.
			new GrExitDiglogFragment(new GrExitDiglogFragment.GrExitListener(){
				@Override
				public void exitSuccess(int code) {
					GrFloatView.getInstance().onDestroyFloatView();
					if (GRSDK.getInstance().getUToken() != null)
					{
						GRSDK.getInstance().getUToken().setExtension(null);
						GRSDK.getInstance().getUToken().setSdkUserID(null);
						GRSDK.getInstance().getUToken().setSdkUsername(null);
						GRSDK.getInstance().getUToken().setSuc(false);
						GRSDK.getInstance().getUToken().setToken(null);
						GRSDK.getInstance().getUToken().setUserID(0);
						GRSDK.getInstance().getUToken().setUsername(null);
					}
					mSDKCallBack.onExit();
				}
			}).show(activity.getFragmentManager(), "退出确认");
		}
	}
	
	/**
	 * 角色数据上报
	 */
	public void submitExtendData(Activity context, GRUserExtraData data) 
	{
		// The plugin gets the data only on the third-party platform. The switch below only logs,
		// and the upload to the server always happens, sending "nologin" in place of a user id
		// when there is no token.
		if (mLoginPlatformFlag.equals(THIRDPLATFORM))
			SolsavioUser.getInstance().submitExtraData(data);
		switch (data.getDataType()) 
		{
		case 1:
			Log.i("solsavio", "proxy");
			break;
		case 2:
			Log.i("solsavio", "create role");
			break;
		case ENTER_GAME:
			Log.i("solsavio", "enter game");
			break;
		case 4:
			Log.i("solsavio", "leavel up");
			break;
		case 5:
			Log.i("solsavio", "exit");
			break;
		}
		Log.i("solsavio", "createroletime : " + data.getRoleCreateTime());
		SystemService.getInstance().upDataToServer(data.getDataType(), GRHttpUtils.getIntFromMetaData(context, "SOLSAVIO_GAME_ID") + "",
				ImageUtils.getIntKeyForValue(context, "solsavio_login_platformType") + "", data.getServerID(), data.getServerName(), 
				GRSDK.getInstance().getUToken() == null ? "nologin" : GRSDK.getInstance().getUToken().getUserID() + "",
				data.getRoleID(), data.getRoleName(), data.getRoleLevel(), data.getMoneyNum());
	}
	
	public GrSDKCallBack getCallBackListener()
	{
		// Returns the stored callback, or null when no two-argument initSDK has run.
		return (mSDKCallBack != null) ? mSDKCallBack : null;
	}

	public void onGotOrder(final Activity activity, final GRPayParams params, GROrder order)
	{
		Log.i("solsavio", "Get Order Success");
		if(order == null)
		{
			Log.i("solsavio", "获取订单号失败，随机生成测试订单号");
			ToastUtils.toastShow(activity, "网络异常");
		}
		else if(order != null)
		{
			Log.d("solsavio", "orderid:"+order.getOrder());
			params.setOrderID(order.getOrder());
		    params.setExtension(order.getExtension());
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					doPay(activity, params);
				}
			});
		}
	}
	
	private void getOrderId(final Activity activity, final GRPayParams params)
	{
		getOrderTask = new AsyncTask<String, Void, String>()
		{
			@Override
			protected String doInBackground(String... args)
			{
				Log.i("solsavio", " getThirdOrderId...doInBackground : ");
				String result = PayService.getInstance().getThirdOrderId(GrBaseInfo.gAppId, 
						GrBaseInfo.gAppKey, GrBaseInfo.gChannelId, getThirdPayParam(activity, params));
				if(result != null)
				{
					if(result.startsWith("{"))
					{
						JSONObject jsonObj = null;
						try
						{
							jsonObj = new JSONObject(result);
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
						String ret = jsonObj.optString("ret");
						
						if(ret.equals("1"))
						{
							// optString returns the "data" field as text. For example,
							// {"ret":"1","data":{"orderID":"A1","ext":"x"}} yields that inner
							// object's JSON string.
							return jsonObj.optString("data");
						}
					}
				}
				// A null, non-JSON or failing reply returns the "-1" sentinel.
				return FAILPLATFORM;
			}
			
			protected void onPostExecute(String data)
			{
				Log.i("solsavio", "data : " + data);
				hideProgressDialog(activity);
				// The dialog is hidden and the order status marked finished before either branch
				// runs, so both failure and success reset them.
				GrPlatform.GETORDER_STATU = GrPlatform.GETORDER_END; 
				if(data.equals(FAILPLATFORM))
				{
					Toast.makeText(activity, "获取订单号失败！",Toast.LENGTH_SHORT).show();
					return;
				}
				else
				{
					try
					{
						// The data field is itself JSON carrying orderID and ext. The order id is
						// also persisted under "solsavio_orderid".
						JSONObject jsonObj = new JSONObject(data);
						orderid = jsonObj.optString("orderID");
						ext = jsonObj.optString("ext");
						params.setOrderID(orderid);
						params.setExtension(ext);
						Log.i("solsavio", "orderid : " + orderid);
						Log.i("solsavio", "ext : " + ext);
						ImageUtils.setSharePreferences(activity, "solsavio_orderid", orderid);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
					// onPostExecute already runs on the UI thread, so runOnUiThread calls doPay at
					// once.
					activity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							doPay(activity, params);
						}
					});
				}
			}

			@Override
			protected void onPreExecute() 
			{
				showProgressDialog(activity, "正在获取订单号，请稍后...");
			}
		};
		getOrderTask.execute(new String[0]);
	}
}
