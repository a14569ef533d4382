/*
 * Lazily created singleton that fronts the SDK. inital must run first: it copies the app id, key,
 * context and channel into the static GrBaseInfo fields that the other methods read. login shows a
 * progress dialog and fetches a private key and the history account list on a background
 * AsyncTask. It then either repeats a saved login or shows a login dialog on the main thread.
 * autoLogin and registerSuccess reuse the shared mDialog field, which login, setmDialog and
 * cancelDialog close or replace. Listener arguments are stored in static fields of
 * SolsaVioCallBackListener, and the remaining methods open SDK views or read saved preferences.
 */
package com.solsavio.mobile;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.solsavio.game.sdk.GRSDK;
import com.solsavio.gamesdk.MobilePlatformApplication;
import com.solsavio.gamesdk.SolsaVioCallBackListener;
import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.base.GrAppInfo;
import com.solsavio.gamesdk.custom.CustProgressDialog;
import com.solsavio.gamesdk.floatView.GrFloatView;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.utils.SolsaVioThreadManager;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.utils.StringHelper;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.gamesdk.widget.GrTransferInfo;
import com.solsavio.gamesdk.net.context.ApplicationContext;
import com.solsavio.gamesdk.net.model.CoinInfo;
import com.solsavio.gamesdk.net.model.LoginInfo;
import com.solsavio.gamesdk.net.service.LoginService;
import com.solsavio.gamesdk.net.service.SystemService;
import com.solsavio.gamesdk.statistics.util.Util;

import java.util.HashMap;
import java.util.List;

/**
 * SDK内部控制器
 * 维护整个SDK的运行逻辑
 */
public class GrControlCenter {
	private final static String TAG = "GrControlCenter";
	/**
	 * Single shared controller, created on the first getInstance call.
	 */
	private static GrControlCenter instance = null;
	/**
	 * Set by login and read inside its background task to get the device id.
	 */
	private TelephonyManager mTeleManager = null;
	/**
	 * Context from the most recent login; login's task and registerSuccess use it rather than the
	 * context they are passed.
	 */
	private Context mContext;
	/**
	 * Cleared by cancelDialog and read through isContinue(); only setContinue sets it back to
	 * true.
	 */
	private boolean isContinue = true;
	/**
	 * The one dialog this controller holds; login and setmDialog close the old one before
	 * assigning a new one.
	 */
	private Dialog mDialog;
	private SystemService mSystemService = SystemService.getInstance();
	private LoginService mLoginService = new LoginService();

	private GrControlCenter() {
	}

	public static GrControlCenter getInstance() {
		if (instance == null) {
			instance = new GrControlCenter();
		}
		return instance;
	}

	/**
	 * Runs GrLoginControl.startAutoLogin off the main thread and forwards its integer result as a
	 * message code to the login-process handler. flag is passed through unchanged. If mDialog is
	 * set, it is shown while the task runs; if it is null, the task runs with no dialog.
	 */
	public void autoLogin(final Context context, final String account, final String password, final boolean flag) {
		final AsyncTask<Void, Integer, Integer> task = new AsyncTask<Void, Integer, Integer>() {
			@Override
			protected Integer doInBackground(Void... params) {
				return GrLoginControl.getInstance().startAutoLogin(context, account, password, flag);
			}

			@Override
			protected void onPostExecute(Integer result) {
				// Closes the shared dialog whatever the result code is.
				CommonFunctionUtils.cancelDialog(mDialog);
				if (SolsaVioCallBackListener.mOnLoginProcessListener != null) {
					// The result code becomes the message's what value; with no handler
					// registered, the result is only logged.
					SolsaVioCallBackListener.mOnLoginProcessListener.sendEmptyMessage(result);
				} else {
					Log.d(TAG, "SolsaVioCallBackListener.mOnLoginProcessListener = null");
				}
				super.onPostExecute(result);
			}
		};
		if (mDialog != null) {
			// Dismissing the dialog cancels the auto-login task and then calls
			// GrChangeCenterView.back with the caller's context.
			mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					Log.d(TAG, "autoLogin: autoLogin dialog onDismiss listener");
					if (task != null) {
						task.cancel(true);
					}
					GrChangeCenterView.back(context);
				}
			});
			// Meta-data value 1 hides the virtual keys on this dialog; login and
			// GrForgetPwdControl make the same check.
			if (Util.getIntFromMetaData(context, "SOLSAVIO_VERSION_TAG") == 1) {
				Util.setVirtualKeyHide(mDialog);
			}
			mDialog.show();
		}
		// The dismiss listener is attached before execute, so a dismissal at any point while the
		// task runs can cancel it.
		task.execute();
	}

	/**
	 * Closes the shared dialog and clears the flag that callers read through isContinue().
	 */
	public void cancelDialog() {
		CommonFunctionUtils.cancelDialog(mDialog);
		isContinue = false;
	}

	/**
	 * 远程接口:修改用户密码接口
	 *
	 * @param context
	 * @param account
	 * @param oldPwd
	 * @param newPwd
	 */
	public void changePassword(Context context, String account, String oldPwd, String newPwd, SolsaVioCallBackListener.OnCallbackListener listener) {
		// A null listener keeps whichever change-password listener was stored before.
		if (listener != null) {
			SolsaVioCallBackListener.mChangePasswordListener = listener;
		}
		GrLoginControl.getInstance().startChangePasswordThread(context, account, oldPwd, newPwd);
	}

	/**
	 * 进入论坛中心
	 */
	public void enterAppBBS(Context context) {
		GrChangeCenterView.toShowView(context, -1, 200, null);
	}

	/**
	 * 推广平台
	 *
	 * @param ctx
	 */
	public int enterAppPromotion(Context ctx) {
		// Always returns -1 and ignores ctx.
		return -1;
	}

	/**
	 * 进入忘记密码中心
	 */
	public void enterForgetPwdCenter(Context context) {
		GrChangeCenterView.toShowView(context, -1, 604, null);
	}

	/**
	 * 进入个人中心
	 */
	public void enterPersonalCenter(Context context) {
		// Saves 1 under the person-center radio button preference key before opening view 600.
		ImageUtils.setSharePreferences(context, "solsavio_personcenter_radiobutton_number", 1);
		GrChangeCenterView.toShowView(context, -1, 600, null);
	}

	/**
	 * 获取用户当前账号
	 *
	 * @param context
	 */
	public String getAccount(Context context) {
		// Reads the account saved in preferences without checking login state.
		return ImageUtils.getStringKeyForValue(context, "solsavio_account");
	}

	/**
	 * Fetches coin exchange info for gAppId on a new thread, up to three times. Only ret == 1
	 * counts as success: it saves the info to preferences and ends the loop. Other ret values or
	 * exceptions lead to another try, so two failures followed by ret 1 make three calls.
	 */
	public void getCoinRate(final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (this) {
					CoinInfo response = null;
					boolean done = false;
					for (int i = 0; i < 3 && !done; i++) {
						try {
							response = SystemService.getInstance().getGameCoinInfo(GrBaseInfo.gAppId);
							if (response == null) {
								// A null response ends the thread at once, with no further
								// attempts.
								return;

							} else if (response.getRet() == 1) {//失败之后最多反复请求3次
								done = true;

								Log.d(TAG, "CoinInfo:" + response);
								ImageUtils.setCoinInfoToSharePreferences(context, response);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}).start();
	}

	public String getGameRoleName(Context context) {
		return ImageUtils.getStringKeyForValue(context, "game_role");
	}

	/**
	 * 获取游戏Session
	 *
	 * @param context
	 */
	public String getSessionId(Context context) {
		// Needs both a logged-in GRSDK token and a stored session object; otherwise returns null.
		if (isLogin(context) && GrBaseInfo.gSessionObj != null) {
			return GrBaseInfo.gSessionObj.getSessionid();
		}
		return null;
	}

	/**
	 * 获取用户ID
	 */
	public String getUserID() {
		// Unlike getSessionId, this skips the isLogin check and returns the uid of whatever
		// session is stored.
		if (GrBaseInfo.gSessionObj != null) {
			return GrBaseInfo.gSessionObj.getUid();
		}
		return null;
	}

	/**
	 * 获取SDK版本号
	 */
	public String getVersion() {
		return "1.0";
	}

	/**
	 * Returns 0 after storing the app settings, or -5 when appInfo, its context, app id or app key
	 * is null; the channel id may be null. Any stored session is cleared.
	 */
	public int inital(final GrAppInfo appInfo) {
		if (appInfo != null && appInfo.getCtx() != null &&
				appInfo.getAppId() != null && appInfo.getAppKey() != null) {

			GrBaseInfo.gAppId = appInfo.getAppId();
			GrBaseInfo.gAppKey = appInfo.getAppKey();
			GrBaseInfo.gContext = appInfo.getCtx();
			GrBaseInfo.gChannelId = appInfo.getChannelId();
			GrBaseInfo.gSessionObj = null;

			// Resource tables are initialized on the shared thread pool, so inital returns before
			// they are ready.
			SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
				@Override
				public void run() {
					MobilePlatformApplication.getApp();
					com.solsavio.mobile.base.R.init(appInfo.getCtx());
					com.solsavio.gamesdk.base.R.init(appInfo.getCtx());
				}
			});

			// When the saved solsavio_is_upload flag is true, the info upload starts right away.
			boolean isUpload = ImageUtils.getStringKeyForBoolValue(appInfo.getCtx(), "solsavio_is_upload");
			if (isUpload) {
				GrLoginControl.getInstance().uploadInfo(appInfo.getCtx());
			}

			return 0;
		}
		return -5;
	}

	public boolean isContinue() {
		return isContinue;
	}

	/**
	 * 用户是否已经登录
	 *
	 * @param context
	 * @return boolean true:登录 false:未登录;
	 */
	public boolean isLogin(Context context) {
		// Logged in means GRSDK holds a token whose user id is nonzero; the context argument is
		// unused.
		if (GRSDK.getInstance().getUToken() == null || GRSDK.getInstance().getUToken().getUserID() == 0) {
			return false;
		}
		return true;
	}

	public boolean isRestartSwitchAccount() {
		return GrBaseInfo.gIsRestartWhenSwitchAccount;
	}

	/**
	 * 登录入口:先获取历史账号.<br>
	 * 已保存登录状态时自动登录;<br>
	 * 有上次登录的帐号时显示帐号列表,否则显示登录界面
	 */
	public void login(final Context context, final boolean autoLogin, final String account) {
		// Closes the float view and any old dialog, records the context and telephony service,
		// shows a checking dialog, starts the coin-rate fetch, then runs the history lookup task.
		GrFloatView.getInstance().onDestroyFloatView();
		mTeleManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		mContext = context;
		CommonFunctionUtils.cancelDialog(mDialog);
		// In the background it installs the private key, sets the UDID and asks for history
		// accounts; any exception leaves the list null.
		final AsyncTask<Void, Integer, List<LoginInfo>> task = new AsyncTask<Void, Integer, List<LoginInfo>>() {
			@Override
			protected List<LoginInfo> doInBackground(Void... params) {
				List<LoginInfo> infoList = null;
				try {
					if (mSystemService == null) {
						mSystemService = SystemService.getInstance();
					}
					// The private key for gAppId is fetched and installed in the shared
					// ApplicationContext before the history request.
					String key = mSystemService.getPrivateKey(GrBaseInfo.gAppId);
					ApplicationContext.shareContext().constructPrivateKey(key);

					String androidId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
					String deviceid = mTeleManager.getDeviceId();
					// The UDID is the Android id and the device id joined by a dash, e.g.
					// "abc-123".
					ApplicationContext.shareContext().UDID = androidId + "-" + deviceid;

					HashMap<String, String> params_all = new HashMap<String, String>();
					params_all.put("server_id", String.valueOf("1"));
					params_all.put("appid", GrBaseInfo.gAppId);
					params_all.put("agent_id", CommonFunctionUtils.getAgentId(mContext));
					params_all.put("placeid", CommonFunctionUtils.getSiteId(mContext));
					// The saved login platform type is sent to the history request as a string.
					int curLoginPlatform = ImageUtils.getIntKeyForValue(context, "solsavio_login_platformType");
					infoList = mLoginService.getHistoryAccount(GrBaseInfo.gAppId, params_all, curLoginPlatform + "");
				} catch (Exception e) {
					e.printStackTrace();
					Log.d(TAG, "1234567890+" + e.toString());
				}
				return infoList;
			}

			@Override
			protected void onPostExecute(final List<LoginInfo> result) {
				CommonFunctionUtils.cancelDialog(mDialog);
				Handler handler = new Handler(Looper.getMainLooper());

				// Picks the last login from the fetched list, which is null if the request failed.
				final LoginInfo loginInfo = GrLoginControl.getLastLoginInfo(context, result);

				// A saved login flag wins and logs in again with the stored account and password.
				// Otherwise a login dialog opens, without a list when there is no last account
				// name, or with the history list when there is one.
				if (ImageUtils.getStringKeyForBoolValue(mContext, "solsavio_login")) {
					GrLoginControl.getInstance().startLoginThread(mContext, ImageUtils.getStringKeyForValue(mContext, "solsavio_account"), ImageUtils.getStringKeyForValue(mContext, "solsavio_password"), true);
				} else if (loginInfo == null || StringHelper.isBlank(loginInfo.getU())) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							GrLoginControl.createLoginDialog(mContext, null, true).show();
						}
					});
				} else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							GrLoginControl.createLoginDialog(mContext, result, false).show();
						}
					});
				}
				super.onPostExecute(result);
			}
		};

		// Replaces mDialog, so a later autoLogin shows this same dialog again unless setmDialog
		// swaps it.
		mDialog = new CustProgressDialog(context, com.solsavio.mobile.base.R.style.gr_LoginDialog, "检测账号");
		// Dismissing the dialog cancels the history task, so a cancelled task shows no login
		// dialog.
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				Log.d(TAG, "login: getHistoryAccount dialog onDismiss listener");
				if (task != null) {
					task.cancel(true);
				}
			}
		});
		if (Util.getIntFromMetaData(context, "SOLSAVIO_VERSION_TAG") == 1) {
			Util.setVirtualKeyHide(mDialog);
		}
		mDialog.show();

		// The coin-rate fetch runs on its own thread alongside the history task.
		getCoinRate(context);

		task.execute();
	}

	/**
	 * 远程接口:调用注销
	 *
	 * @param context
	 */
	public void logout(Context context, SolsaVioCallBackListener.OnCallbackListener listener) {
		// A null listener keeps whichever logout listener was stored before.
		if (listener != null) {
			SolsaVioCallBackListener.mLogoutListener = listener;
		}
		GrLoginControl.getInstance().startLogoutThread(context);
	}

	/**
	 * 游戏币支付
	 *
	 * @param context                 上下文
	 * @param amount                  游戏币个数，负数按0处理
	 * @param payDescription          描述信息
	 * @param payServerId             指定游戏服务器ID，为空时使用"1"
	 * @param onPayProcessListener    支付过程监听器
	 */
	public int payForCoin(Context context, int amount, String payDescription, String payServerId,
	                      SolsaVioCallBackListener.OnPayProcessListener onPayProcessListener) {
		// A missing exchange rate starts a background refresh, but payment does not wait for it.
		if (ImageUtils.getCoinInfoFromSharePreferences(context).getExchange_rate() == null) {
			getCoinRate(context);
		}
		// Returns -181 and shows a toast when not logged in.
		if (!isLogin(context)) {
			Toast.makeText(context, "未登录", Toast.LENGTH_SHORT).show();
			return -181;
		}
		if (onPayProcessListener != null) {
			SolsaVioCallBackListener.mOnPayProcessListener = onPayProcessListener;
		}
		if (context == null) {
			return -5;
		}

		// For example, amount -3 with an empty server id is sent as 0 with server "1".
		if (TextUtils.isEmpty(payServerId)) {
			payServerId = "1";
		}
		if (amount < 0)
			amount = 0;
		// The same code 9001 tags the bundle and selects the view.
		GrTransferInfo bundle = new GrTransferInfo(9001);
		bundle.addElement("productCount", amount);
		bundle.addElement("payDescription", payDescription);
		bundle.addElement("payServerId", payServerId);
		GrChangeCenterView.toShowView(context, -1, 9001, bundle);
		return 0;
	}


	/**
	 * 显示注册界面
	 */
	public void register(Context context) {
		GrChangeCenterView.toShowView(context, -1, 100, null);
	}

	/**
	 * 注册成功后发来的通知
	 *
	 * @param context
	 * @param account
	 * @param pwd
	 * @param autologin
	 */
	public void registerSuccess(Context context, String account, String pwd, boolean autologin) {
		// Uses mContext from the last login, not the context passed in.
		autoLogin(mContext, account, pwd, autologin);
	}

	/**
	 * 显示手机注册界面
	 */
	public void registerbyphone(Context context) {
		GrChangeCenterView.toShowView(context, -1, 101, null);
	}

	public void setContinue(boolean isContinue) {
		this.isContinue = isContinue;
	}

	public void setmDialog(Dialog mDialog) {
		// Closes the old dialog before replacing it, so only one dialog is held.
		CommonFunctionUtils.cancelDialog(this.mDialog);
		this.mDialog = mDialog;
	}

	public void setOnExitPlatform(SolsaVioCallBackListener.OnExitPlatformListener listener) {
		if (listener != null) {
			SolsaVioCallBackListener.mExitPlatformListener = listener;
		}
	}

	/**
	 * 接口:设置注册监听器
	 *
	 * @param listener
	 */
	public void setRegisterListener(SolsaVioCallBackListener.OnCallbackListener listener) {
		if (listener != null) {
			SolsaVioCallBackListener.mRegisterListener = listener;
		}
	}

	/**
	 * 设置切换账号后是否需要重启游戏
	 *
	 * @param restartWhenSwitchAccount
	 */
	public void setRestartSwitchAccount(boolean restartWhenSwitchAccount) {
		GrBaseInfo.gIsRestartWhenSwitchAccount = restartWhenSwitchAccount;
	}

	/**
	 * 将SDK屏幕方向(0竖屏,1横屏,2重力感应)转换为系统屏幕方向
	 */
	public void setScreenOrientation(int screenOrientation) {
		// Any value other than 0 or 1, e.g. 5, falls through to sensor orientation, the same as 2.
		switch (screenOrientation) {
			case 0:
				screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			case 1:
				screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			case 2:
				screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
				break;
			default:
				screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
				break;
		}
		// Stores the Android ActivityInfo constant, not the SDK code.
		GrBaseInfo.screenOrientation = screenOrientation;
	}
}
