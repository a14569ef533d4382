/*
 * Drives the SDK's account flows: it builds and sizes the login and forgot-password dialogs, and
 * runs login, logout, registration, password change and recovery, phone binding and device-info
 * upload against LoginService and SystemService. All state is static and shared: the handler, the
 * login listener, the two dialogs and the two services, which only the private constructor sets,
 * so getInstance must run before any instance method reaches a service. Methods without a thread
 * or executor block the caller. init fills ApplicationContext's private key and UDID before login,
 * logout, registration, random-account lookup and upload. A successful login stores the session in
 * GrBaseInfo.gSessionObj, whose session id later calls read, and saves the account and MD5
 * password in shared preferences.
 */
package com.solsavio.mobile;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solsavio.gamesdk.GrListeners;
import com.solsavio.gamesdk.SolsaVioCallBackListener;
import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.base.PhoneBaseInfoHelper;
import com.solsavio.mobile.dialog.GrForgetPwdDialog;
import com.solsavio.gamesdk.dialog.GrLoginDialog;
import com.solsavio.gamesdk.floatView.GrFloatView;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.utils.SolsaVioThreadManager;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.net.context.ApplicationContext;
import com.solsavio.gamesdk.net.model.BBSUrl;
import com.solsavio.gamesdk.net.model.CommenHttpResult;
import com.solsavio.gamesdk.net.model.EncryptType;
import com.solsavio.gamesdk.net.model.FastRegResult;
import com.solsavio.gamesdk.net.model.LoginInfo;
import com.solsavio.gamesdk.net.model.LoginReturn;
import com.solsavio.gamesdk.net.model.RegisterModel;
import com.solsavio.gamesdk.net.service.LoginService;
import com.solsavio.gamesdk.net.service.SystemService;
import com.solsavio.gamesdk.net.utilss.MD5;
import com.solsavio.gamesdk.statistics.util.Util;

import java.util.HashMap;
import java.util.List;

public class GrLoginControl {
	private final static String TAG = "GrLoginControl";
	
	/**
	 * Receives the raw login status from LoginThread as Message.what; while it is null,
	 * LoginThread reports to the global login-process listener instead.
	 */
	private static Handler mHandler = null;
	
	private static LoginService mLoginService = null;
	
	private static SystemService mSystemService = null;
	
	/**
	 * Created lazily in getInstance; creating it is also what sets the two service fields.
	 */
	private static GrLoginControl mLoginControl = null;
	
	private static GrLoginDialog mLoginDialog = null;
	
	private static GrForgetPwdDialog mForgetPasswordDialog = null;

	/**
	 * Called after each successful login, from startAutoLogin or LoginThread, just before the
	 * float view is started.
	 */
	private static GrListeners.OnLoginSendListener mOnLoginSendListener = null;
	/**
	 * 初始化SystemService和LoginService对象
	 */
	private GrLoginControl(){
		mSystemService = SystemService.getInstance();
		mLoginService = new LoginService();
	}

	/**
	 * 清空登陆和找回密码弹出框
	 */
	public static void clearAllDialog(){
		if (mForgetPasswordDialog != null) {
			// Dismissed before the reference is dropped, so no window stays on screen once the
			// field is null.
			mForgetPasswordDialog.dismiss();
			mForgetPasswordDialog = null;
		}
		
		if (mLoginDialog != null) {
			mLoginDialog.dismiss();
			mLoginDialog = null;
		}
	}

	/**
	 * 创建找回密码弹出框
	 */
	public static GrForgetPwdDialog createForgetPasswordDialog(Context context) {
		// Dismisses and drops both dialogs first, so the new forgot-password dialog is the only
		// one held.
		clearAllDialog();
		mForgetPasswordDialog = new GrForgetPwdDialog(context);
		// The context must be an Activity; any other Context type throws ClassCastException on
		// this cast.
		WindowManager	wmManager	= ((Activity) context).getWindowManager();
		int			solsavioScreenWidth = wmManager.getDefaultDisplay().getWidth();
		int solsavioScreenHeight = wmManager.getDefaultDisplay().getHeight();
		// In landscape the width is capped at the screen height: on a 1920x1080 display the dialog
		// is 1080 pixels wide. In portrait it fills the width.
		if(solsavioScreenWidth > solsavioScreenHeight){
			mForgetPasswordDialog.setViewSize(new LinearLayout.LayoutParams(solsavioScreenHeight, LinearLayout.LayoutParams.WRAP_CONTENT));
		}else{
			mForgetPasswordDialog.setViewSize(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		
		// Only when the SOLSAVIO_VERSION_TAG meta-data equals 1 is Util.setVirtualKeyHide applied
		// to the dialog.
		if (Util.getIntFromMetaData(context, "SOLSAVIO_VERSION_TAG") == 1) {
            Util.setVirtualKeyHide(mForgetPasswordDialog);
        }
		return mForgetPasswordDialog;
	}

	/**
	 * 创建登陆弹出框
	 */
	public static GrLoginDialog createLoginDialog(Context context, String account, String password, boolean isInput) {
		// Does not call clearAllDialog first; it only overwrites the mLoginDialog reference.
		mLoginDialog = new GrLoginDialog(context);
		WindowManager	wmManager	= ((Activity) context).getWindowManager();
		int			solsavioScreenWidth = wmManager.getDefaultDisplay().getWidth();
		int solsavioScreenHeight = wmManager.getDefaultDisplay().getHeight();
		if(solsavioScreenWidth > solsavioScreenHeight){
			mLoginDialog.setViewSize(new RelativeLayout.LayoutParams(solsavioScreenHeight, RelativeLayout.LayoutParams.WRAP_CONTENT));
		}else{
			mLoginDialog.setViewSize(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		}
		
		mLoginDialog.setAccountText(account);
		mLoginDialog.setPasswordText(password);
		// In this class's login calls, isInput true sends the password with EncryptType.no and
		// false with EncryptType.md5.
		mLoginDialog.setIsInput(isInput);
		
		if (Util.getIntFromMetaData(context, "SOLSAVIO_VERSION_TAG") == 1) {
            Util.setVirtualKeyHide(mLoginDialog);
        }
		return mLoginDialog;
	}

	/**
	 * 创建登陆弹出框
	 */
	public static GrLoginDialog createLoginDialog(Context context, List<LoginInfo> list, boolean isInput) {
		mLoginDialog = new GrLoginDialog(context);
		WindowManager	wmManager	= ((Activity) context).getWindowManager();
		int			solsavioScreenWidth = wmManager.getDefaultDisplay().getWidth();
		int solsavioScreenHeight = wmManager.getDefaultDisplay().getHeight();
		
		// The saved preference pair wins if both parts are non-empty; otherwise the last entry of
		// list is shown.
		LoginInfo loginInfo = getLastLoginInfo(context, list);
		if(solsavioScreenWidth > solsavioScreenHeight){
			mLoginDialog.setViewSize(new RelativeLayout.LayoutParams(solsavioScreenHeight, RelativeLayout.LayoutParams.WRAP_CONTENT));
		}else{
			mLoginDialog.setViewSize(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		}
		// With no saved pair and a null or empty list, loginInfo is a fresh LoginInfo and its
		// getters supply the text.
		mLoginDialog.setAccountText(loginInfo.getU());
		mLoginDialog.setPasswordText(loginInfo.getP());
		mLoginDialog.setIsInput(isInput);
		// setList is static on GrLoginDialog, so the list is held at class level rather than by
		// this dialog object.
		GrLoginDialog.setList(list);

		if (Util.getIntFromMetaData(context, "SOLSAVIO_VERSION_TAG") == 1) {
            Util.setVirtualKeyHide(mLoginDialog);
        }
		return mLoginDialog;
	}

	/**
	 * 获取GrLoginControl类的实例对象
	 */
	public static GrLoginControl getInstance() {
		// The first call constructs the instance, which fetches the SystemService singleton and a
		// new LoginService.
		if (mLoginControl == null) {
			mLoginControl = new GrLoginControl();
		}
		return mLoginControl;
	}

	/**
	 * 获取上次登陆的数据的
	 * 
	 * @param list 所有登陆信息
	 */
	public static LoginInfo getLastLoginInfo(Context context, List<LoginInfo> list) {
		// Returned as is when neither source has data: a blank LoginInfo.
		LoginInfo info = new LoginInfo();
		String oldAccount = ImageUtils.getStringKeyForValue(context, "solsavio_account");
		// The stored password is the MD5 value written after a successful login, not the typed
		// text.
		String oldPassword = ImageUtils.getStringKeyForValue(context, "solsavio_password");
		if (TextUtils.isEmpty(oldAccount) || TextUtils.isEmpty(oldPassword)) {
			if (list != null && list.size() > 0) {
				// The last element is taken as the most recent entry, and that same object from
				// the list is returned.
				info = list.get(list.size() - 1);
				Log.d(TAG, "u:" + info.getU() + ", ");
			}
		} else {
			info.setU(oldAccount);
			info.setP(oldPassword);
		}
		return info;
	}

	public static GrForgetPwdDialog getmForgetPasswordDialog(Context context) {
		if (null == mForgetPasswordDialog) {
			// This path dismisses any login dialog too, since createForgetPasswordDialog clears
			// both.
			createForgetPasswordDialog(context);
		}
		return mForgetPasswordDialog;
	}

	public static Handler getmHandler() {
		return mHandler;
	}

	public static GrLoginDialog getmLoginDialog(Context context) {
		if (null == mLoginDialog) {
			// A missing dialog is created with empty account and password and isInput true.
			createLoginDialog(context, "", "", true);
		}
		return mLoginDialog;
	}

	/**
	 * 初始化接口所需要的参数
	 * 
	 * @throws Exception
	 */
	private void init(Context context) throws Exception {
		// The key fetch runs only while UDID or privateKey is still null; once both are set, init
		// does nothing.
		if (ApplicationContext.shareContext().UDID == null || ApplicationContext.shareContext().privateKey == null) {
			TelephonyManager telephonyManager	= (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Fetched from the server for gAppId before the UDID is built; if this throws, UDID
			// stays null and the exception reaches the caller, so the next call tries again.
			String solsavioPrivatekey = mSystemService.getPrivateKey(GrBaseInfo.gAppId);
			ApplicationContext.shareContext().constructPrivateKey(solsavioPrivatekey);
			// The UDID is the ANDROID_ID value, a hyphen, then TelephonyManager.getDeviceId().
			ApplicationContext.shareContext().UDID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + "-"
					+ telephonyManager.getDeviceId();
		}
	}

	public static void setmHandler(Handler handler) {
		mHandler = handler;
	}
	
	public static void setOnLoginSendListener(GrListeners.OnLoginSendListener listener) {
		mOnLoginSendListener = listener;
	}
	
	/**
	 * 获取论坛地址
	 * 
	 * @param account 帐号
	 * @return BBSUrl对象
	 */
	public BBSUrl getBBSAdress(String account) {
		BBSUrl model = null;
		try {
			// A thrown exception is logged and null is returned.
			model = mSystemService.getBBSUrl(account);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "getBBSAdress exception:" + e.toString());
		}
		return model;
	}

	/**
	 * 设置开始自动登陆
	 * 
	 * @param account
	 * @param password
	 * @return int 返回自动登陆的失败类型
	 */
	public int startAutoLogin(Context context, String account, String password, boolean isInput) {
		// Synchronous twin of LoginThread. It ends with 0 for success, -5 when the error is -5,
		// and -100 otherwise, including a null model.
		int status	= -100;
		LoginReturn model = null;
		try {
			init(context);
			// Any throw from init or login leaves model null.
			model = mLoginService.login(account, password, isInput ? EncryptType.no : EncryptType.md5, GrBaseInfo.gAppId, CommonFunctionUtils.getAgentId(context), CommonFunctionUtils.getSiteId(context));
		} catch (Exception e) {
			Log.d(TAG, "LoginThread exception:" + e.toString());
			e.printStackTrace();
		}
		
		Log.d("activity", "status:" + model);
		
		if (model == null) {
			status	= -100;
		} else {
			// Session, account and MD5 password are stored before the listener fires and the float
			// view starts.
			if (model.getRet() == 1) {
				status	= -95;
				GrBaseInfo.gSessionObj = model;
				ImageUtils.setSharePreferences(context, "solsavio_account", account);
				ImageUtils.setSharePreferences(context, "solsavio_password", MD5.getPasswordMD5(password));
				if(mOnLoginSendListener != null) {
					mOnLoginSendListener.onLoginSendListenr();
				}
				// The context is cast to Activity here as well.
				startFloatViewService((Activity) context);
			} else if (model.getError() == -5) {
				status = -97;
			} else if (model.getRet() == -2) {
				status = -96;
			} else {
                status = -99;
            }

			// Second mapping pass: -95 becomes 0 and -97 becomes -5, while -96 and -99 both become
			// -100.
			if (status == -95) {
				status = 0;
			} else if (status == -97) {
				status = -5;
			} else {
                status = -100;
            }

		}
		return status;
	}

	public CommenHttpResult startChangePassword(Context context, String account, String pass, String newpass) {
		CommenHttpResult model = null;
		try {
			// Sends the account stored under solsavio_account and the current session id; with no
			// session or any failure, null is returned.
			model = mLoginService.changePassword(ImageUtils.getStringKeyForValue(context, "solsavio_account"), pass, newpass, GrBaseInfo.gAppId, GrBaseInfo.gSessionObj.getSessionid());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	public void startChangePasswordThread(final Context ctx, final String account, final String pass, final String newpass) {
		// Runs on the shared pool and reports through
		// SolsaVioCallBackListener.mChangePasswordListener instead of returning a value.
		SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			public void run() {
				int ret;
				try {
					init(ctx);
					// A null gSessionObj or null model throws here and lands in the catch as -99.
					CommenHttpResult model = mLoginService.changePassword(ImageUtils.getStringKeyForValue(ctx, "solsavio_account"), pass, newpass, GrBaseInfo.gAppId, GrBaseInfo.gSessionObj.getSessionid());
					if (model.getRet() == 1) {
						ret = model.getRet();
					} else {
						ret = model.getError();
					}
				} catch (Exception e) {
					ret	= -99;
					e.printStackTrace();
				}

				// Only ret 1 maps to -83; -1, -99 and any other error code all map to -84.
				if (ret == -1) {
					ret = -84;
				} else if (ret == -99) {
					ret = -84;
				} else if (ret == 1) {
					ret = -83;
				} else {
					ret = -84;
				}

				if (SolsaVioCallBackListener.mChangePasswordListener != null) {
					SolsaVioCallBackListener.mChangePasswordListener.callback(ret);
				}
			}
		});
	}

	/**
	 * 找回密码
	 * 
	 * @param tel 手机
	 * @param vc 验证码
	 * @return CommenHttpResult 结果对象
	 */
	public CommenHttpResult startFindPassword(Context context, String tel, String vc) {
		CommenHttpResult model = null;
		try {
			// Needs gSessionObj, which startFindPasswordCode sets; without it the call throws and
			// null is returned.
			model = mLoginService.findPassword(tel, vc, GrBaseInfo.gAppId, GrBaseInfo.gSessionObj.getSessionid());
		} catch (Exception e) {
			Log.i(TAG, "bindPhoneCode exception:" + e.toString());
			e.printStackTrace();
		}
		return model;
	}

	/**
	 * 获取找回密码验证码
	 * 
	 * @param account 帐号
	 * @param tel 手机
	 * @return CommenHttpResult 结果对象
	 */
	public CommenHttpResult startFindPasswordCode(Context context, String account, String tel) {
		CommenHttpResult model = null;
		try {
			model = mLoginService.findPasswordCode(account, tel, GrBaseInfo.gAppId);
			
			// On ret 1 the returned session id is kept, creating a bare LoginReturn if nobody has
			// logged in, so the later code check and password recovery have a session.
			if(model.getRet() == 1) {
				if(null == GrBaseInfo.gSessionObj){
					LoginReturn login = new LoginReturn();
					login.setSessionid(model.getSessionid());
					GrBaseInfo.gSessionObj = login;
				}else{
					GrBaseInfo.gSessionObj.setSessionid(model.getSessionid());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "bindPhoneCode exception:" + e.toString());
			e.printStackTrace();
		}
		return model;
	}

	/**
	 * 绑定手机
	 * 
	 * @param phone 手机
	 * @return CommenHttpResult 结果对象
	 */
	public CommenHttpResult startGetBinding(Context context, String phone) {
		CommenHttpResult model = null;
		try {
			// Returns null when there is no session or the request throws.
			model = mLoginService.bindPhone(GrBaseInfo.gAppId, phone, GrBaseInfo.gSessionObj.getSessionid());
		} catch (Exception e) {
			Log.d(TAG, "bindPhoneCode exception:" + e.toString());
			e.printStackTrace();
		}
		return model;
	}

	/**
	 * 获取绑定手机验证码
	 * 
	 * @param phone 手机
	 * @return CommenHttpResult 结果对象
	 */
	public CommenHttpResult startGetBindingCode(Context context, String phone) {
		CommenHttpResult model = null;
		try {
			// Reads the account from the solsavio_account preference and needs the current session
			// id.
			model = mLoginService.bindPhoneCode(ImageUtils.getStringKeyForValue(context, "solsavio_account"), GrBaseInfo.gAppId, phone, GrBaseInfo.gSessionObj.getSessionid());
		} catch (Exception e) {
			Log.d(TAG, "bindPhoneCode exception:" + e.toString());
			e.printStackTrace();
		}
		return model;
	}

	public void startLoginThread(Context context, String account, String password, boolean isInput) {
		// Asynchronous; the outcome goes to mHandler or the login-process listener, never back to
		// the caller.
		LoginThread login = new LoginThread(context, account, password, isInput);
		login.start();
	}

	public void startLogoutThread(final Context ctx) {
		// A new thread rather than the pool. ret starts at -2, so any failure before logout
		// returns is reported as -82; only ret 1 becomes -81.
		Thread logoutThread = new Thread(new Runnable() {
			public void run() {
				int ret = -2;
				try {
					init(ctx);
					ret = mLoginService.logout(GrBaseInfo.gAppId);
				} catch (Exception e) {
					e.printStackTrace();
					Log.d(TAG, "startLogoutThread exception:" + e.toString());
				}

				Log.d("solsavio", "logout status : " + ret);
				if (ret == 1) {
					ret = -81;
				} else {
					ret = -82;
				}

				if (SolsaVioCallBackListener.mLogoutListener != null) {
					SolsaVioCallBackListener.mLogoutListener.callback(ret);
				}
			}
		});
		logoutThread.start();
	}

	/**
	 * 设置找回密码发起验证
	 * 
	 * @param account 帐号
	 * @param phone 手机
	 * @param code 验证码
	 * @return CommenHttpResult 结果对象
	 */
	public CommenHttpResult startPasswordCodeCheck(Context context, String account, String phone, String code) {
		CommenHttpResult model = null;
		try {
			// Without a session this returns a locally built result with ret -300 and skips the
			// server.
			if(null == GrBaseInfo.gSessionObj){
				model = new CommenHttpResult();
				model.setRet(-300);
			}else{
				model = mLoginService.findPasswordCodeCheck(account, phone, code, GrBaseInfo.gAppId, GrBaseInfo.gSessionObj.getSessionid());
			}
		} catch (Exception e) {
			Log.i(TAG, "bindPhoneCode exception:" + e.toString());
			e.printStackTrace();
		}
		return model;
	}

	public RegisterModel startRegister(Context context, String account, String password) {
		int status = -99;
		RegisterModel model = null;
		try {
			init(context);
			// Fixed server_id 1 plus app, agent, site and corps ids. status is only logged; the
			// caller gets the model, null if anything threw.
			HashMap<String, String> parm	= new HashMap<String, String>();
			parm.put("server_id", "1");
			parm.put("appid", GrBaseInfo.gAppId);
			parm.put("agent_id", CommonFunctionUtils.getAgentId(context));
			parm.put("placeid", CommonFunctionUtils.getSiteId(context));
			parm.put("corps_id", CommonFunctionUtils.getCorpsId(context));
			model = mLoginService.register(account, password, parm, CommonFunctionUtils.getVersion(context), CommonFunctionUtils.getAgentId(context), CommonFunctionUtils.getSiteId(context));
			status = (model.getRet() == 1) ? 1 : model.getError();
		} catch (Exception e) {
			Log.i(TAG, "注册 exception:" + e.toString());
		}
		Log.i(TAG, "注册status:" + status);
		return model;
	
	}

	public RegisterModel startphoneregister(Context context, String account, String password, String vc, String phone) {
		int status = -99;
		RegisterModel model = null;
		try {
			// On ret 1 the account argument, not the phone, is saved as solsavio_account; the
			// password is not stored.
			model = mLoginService.registerByPhone(GrBaseInfo.gAppId, phone, password, vc);
			status = (model.getRet() == 1) ? 1 : model.getError();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(status == 1) {
			ImageUtils.setSharePreferences(context, "solsavio_account", account);
		}
		return model;
	}

	public FastRegResult getRandomAccount(Context context) {
		FastRegResult info = null;
		try {
			init(context);
			// Same fixed server_id 1 and ids as registration but without corps_id; any exception
			// yields null.
			HashMap<String, String> param	= new HashMap<String, String>();
			param.put("server_id", "1");
			param.put("appid", GrBaseInfo.gAppId);
			param.put("agent_id", CommonFunctionUtils.getAgentId(context));
			param.put("placeid", CommonFunctionUtils.getSiteId(context));

			info = mSystemService.getRandomAccount(param);

		} catch (Exception e) {
			info	= null;
			e.printStackTrace();
		}

		return info;
	}

	/**
	 * 获取注册验证码
	 * 
	 * @param phone 手机号码
	 * @return CommenHttpResult model
	 */
	public CommenHttpResult getregistervericationcode(Context context, String phone) {
		CommenHttpResult model = null;
		try {
			// Needs no session; null when the request throws.
			model = mLoginService.getRegisterVerificationCode(GrBaseInfo.gAppId, phone);
		} catch (Exception e) {
			Log.d(TAG, "getregistervericationcode exception:" + e.toString());
			e.printStackTrace();
		}
		Log.d("gaoreregister", "getregistervericationcode:" + model);
		return model;
	}

	/**
	 * 开始线程上传硬件信息
	 */
	public void uploadInfo(final Context context) {
		SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			public void run() {

				// Device details are gathered on a pool thread before the upload.
				String imei = PhoneBaseInfoHelper.getIMEI(context);
				String netType = PhoneBaseInfoHelper.getNetWorkType(context);
				String cpuHz = PhoneBaseInfoHelper.getMaxCpuFreq();
				String cpuCore = String.valueOf(PhoneBaseInfoHelper.getNumCores());
				String totalMemory = PhoneBaseInfoHelper.getTotalMemory(context);
				// The address string is sent in the integer form from ip2int.
				String ipAdress = String.valueOf(CommonFunctionUtils.ip2int(CommonFunctionUtils.getStringIPAdress(context)));
				// Takes the second element of the array getSysVersion returns.
				String androidVersion = PhoneBaseInfoHelper.getSysVersion(context)[1];
				String agentId = CommonFunctionUtils.getAgentId(context);

				int uploadStatus = 0;// 上传不成功返回0
				HashMap<String, String> baseInfo = new HashMap<String, String>();
				baseInfo.put("imei", imei);
				baseInfo.put("networkType", netType);
				baseInfo.put("cpuHz", cpuHz);
				baseInfo.put("cpuCores", cpuCore);
				baseInfo.put("totalMemory", totalMemory);
				baseInfo.put("ipAdress", ipAdress);
				baseInfo.put("androidVersion", androidVersion);
				baseInfo.put("agent_id", agentId);

				try {
					init(context);
					// Without a session this throws and uploadStatus stays 0.
					uploadStatus = mSystemService.uploadBaseInfo(baseInfo, GrBaseInfo.gSessionObj.getSessionid());
				} catch (Exception e) {
					Log.d(TAG, "uploadInfo exception:" + e.toString());
				}

				Log.d(TAG, "uploadStatus: " + uploadStatus);
				// solsavio_is_upload is set false only when the upload returns 1; any other
				// status, including 0 after a failure, sets it true.
				if(uploadStatus == 1) {
					ImageUtils.setSharePreferences(context, "solsavio_is_upload", false);
				} else {
					ImageUtils.setSharePreferences(context, "solsavio_is_upload", true);
				}
			}
		});
	}

	private void startFloatViewService(final Activity context) {
		// Posted to the UI thread because login can run on a worker thread.
		context.runOnUiThread (new Runnable(){
			public void run(){
				GrFloatView.getInstance().startFloatView(context);
			}
		});
	}
	
	/**
	 * Inner class, so it uses the outer instance's init and the shared static services. A Thread
	 * starts only once, so each login needs a new object.
	 */
	public class LoginThread extends Thread {
		private String	mAccount;
		private String	mPassword;
		private Context	mContext;
		private boolean isInput = false;

		public LoginThread(Context context, String account, String password, boolean isInput) {
			mAccount	= account;
			mPassword	= password;
			this.isInput = isInput;
			mContext = context;
		}

		public void run() {
			int status	= -99;
			LoginReturn model	= null;
			Message message	= new Message();
			try {
				init(mContext);
				model = mLoginService.login(mAccount, mPassword, isInput ? EncryptType.no : EncryptType.md5, GrBaseInfo.gAppId, CommonFunctionUtils.getAgentId(mContext), CommonFunctionUtils.getSiteId(mContext));
			} catch (Exception e) {
				Log.d(TAG, "LoginThread exception:" + e.toString());
				e.printStackTrace();
			}
			
			Log.i("solsavio", "status:" + model);
			
			if (model == null) {
				status	= -99;
			} else {
				// The model rides in obj only when the server answered.
				message.obj	= model;
				if (model.getRet() == 1) {
					status	= -95;
					GrBaseInfo.gSessionObj = model;
					ImageUtils.setSharePreferences(mContext, "solsavio_account", mAccount);
					ImageUtils.setSharePreferences(mContext, "solsavio_password", MD5.getPasswordMD5(mPassword));
					// solsavio_login is set true only under SOLSAVIO_VERSION_TAG 1, while every
					// server-side failure sets it false.
					if (Util.getIntFromMetaData(mContext, "SOLSAVIO_VERSION_TAG") == 1) {
		                ImageUtils.setSharePreferences(mContext, "solsavio_login", true);
					}
					
					if(mOnLoginSendListener != null) {
						mOnLoginSendListener.onLoginSendListenr();
					}
					startFloatViewService((Activity) mContext);
				} else if (model.getError() == -5) {
					status	= -97;
					ImageUtils.setSharePreferences(mContext, "solsavio_login", false);
				} else if (model.getError() == -2) {
					status	= -96;
					ImageUtils.setSharePreferences(mContext, "solsavio_login", false);
				} else {
                    status = -98;
                    ImageUtils.setSharePreferences(mContext, "solsavio_login", false);
                }

			}
			
			// the handler gets the raw status, the login listener the mapped result code
			int result;
			// Trace: -95 gives 0, -99 (no model) gives -3, -97 gives -5, and -96 or -98 give -100.
			if (status == -95) {
				result = 0;
			} else if (status == -99) {
				result = -3;
			} else if (status == -97) {
				result = -5;
			} else {
                result = -100;
            }
			
			message.what	= status;
			// Only one receiver is told: the handler if set, else the listener. With neither set,
			// the result is dropped.
			if(mHandler != null){
				mHandler.sendMessage(message);
			}else if(SolsaVioCallBackListener.mOnLoginProcessListener != null){
				SolsaVioCallBackListener.mOnLoginProcessListener.sendEmptyMessage(result);
			}
		}
	}
}
