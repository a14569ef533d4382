/*
 * Runs the account flows of a game login layer through a lazily created singleton that wraps one
 * LoginService: login, auto-login, logout, registration, password recovery, phone binding,
 * password change and device-info upload. Each request path first calls init, which fills the
 * shared ApplicationContext private key and UDID once. A successful login stores the returned
 * session in GrBaseInfo.gSessionObj, and the later calls read their session id from it. The
 * synchronous methods return results directly, while the threaded ones report through mHandler or
 * the static listeners in SolsaVioCallBackListener. A single static login dialog is also built
 * here, sized to the screen, and dismissed here.
 */
package com.solsavio.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.base.NetReturnCode;
import com.solsavio.gamesdk.base.PhoneBaseInfoHelper;
import com.solsavio.gamesdk.dialog.GrLoginDialog;
import com.solsavio.gamesdk.floatView.GrFloatView;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.context.ApplicationContext;
import com.solsavio.gamesdk.net.model.BBSUrl;
import com.solsavio.gamesdk.net.model.CommenHttpResult;
import com.solsavio.gamesdk.net.model.EncryptType;
import com.solsavio.gamesdk.net.model.FastRegResult;
import com.solsavio.gamesdk.net.model.KfAddress;
import com.solsavio.gamesdk.net.model.LoginInfo;
import com.solsavio.gamesdk.net.model.LoginReturn;
import com.solsavio.gamesdk.net.model.RegisterModel;
import com.solsavio.gamesdk.net.service.LoginService;
import com.solsavio.gamesdk.net.service.SystemService;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.net.utilss.MD5;
import com.solsavio.gamesdk.statistics.util.Util;
import com.solsavio.gamesdk.utils.SolsaVioThreadManager;
import com.solsavio.gamesdk.utils.ImageUtils;

import java.util.HashMap;
import java.util.List;

public class GrLoginControl {
    private static final String TAG = "GrLoginControl";
    /**
     * Created on the first getInstance call.
     */
    private static GrLoginControl mLoginControl = null;
    /**
     * Static, but assigned in the private constructor, so it stays null until getInstance has run
     * at least once.
     */
    private static LoginService mLoginService = null;
    /**
     * The one dialog that both createLoginDialog overloads replace and clearAllDialog dismisses.
     */
    private static GrLoginDialog mLoginDialog = null;
    /**
     * When set, LoginThread posts its Message here. When it is null, the result goes to the
     * login-process listener instead.
     */
    private static Handler mHandler;
    /**
     * Lazily builds a dialog with an empty account and password and isInput true. The context must
     * be an Activity, because createLoginDialog casts it.
     */
    public static GrLoginDialog getmLoginDialog(Context context){
        if (mLoginDialog == null) {
            createLoginDialog(context, "", "", true);
        }
        return mLoginDialog;
    }
    
    /**
     * Building the instance also creates the static mLoginService that every request method uses.
     */
    public static GrLoginControl getInstance(){
        if (mLoginControl == null) {
            mLoginControl = new GrLoginControl();
        }
        
        return mLoginControl;
    }
    
    private GrLoginControl() {
        mLoginService = new LoginService();
    }
    
    public static Handler getmHandler() {
        return mHandler;
    }

    public static void setmHandler(Handler mHandler) {
        GrLoginControl.mHandler = mHandler;
    }
    
    /**
     * Starts a new thread for each call, and the outcome arrives later through mHandler or the
     * listener, not as a return value. isInput true sends the password with EncryptType.no, and
     * false sends it with EncryptType.md5.
     */
    public void startLoginThread(Context context, final String mAccount, final String mPassword, boolean isInput){
        final LoginThread mLoginThread = new LoginThread(context, mAccount, mPassword,isInput);
        mLoginThread.start();
    }

    /**
     * Inner (non-static) class, so run can use the outer instance's init, setH5AutoLoginStatus and
     * startFloatViewService. One instance is created per login attempt.
     */
    public class LoginThread extends Thread {
        private String mAccount = null;
        private String mPassword = null;
        private boolean isInput;
        private Context mContext;

        public LoginThread(Context context,
                final String mAccount, final String mPassword, boolean isInput) {
            this.mAccount = mAccount;
            this.mPassword = mPassword;
            this.isInput = isInput;
            this.mContext = context;
        }

        @Override
        public void run() {
            LoginReturn resultStr = null;
            // Created before the request so that a LoginReturn can ride along as msg.obj. On a
            // network failure obj stays null.
            Message msg = new Message();
            try {
                // An exception from init or from login leaves resultStr null, which is then
                // reported as NET_RETURN_NET_ERROR.
                init(mContext);
                resultStr = mLoginService.login(mAccount, mPassword,
                        (isInput ? EncryptType.no : EncryptType.md5),
                        GrBaseInfo.gAppId, CommonFunctionUtils.getAgentId(mContext),CommonFunctionUtils.getSiteId(mContext));
            } catch (Exception e) {
                Log.i(TAG, "LoginThread exception:" + e.toString());
                e.printStackTrace();
            }

            int what;
            if (null == resultStr) {
                what = NetReturnCode.NET_RETURN_NET_ERROR;
            } else {
                msg.obj = resultStr;
                // ret 1 is success. Otherwise error -5 and error -2 get their own message codes,
                // and every other result becomes NET_RETURN_SERVER_MSG.
                if (resultStr.getRet() == 1) {
                    what = NetReturnCode.LOGIN_SUCCESS;

                    // This session is what the binding, password-change and upload calls later
                    // read their session id from.
                    GrBaseInfo.gSessionObj = resultStr;

                    // 将登录成功后的账号和密码（MD5）保存到本地
                    ImageUtils.setSharePreferences(mContext, "solsavio_account", mAccount);
                    // Saved through MD5.getPasswordMD5. getLastLoginInfo reads these two keys back
                    // to prefill the dialog.
                    ImageUtils.setSharePreferences(mContext, "solsavio_password",
                            MD5.getPasswordMD5(mPassword));
                   
                    // Writes only when the SOLSAVIO_VERSION_TAG meta-data equals 1.
                    setH5AutoLoginStatus(mContext, true);
                    
                    try {
                    	// Looks up a KfAddress for the SOLSAVIO_GAME_ID meta-data, the app name
                    	// and the current account. This lookup only changes the cached
                    	// preferences, never the login outcome.
                    	KfAddress kfaddress=SystemService.getInstance().getKfAddress(Util.getIntFromMetaData(mContext, "SOLSAVIO_GAME_ID")+"",
                    			ImageUtils.getApplicationName(mContext),GrPlatform.sharedInstance().grGetAccount(mContext), 
                    			"", "", "");
                    	// Only ret 1 overwrites the cached values. Any other ret leaves the
                    	// earlier values in place.
                    	if (kfaddress.getRet() == 1) {
                    		ImageUtils.setSharePreferences(mContext, "solsavio_kfaddress_phonenum", kfaddress.getPhonenum());
                    		ImageUtils.setSharePreferences(mContext, "solsavio_kfaddress_url", kfaddress.getContact_url());
                    		ImageUtils.setSharePreferences(mContext, "solsavio_kfqqaddress_url", kfaddress.getQq_url());
                    		ImageUtils.setSharePreferences(mContext, "solsavio_kfaddress_state", kfaddress.getState());
						}
					} catch (Exception e) {
						// Any exception, including a null kfaddress, resets the three strings to
						// empty and the state to 1.
						ImageUtils.setSharePreferences(mContext, "solsavio_kfaddress_phonenum", "");
                		ImageUtils.setSharePreferences(mContext, "solsavio_kfaddress_url", "");
                		ImageUtils.setSharePreferences(mContext, "solsavio_kfqqaddress_url", "");
                		ImageUtils.setSharePreferences(mContext, "solsavio_kfaddress_state", 1);
					}
                    
                    // The cast requires mContext to be an Activity, or a ClassCastException
                    // escapes run before any message is sent.
                    startFloatViewService((Activity) mContext);
                } else if (resultStr.getError() == -5) {
                    what = NetReturnCode.LOGIN_ERROR_PARAM;
                    
                    setH5AutoLoginStatus(mContext, false);
                    
                } else if (resultStr.getError() == -2) {
                    what = NetReturnCode.LOGIN_ERROR_FORMAT;
                    
                    setH5AutoLoginStatus(mContext, false);
                } else {
                    what = NetReturnCode.NET_RETURN_SERVER_MSG;
                    
                    setH5AutoLoginStatus(mContext, false);
                }
            }
            // Maps message codes to listener codes: success gives 0, network error -3 and param
            // error -5. Everything else, format errors and server messages included, gives -100.
            int callBack = 0;
            if (what == NetReturnCode.LOGIN_SUCCESS) {
            	callBack = 0;
			}else if (what == NetReturnCode.NET_RETURN_NET_ERROR) {
				callBack = -3;
			}else if (what == NetReturnCode.LOGIN_ERROR_PARAM) {
				callBack = -5;
			}else{
				callBack = -100;
			}        
            msg.what = what;
            // The Handler takes priority. The listener only gets sendEmptyMessage(callBack) when
            // no Handler is set.
            if(mHandler != null)
            	mHandler.sendMessage(msg);
            else{
            	if(SolsaVioCallBackListener.mOnLoginProcessListener != null )
            		SolsaVioCallBackListener.mOnLoginProcessListener.sendEmptyMessage(callBack);
            }
        }
    }
    
    /**
     * 
     * @return 将上次登录的账号值和密码值封装到一个Item中且返回
     */
    public static LoginInfo getLastLoginInfo(Context context, List<LoginInfo> list) {

        // Preferences win over the history list, but only when both the account and the password
        // are non-empty. Otherwise the last list entry is returned as is. With neither, an empty
        // LoginInfo comes back, which is why callers test getU for emptiness.
        LoginInfo item = new LoginInfo();
        final String mAccount = ImageUtils.getStringKeyForValue(
                context, "solsavio_account");
        final String mPassword = ImageUtils.getStringKeyForValue(
                context, "solsavio_password");

        // 如果本地有保存上次登录的账号和密码
        if ((!TextUtils.isEmpty(mAccount)) && (!TextUtils.isEmpty(mPassword))) {
            item.setU(mAccount);
            item.setP(mPassword);
        } else if (list != null && list.size() > 0) {
            // 将历史记录里面最后一条封装到Item中去
            item = list.get(list.size() - 1);
            Log.i(TAG, "u:" + item.getU() + ", ");
        }

        return item;
    }
    /**
     * 创建一个登录框
     * */
    public static GrLoginDialog createLoginDialog(Context context,
            List<LoginInfo> list, boolean isInput) {
        // Overwrites the static reference; any earlier dialog is not dismissed here.
        mLoginDialog = new GrLoginDialog(context);
        // 获取屏幕大小
        WindowManager wm = ((Activity) context).getWindowManager();
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        LoginInfo ret = getLastLoginInfo(context, list);
		// In landscape the dialog is made as wide as the screen height: a 1920x1080 display gives
		// a 1080-pixel-wide dialog. In portrait it fills the width.
		if (width > height) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(height,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			mLoginDialog.setViewSize(params);
		}else{
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			mLoginDialog.setViewSize(params);
		}
        // 设置上次登录的帐户和密码（本地保存的，或历史记录里最后一条）
        if (!TextUtils.isEmpty(ret.getU())) {
            // The password is set only together with a non-empty account, and it may be the stored
            // MD5 value rather than plain text.
            mLoginDialog.setAccountText(ret.getU());
            mLoginDialog.setPasswordText(ret.getP());
        }
        mLoginDialog.setIsInput(isInput);
        // Passed to the dialog as given, even when it is null.
        mLoginDialog.setList(list);

        return mLoginDialog;
    }
    
    public static GrLoginDialog createLoginDialog(Context context,
            String mAccount, String mPassword, boolean isInput) {
        // Uses the same sizing as the list overload, but fills the account and password directly,
        // even when they are empty, and sets no history list.
        mLoginDialog = new GrLoginDialog(context);
        // 获取屏幕大小
        WindowManager wm = ((Activity) context).getWindowManager();
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        if (width > height) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(height,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			mLoginDialog.setViewSize(params);
		}else {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			mLoginDialog.setViewSize(params);
		}
        mLoginDialog.setAccountText(mAccount);
        mLoginDialog.setPasswordText(mPassword);
        mLoginDialog.setIsInput(isInput);

        return mLoginDialog;
    }
 // H5版本时保存自动登录状态
    private void setH5AutoLoginStatus(Context context, boolean success) {
        // Outside the tag-1 build nothing is stored, so the solsavio_login preference keeps
        // whatever it held before.
        if (Util.getIntFromMetaData(context, "SOLSAVIO_VERSION_TAG") == 1) {
            ImageUtils.setSharePreferences(context, "solsavio_login", success);
        }
    }
    /**
     * 启动悬浮窗服务
     */
    private void startFloatViewService(final Activity context) {
        // Posted to the Activity's UI thread, because the callers include LoginThread, which runs
        // on a background thread.
        context
                .runOnUiThread(new Runnable() {

                    public void run() {
                        GrFloatView.getInstance()
                                .startFloatView(context);
                    }
                });
    }
    
    /**
     * Blocking counterpart of LoginThread that runs the request on the caller's thread. It returns
     * 0 on success, -5 for error -5 and -100 otherwise. Unlike LoginThread, it neither looks up
     * KfAddress nor writes the H5 status.
     */
    public int startAutoLogin(Context context,final String account, final String password, boolean isInput) {
        LoginReturn resultStr = null;
        try {
            init(context);
            resultStr = mLoginService.login(account, password,
                    (isInput ? EncryptType.no : EncryptType.md5),
                    GrBaseInfo.gAppId, CommonFunctionUtils.getAgentId(context),CommonFunctionUtils.getSiteId(context));
        } catch (Exception e) {
            Log.i(TAG, "LoginThread exception:" + e.toString());
            e.printStackTrace();
        }

        // Internal codes -95 to -99 only choose among the three return values. For example, ret 0
        // with error -5 gives -97, which returns -5.
        int what = 0;
        if (null == resultStr) {
            what = -99;
        } else {
            if (resultStr.getRet() == 1) {
                what = -95;

                GrBaseInfo.gSessionObj = resultStr;

                // 将登录成功后的账号和密码（MD5）保存到本地
                ImageUtils.setSharePreferences(context, "solsavio_account", account);
                ImageUtils.setSharePreferences(context, "solsavio_password",
                        MD5.getPasswordMD5(password));
                // context must be an Activity for this cast.
                startFloatViewService((Activity) context);
            }  else if (resultStr.getError() == -5) {
                what = -97;
                
            } else if (resultStr.getRet() == -2) {
                what = -96;
                
            } else {
                what = -99;
                
            }
        }
        if (what == -95) {
        	return 0;
        }else if (what == -97) {
            return -5;
        }
        return -100;
    }
    
    /**修改绑定手机验证码获取请求方法**/
    public CommenHttpResult startGetBindingCode(Context context, String phonenum){
        // Needs a session. If gSessionObj is null, the NullPointerException is caught and null is
        // returned, just as for any failed request. The account comes from the saved preference,
        // not from a parameter.
        CommenHttpResult obj = null;
        
        try {
            obj = mLoginService.bindPhoneCode(ImageUtils.getStringKeyForValue(context, "solsavio_account"), GrBaseInfo.gAppId, phonenum, GrBaseInfo.gSessionObj.getSessionid());
        } catch (Exception e) {
            Log.i(TAG, "bindPhoneCode exception:" + e.toString());
            e.printStackTrace();
        }
        
        return obj;
    }
    /**找回密码验证码获取请求方法**/
    public CommenHttpResult startFindPasswordCode(Context context, String uname, String phonenum){
        CommenHttpResult obj = null;
        
        try {
        	// On ret 1 the returned session id is kept so that startPasswordCodeCheck and
        	// startFindPassword can use it. When no login has happened yet, a bare LoginReturn is
        	// created to hold it.
        	obj = mLoginService.findPasswordCode(uname, phonenum, GrBaseInfo.gAppId);
            // A null obj throws here, is caught, and null is returned.
            if (obj.getRet() == 1) {
                if (GrBaseInfo.gSessionObj == null) {
                    LoginReturn lr = new LoginReturn();
                    lr.setSessionid(obj.getSessionid());
                    GrBaseInfo.gSessionObj = lr;
                } else {
                    GrBaseInfo.gSessionObj.setSessionid(obj.getSessionid());
                }
            } 
        } catch (Exception e) {
        	e.printStackTrace();
            Log.i(TAG, "startFindPasswordCode exception:" + e.toString());
            e.printStackTrace();
        }
        
        return obj;
    }
    /**找回密码验证码检验方法**/
    public CommenHttpResult startPasswordCodeCheck(Context context, String uname,String phonenum, String code){
        CommenHttpResult obj = null;
        
        try {
        	// Without a session, a local result with ret -300 is returned and no request is made.
        	if (GrBaseInfo.gSessionObj == null) {
        		obj = new CommenHttpResult();
				obj.setRet(-300);
				obj.setMsg("请先获取验证码");
			}else {
			obj = mLoginService.findPasswordCodeCheck(uname, phonenum, code, GrBaseInfo.gAppId, GrBaseInfo.gSessionObj.getSessionid());
			}
        } catch (Exception e) {
            Log.i(TAG, "startPasswordCodeCheck exception:" + e.toString());
            e.printStackTrace();
        }
        // obj is null only when the request threw.
        if (obj != null) {
            Log.i("activity", "startPasswordCodeCheck:"+obj.getRet());
        }
        return obj;
    }
    
    /**设置新密码**/
    public CommenHttpResult startFindPassword(Context context, String uname,String newpwd){
        CommenHttpResult obj = null;
        
        try {
            // Last recovery step, after startFindPasswordCode and startPasswordCodeCheck.
            // gSessionObj must hold the session id by now, or the caught exception makes this
            // return null.
            obj = mLoginService.findPassword(uname, newpwd, GrBaseInfo.gAppId, GrBaseInfo.gSessionObj.getSessionid());
        } catch (Exception e) {
            Log.i(TAG, "startFindPassword exception:" + e.toString());
            e.printStackTrace();
        }
        
        return obj;
    }
    /**上传游戏基本信息**/
    public int startUploadInfo(String uname,String serverId){
        // Stays -1 when the request throws; otherwise the service's status is returned as is.
        int obj = -1;
        try {
            obj = mLoginService.uploadGameInfo(uname,GrBaseInfo.gAppId,serverId);
        } catch (Exception e) {
            Log.i(TAG, "bindPhoneCode exception:" + e.toString());
            e.printStackTrace();
        }
        
        return obj;
    }
    /**修改绑定手机请求方法**/
    public CommenHttpResult startGetBinding(Context context, String code){
        CommenHttpResult obj = null;
        
        try {            
            // No phone number is passed here; only bindPhoneCode, in startGetBindingCode, received
            // it.
            obj = mLoginService.bindPhone(GrBaseInfo.gAppId,code,GrBaseInfo.gSessionObj.getSessionid());
        } catch (Exception e) {
            Log.i(TAG, "bindPhoneCode exception:" + e.toString());
            e.printStackTrace();
        }
        
        return obj;
    }

    public void startLogoutThread(final Context context) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Stays -2 on an exception. Only status 1 counts as success.
                int logoutReturnStatus = -2;
                try {
                    init(context);
                    logoutReturnStatus = mLoginService.logout(GrBaseInfo.gAppId);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(TAG, "startLogoutThread exception:" + e.toString());
                }
                int what;
                if (logoutReturnStatus == 1) {
                    what = -81;
                    // Clearing the saved account makes getLastLoginInfo fall back to the history
                    // list. The saved password key is left as it was.
                    GrBaseInfo.gSessionObj = null;
                    ImageUtils.setSharePreferences(context, "solsavio_account", "");
                } else {
                    what = -82;
                }

                // Reports -81 for success and -82 for any other status. Nothing is reported when
                // no listener is registered.
                if (SolsaVioCallBackListener.mLogoutListener != null) {
                    SolsaVioCallBackListener.mLogoutListener.callback(what);
                }
            }
        }).start();
    }

    public void startChangePasswordThread(
            final Context context,final String username, final String password, final String newPassword) {
    	// Runs on the shared thread pool rather than on a new thread.
    	SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {

			@Override
			public void run() {
				// -99 marks a thrown request, including a missing session. ret 1 is kept as 1, and
				// any other result carries its error code.
				int modifyStatus = -99;
				try {
					init(context);
					CommenHttpResult obj = mLoginService.changePassword(
							ImageUtils.getStringKeyForValue(context,"solsavio_account"), password, newPassword,
							GrBaseInfo.gAppId,GrBaseInfo.gSessionObj.getSessionid());
					if (obj.getRet() == 1) {
						modifyStatus = obj.getRet();
					} else {
						modifyStatus = obj.getError();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Only status 1 maps to -83. Every other value, whether -1, -99 or any error code,
				// gives -84.
				int what = -84;
				if (modifyStatus == -1) {
					what = -84;
				} else if (modifyStatus == -99) {
					what = -84;
				} else if (modifyStatus == 1) {
					what = -83;
				} else {
					what = -84;
				}

				if (SolsaVioCallBackListener.mChangePasswordListener != null) {
					SolsaVioCallBackListener.mChangePasswordListener
							.callback(what);
				}
			}
		});
    }
    //修改密码
    public CommenHttpResult startChangePassword(
            final Context context,final String username, final String password, final String newPassword) {
			// Synchronous version that skips init. It returns null when the request throws or
			// gSessionObj is null.
			CommenHttpResult obj = null;
			try {
				obj = mLoginService.changePassword(
						ImageUtils.getStringKeyForValue(context,"solsavio_account"), password, newPassword,
						GrBaseInfo.gAppId,GrBaseInfo.gSessionObj.getSessionid());
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return obj;
    }
    
    public RegisterModel startRegister(Context context,final String username,final String mPassWord) {
    	RegisterModel model = null;
    	 // Only ret 1 sets 1. An exception leaves -99 and may leave model null.
    	 int registerStatus = -99;
           
        try {
        	init(context);
        	HashMap<String, String> requestMap = new HashMap<String, String>();
    		// The request sends server id 1 with the app, agent, place and corps ids.
    		requestMap.put("server_id", "1");
    		requestMap.put("appid", GrBaseInfo.gAppId);
    		requestMap.put("agent_id",
    				CommonFunctionUtils.getAgentId(context));
    		requestMap.put("placeid",
    				CommonFunctionUtils.getSiteId(context));
    		requestMap.put("corps_id",
    				CommonFunctionUtils.getCorpsId(context));
        	    
           model = mLoginService.register(username, mPassWord, requestMap,CommonFunctionUtils.getVersion(context), CommonFunctionUtils.getAgentId(context),CommonFunctionUtils.getSiteId(context));
            if (model.getRet() == 1) {
                registerStatus = 1;
            } else {
                registerStatus =  model.getError();
            }
        } catch (Exception e) {
            Log.i(TAG, "注册 exception:" + e.toString());
        }

        // The model is returned in both cases; only a successful registration saves the account
        // name, and the password is not saved.
        if (registerStatus != 1) {
        	return model;
        }else{
        	// 保存登陆账号数据
        	ImageUtils.setSharePreferences(context, "solsavio_account", username);
        	return model;
        }
    }
    
    public FastRegResult getRandomAccount(Context context){
    	// Null when init or the request throws; otherwise whatever the service returned.
    	FastRegResult randomAccount = null;
		try {
			init(context);
			HashMap<String, String> requestMap = new HashMap<String, String>();
			requestMap.put("server_id", "1");
			requestMap.put("appid", GrBaseInfo.gAppId);
			requestMap.put("agent_id",
					CommonFunctionUtils.getAgentId(context));
			requestMap.put("placeid",
					CommonFunctionUtils.getSiteId(context));
			randomAccount = SystemService.getInstance().getRandomAccount(requestMap);
		} catch (Exception e) {
			randomAccount = null;
			e.printStackTrace();
		}
    	return randomAccount;
    }
    
    public void upLoadInfo(final Context context) {

        // Collects the device details on the pool thread, then uploads them with the current
        // session id.
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {

            public void run() {
                String imei = PhoneBaseInfoHelper.getIMEI(context);
                String networkType = PhoneBaseInfoHelper.getNetWorkType(context);
                String cpuHz = PhoneBaseInfoHelper.getMaxCpuFreq();
                String cpuCores = String.valueOf(PhoneBaseInfoHelper.getNumCores());
                String totalMemory = PhoneBaseInfoHelper.getTotalMemory(context); 
                // The IP address string is converted with ip2int and sent as decimal text.
                String ipAdress = String.valueOf(CommonFunctionUtils.ip2int(CommonFunctionUtils.getStringIPAdress(context)));
                // Index 1 of the array that getSysVersion returns.
                String androidVersion = PhoneBaseInfoHelper.getSysVersion(context)[1];
                String agent_id =  CommonFunctionUtils.getAgentId(context);
                
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("imei", imei);
                map.put("networkType", networkType);
                map.put("cpuHz", cpuHz);
                map.put("cpuCores", cpuCores);
                map.put("totalMemory", totalMemory);
                map.put("ipAdress", ipAdress);
                map.put("androidVersion", androidVersion);
                map.put("agent_id", agent_id);

                int uploadStatus = 0;
                try {
                	init(context);
                    uploadStatus = SystemService.getInstance().uploadBaseInfo(
                            map, GrBaseInfo.gSessionObj.getSessionid());
                } catch (Exception e) {
                    Log.i(TAG, "uploadInfo exception:" + e.toString());
                    
                }
                Log.i(TAG, "uploadStatus: "+uploadStatus);
                // Stores false on success and true otherwise, including when gSessionObj is null
                // and the exception is caught.
                if (uploadStatus == 1) {//上传成功
                    ImageUtils.setSharePreferences(context, "solsavio_is_upload", false);
                }else {
					ImageUtils.setSharePreferences(context, "solsavio_is_upload", true);
				}
            }
        });
    }
    
    /**
     * Does its work only while UDID or privateKey is unset on the shared ApplicationContext; once
     * both are set, every call returns at once. Any exception propagates to the caller's catch.
     */
    private void init(Context ctx) throws Exception {
        if ((ApplicationContext.shareContext().UDID != null)&&(ApplicationContext.shareContext().privateKey != null)) {
            return;
        }
      	TelephonyManager tm = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
      	
        //private key
        String pk = SystemService.getInstance().getPrivateKey(
                GrBaseInfo.gAppId);
        ApplicationContext.shareContext().constructPrivateKey(pk);
        
        //udid
        String udid = Settings.System.getString(
                ctx.getContentResolver(), Settings.Secure.ANDROID_ID)
                + "-" + tm.getDeviceId();
        // Joins the ANDROID_ID setting and the telephony device id with a hyphen. A null part
        // appears as the text "null", because Java string concatenation renders null that way.
        ApplicationContext.shareContext().UDID = udid;
    }
    
    /**
     * Dismisses and forgets the dialog, so the next getmLoginDialog call builds a fresh one.
     */
    public static void clearAllDialog(){
    	if (mLoginDialog != null) {
			mLoginDialog.dismiss();
			mLoginDialog = null;
		}
    }
    
    /**获取BBS地址**/
    public BBSUrl getBBSAdress(String gameid){
    	// Null when the request throws; otherwise the service's result is returned unchanged.
    	BBSUrl obj = null;
        
        try {
            obj = SystemService.getInstance().getBBSUrl(gameid);
        } catch (Exception e) {
        	e.printStackTrace();
            Log.i(TAG, "getBBSAdress exception:" + e.toString());
        }
        return obj;
    }
}
