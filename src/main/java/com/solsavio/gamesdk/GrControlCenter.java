/*
 * Serves as the SDK's single entry object for initialization, login, payment, logout, password
 * change, account switching, the web centers and deeplinks. Each public call that takes a listener
 * stores it in a static slot of SolsaVioCallBackListener, but only when it is non-null; the work
 * is then handed to GrLoginControl, GrChangeCenterView or a background task. Shared state lives in
 * the GrBaseInfo statics (app id, key, context, session) and in preferences read through
 * ImageUtils. inital must therefore run before login, pay or getCoinRate, which read
 * GrBaseInfo.gAppId. One mDialog field is shared by login, autoLogin, setmDialog and cancelDialog.
 */
package com.solsavio.gamesdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.base.GrAppInfo;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.custom.CustProgressDialog;
import com.solsavio.gamesdk.deeplink.floatlink.GrDeeplinkFloat;
import com.solsavio.gamesdk.floatView.GrFloatView;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.context.ApplicationContext;
import com.solsavio.gamesdk.net.model.CoinInfo;
import com.solsavio.gamesdk.net.model.LoginInfo;
import com.solsavio.gamesdk.net.service.LoginService;
import com.solsavio.gamesdk.net.service.SystemService;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.net.utilss.StringHelper;
import com.solsavio.gamesdk.utils.SolsaVioThreadManager;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.gamesdk.widget.GrTransferInfo;

import java.util.HashMap;
import java.util.List;

public class GrControlCenter {

    private static final String TAG = "GrControlCenter";

    /**
     * Context saved by the last login() call; login's task callbacks and registerSuccess read it,
     * so it stays null until login runs.
     */
    private Context mContext;
    /**
     * The one dialog this class shows or closes; login replaces it with a progress dialog, and
     * autoLogin shows and later closes whatever is held.
     */
    private Dialog mDialog;
    private LoginService mLoginService;
    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    private static GrControlCenter instance;

    private GrControlCenter() {
        mLoginService = new LoginService();
    }

    /**
     * Set in login on the calling thread so the background task can read the device id from it.
     */
    private TelephonyManager mTeleManager = null;
    /**
     * Starts true; only cancelDialog clears it and setContinue can set it again.
     */
    private boolean isContinue = true;

    /**
     * 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes: the delay before setDeeplink's message 1
     * removes the deeplink float.
     */
    private int showDeeplinkFloatTime = 30 * 60 * 1000; //悬浮窗显示时间
    /**
     * Message 0 creates the deeplink float on GrBaseInfo.gContext, which must be an Activity for
     * the cast; message 1 destroys it. Only setDeeplink sends these messages.
     */
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                GrDeeplinkFloat.getInstance().createFloat((Activity) GrBaseInfo.gContext);
            } else if (msg.what == 1) {
                GrDeeplinkFloat.getInstance().destroyLinkFloat();
            }

        }
    };

    public boolean isContinue() {
        return isContinue;
    }

    public void setContinue(boolean aContinue) {
        isContinue = aContinue;
    }


    public void setmDialog(Dialog mDialog) {
        // Closes the dialog already held before storing the new one, so at most one dialog is
        // tracked.
        CommonFunctionUtils.cancelDialog(this.mDialog);
        this.mDialog = mDialog;
    }

    public void cancelDialog() {
        CommonFunctionUtils.cancelDialog(mDialog);
        // Besides closing the dialog, marks the flow as stopped through isContinue.
        isContinue = false;
    }

    /**
     * 获取单例
     */
    public static GrControlCenter getInstance() {

        if (instance == null) {
            instance = new GrControlCenter();
        }
        return instance;
    }

    /**
     * 用于获得是否为切换账号时重启游戏
     */
    public boolean isRestartSwitchAccount() {
        return GrBaseInfo.gIsRestartWhenSwitchAccount;
    }

    /**
     * 用于设置切换账号时是否重启游戏
     */
    public void setRestartSwitchAccount(boolean mRestartSwitchAccount) {
        GrBaseInfo.gIsRestartWhenSwitchAccount = mRestartSwitchAccount;
    }

    /**
     * 是否已经登录 return true:是 false:否
     */
    public boolean isLogin(Context mContext) {
        // An empty stored "solsavio_account" means logged out. getStringKeyForValue must return
        // non-null here, or equals() throws.
        return !ImageUtils.getStringKeyForValue(mContext, "solsavio_account").equals("");
    }

    /**
     * 获取当前登录的用户名
     */
    public String getAccount(Context mContext) {
        return ImageUtils.getStringKeyForValue(mContext, "solsavio_account");
    }

    /**
     * 获取当前登录的角色名
     */
    public String getGameRoleName(Context mContext) {
        return ImageUtils.getStringKeyForValue(mContext, "game_role");
    }

    /**
     * 支付入口
     *
     * @param needpayingcount 充值数量
     * @param payDescription  充值描述
     * @param payServerId     服务器id
     * @param listener        充值监听
     * @return 0 -> 成功 ; 负数 -> 失败
     */
    public int pay(Context mContext, int needpayingcount, String payDescription,
                   String payServerId, SolsaVioCallBackListener.OnPayProcessListener listener) {
        // ret stays 0 unless a check fails: -181 when no account is stored, -5 when the context is
        // null.
        int ret = 0;

        // A cached CoinInfo without an exchange rate starts a background refresh, and payment does
        // not wait for it.
        CoinInfo mCoinInfo = ImageUtils.getCoinInfoFromSharePreferences(mContext);
        if (mCoinInfo.getExchange_rate() == null) {
            getCoinRate(mContext);
        }

        // The login check runs before the listener is stored, so a logged-out call leaves the
        // previous pay listener in place.
        if (!isLogin(mContext)) {
            ret = -181;
            Toast.makeText(mContext, R.string.solsavio_no_login, Toast.LENGTH_SHORT).show();
            return ret;
        }

        if (listener != null) {
            SolsaVioCallBackListener.mOnPayProcessListener = listener;
        }

        if (mContext == null) {
            ret = -5;
        } else {

            String payServerId_New = payServerId;
            // A null or empty server id becomes "1", and a negative count is clamped, so -3
            // becomes 0.
            if (TextUtils.isEmpty(payServerId)) {
                payServerId_New = "1";
            }

            if (needpayingcount < 0) {
                needpayingcount = 0;
            }

            // The three values travel to the pay view inside a GrTransferInfo under code 9001;
            // gIsPayCallback is cleared just before the view opens.
            GrTransferInfo info = new GrTransferInfo(9001);
            info.addElement("productCount", needpayingcount);
            info.addElement("payDescription", payDescription);
            info.addElement("payServerId", payServerId_New);
            GrBaseInfo.gIsPayCallback = false;
            GrChangeCenterView.toShowView(mContext, -1,
                    9001, info);

            return ret;
        }
        return ret;
    }

    /**
     * 退出监听
     */
    public void setOnExitPlatform(SolsaVioCallBackListener.OnExitPlatformListener mExitPlatformListener) {
        if (mExitPlatformListener != null) {
            SolsaVioCallBackListener.mExitPlatformListener = mExitPlatformListener;
        }
    }

    /**
     * 初始化
     *
     * @param appInfo 传入必要的参数
     * @return 初始化结果 0 成功 -5 失败
     * @see GrAppInfo
     */
    public int inital(final GrAppInfo appInfo) {
        int ret = 0;

        // Returns -5 without touching GrBaseInfo when appInfo, or its context, app id or key, is
        // null.
        if (appInfo == null || appInfo.getCtx() == null || appInfo.getAppId() == null || appInfo.getAppKey() == null) {
            ret = -5;
        } else {
            GrBaseInfo.gAppId = appInfo.getAppId();
            GrBaseInfo.gAppKey = appInfo.getAppKey();
            GrBaseInfo.gContext = appInfo.getCtx();
            // Clears any earlier session, so getSessionId and getUserID return null until a new
            // session object is set.
            GrBaseInfo.gSessionObj = null;

            // Application setup and R.init run on the pool thread, so inital returns before they
            // finish.
            SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    MobilePlatformApplication.getApp();
                    R.init(appInfo.getCtx());
                }
            });

            // SDK 更新信息
            if (ImageUtils.getStringKeyForBoolValue(appInfo.getCtx(), "solsavio_is_upload")) {
                // Runs only when the stored flag "solsavio_is_upload" is true.
                GrLoginControl.getInstance().upLoadInfo(appInfo.getCtx());
            }
        }

        return ret;
    }

    /**
     * 横竖屏切换
     *
     * @param orientation 0:竖屏 1:横屏 2:自动旋转
     */
    public void setScreenOrientation(int orientation) {
        int o = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // The three GrPlatform constants map to portrait, landscape and sensor; any other value
        // also gives sensor.
        switch (orientation) {
            case GrPlatform.SCREEN_ORIENTATION_PORTRAIT:
                o = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case GrPlatform.SCREEN_ORIENTATION_LANDSCAPE:
                o = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case GrPlatform.SCREEN_ORIENTATION_AUTO:
                o = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
                break;
            default:
                o = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
                break;
        }

        // The value is only recorded in GrBaseInfo; this method does not change any Activity's
        // orientation.
        GrBaseInfo.screenOrientation = o;
    }

    /**
     * 登录
     */
    public void login(final Context context, boolean the_first_load,
                      String from) {
        // Removes the float view and closes any earlier dialog before the new account check
        // starts.
        GrFloatView.getInstance().onDestroyFloatView();
        mTeleManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        CommonFunctionUtils.cancelDialog(mDialog);

        mContext = context;

        // doInBackground installs a private key, builds the UDID and the request parameters, then
        // fetches the history accounts. Any exception is printed and leaves the result null, and
        // onPostExecute still runs with it.
        final AsyncTask<Void, Integer, List<LoginInfo>> asyncTask = new AsyncTask<Void, Integer, List<LoginInfo>>() {
            @Override
            protected List<LoginInfo> doInBackground(Void... params) {

                List<LoginInfo> mInfos = null;
                try {
                    String privateKey = "";

                    privateKey = SystemService.getInstance().getPrivateKey(
                            GrBaseInfo.gAppId);
                    // The key fetched for gAppId goes into ApplicationContext before the history
                    // request, which runs after it on the same thread.
                    ApplicationContext.shareContext().constructPrivateKey(
                            privateKey);

                    String androidId = Settings.System.getString(context
                            .getContentResolver(), Settings.Secure.ANDROID_ID);
                    // UDID is the Android id, a dash and the telephony device id, for example
                    // "a1b2c3-9876".
                    ApplicationContext.shareContext().UDID = androidId + "-"
                            + mTeleManager.getDeviceId();

                    HashMap<String, String> customerParamsMap = new HashMap<String, String>();
                    // The history request always sends server_id "1"; agent and place ids come
                    // from CommonFunctionUtils for the saved context.
                    customerParamsMap.put("server_id", "1");
                    customerParamsMap.put("appid", GrBaseInfo.gAppId);
                    customerParamsMap.put("agent_id", CommonFunctionUtils.getAgentId(mContext));
                    customerParamsMap.put("placeid", CommonFunctionUtils.getSiteId(mContext));
                    String channelid = ImageUtils.getStringKeyForValue(context, "SOLSAVIO_CHANNELID");
                    mInfos = mLoginService.getHistoryAccount(GrBaseInfo.gAppId, customerParamsMap, channelid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return mInfos;
            }

            @Override
            protected void onPostExecute(final List<LoginInfo> mInfos) {

                // Closes the progress dialog from login before deciding how to continue.
                CommonFunctionUtils.cancelDialog(mDialog);
                // Main-looper handler, so login dialogs are built and shown on the UI thread.
                Handler mHandler = new Handler(Looper.getMainLooper());
                LoginInfo mLoginInfo = GrLoginControl.getLastLoginInfo(context,
                        mInfos);

                // With "solsavio_login" true, the stored account and password are used directly and
                // no login dialog is shown.
                if (ImageUtils.getStringKeyForBoolValue(mContext,
                        "solsavio_login")) {
                    GrLoginControl.getInstance().startLoginThread(
                            mContext,
                            ImageUtils.getStringKeyForValue(mContext,
                                    "solsavio_account"),
                            ImageUtils.getStringKeyForValue(mContext,
                                    "solsavio_password"), true);

                } else {

                    // When the last login has a non-blank user name, the dialog receives the
                    // history list and the flag false; otherwise it receives null and true. In
                    // both branches the update state is checked again at post time, and the dialog
                    // appears only while it is still 0.
                    if (mLoginInfo != null
                            && !StringHelper.isBlank(mLoginInfo.getU())) {

                        mHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                if (ImageUtils.getIntKeyForValue(context, "solsavio_sdkversion_update_state") == 0) {
                                    GrLoginControl.createLoginDialog(
                                            mContext, mInfos, false).show();
                                }
                            }
                        });
                    } else {
                        Log.i(TAG,
                                "login: 自动登录,但未获取用户名");

                        //如果没有登陆账号信息
                        mHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                if (ImageUtils.getIntKeyForValue(context, "solsavio_sdkversion_update_state") == 0) {
                                    GrLoginControl.createLoginDialog(
                                            mContext, null, true).show();
                                }
                            }
                        });
                    }
                }

                super.onPostExecute(mInfos);
            }
        };

        // The whole flow, history request included, runs only when "solsavio_sdkversion_update_state"
        // is 0. Otherwise login() only removes the float view and closes the old dialog.
        if (ImageUtils.getIntKeyForValue(context, "solsavio_sdkversion_update_state") == 0) {
            try {
                // Dismissing this progress dialog cancels the history task, so onPostExecute does
                // not run and no login dialog follows.
                mDialog = new CustProgressDialog(context, R.style.solsavio_LoginDialog,mContext.getString(R.string.solsavio_is_checking));
                mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface mDialog) {
                        Log.i(TAG, "login: getHistoryAccount dialog onDismiss listener");
                        if (asyncTask != null) {
                            asyncTask.cancel(true);
                        }
                    }
                });
                mDialog.show();

                // The coin rate refresh runs in parallel with the history request.
                getCoinRate(context);

                Log.i("solsavio", "");
                asyncTask.execute();
            } catch (Exception e) {
                // A failure while building the dialog or starting the task is only printed, and no
                // login dialog appears.
                e.printStackTrace();
            }
        }
    }

    public void getCoinRate(final Context context) {
        // Returns at once; the fetch runs on SolsaVioThreadManager's pool and reads
        // GrBaseInfo.gAppId.
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {

            @Override
            public void run() {
                synchronized (this) {
                    boolean isSuccessed = false;
                    // Up to three attempts. A null result or a ret other than 1 stops at once;
                    // only a thrown exception moves on to the next attempt; the first success
                    // caches the CoinInfo in preferences and ends the loop.
                    for (int i = 0; i < 3; i++) {
                        if (isSuccessed) {
                            break;
                        }
                        try {
                            CoinInfo mCoinInfo = SystemService.getInstance()
                                    .getGameCoinInfo(GrBaseInfo.gAppId);
                            if (mCoinInfo == null) {
                                break;
                            }

                            if (mCoinInfo.getRet() != 1) {
                                break;
                            }

                            ImageUtils.setCoinInfoToSharePreferences(context,
                                    mCoinInfo);
                            isSuccessed = true;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });

    }

    /**
     * 注销
     *
     * @param mLogoutListener 注销监听
     */
    public void logout(Context mContext, SolsaVioCallBackListener.OnCallbackListener mLogoutListener) {

        // Auto-login is switched off in preferences before the logout thread starts; the rest is
        // left to GrLoginControl.
        ImageUtils.setSharePreferences(mContext, "solsavio_is_auto_login",
                false);
        if (mLogoutListener != null) {
            SolsaVioCallBackListener.mLogoutListener = mLogoutListener;
        }
        GrLoginControl.getInstance().startLogoutThread(mContext);
    }


    /**
     * 修改密码
     *
     * @param username       用户名
     * @param old_password   要修改的密码
     * @param new_password   新密码
     * @param mOnChangePwdListener 密码修改监听
     */
    public void changePassword(Context mContext, String username,
                               String old_password, String new_password,
                               SolsaVioCallBackListener.OnCallbackListener mOnChangePwdListener) {
        if (mOnChangePwdListener != null) {
            SolsaVioCallBackListener.mChangePasswordListener = mOnChangePwdListener;
        }

        // Arguments pass straight to GrLoginControl, which runs the change; the result reaches the
        // listener stored above.
        GrLoginControl.getInstance().startChangePasswordThread(mContext,
                username, old_password, new_password);
    }

    /**
     * 切换账号
     *
     * @param mContext                当前Activity
     * @param mOnLoginProcessListener 登录返回监听
     */
    public void switchAccount(Context mContext, SolsaVioCallBackListener.OnLoginProcessListener mOnLoginProcessListener) {

        if (mOnLoginProcessListener != null) {
            SolsaVioCallBackListener.mOnLoginProcessListener = mOnLoginProcessListener;
        }
        // 清除 是否自动登录key
        ImageUtils.setSharePreferences(mContext,
                "solsavio_is_auto_login", false);
        // With restart enabled, the context must be an Activity; the app's launch intent is
        // started with CLEAR_TOP, and login is not called here.
        if (isRestartSwitchAccount()) {
            Activity mActivity = (Activity) mContext;
            Intent mStartActivity = mActivity.getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(mActivity.getBaseContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(mStartActivity);
            return;
        }

        // Without restart, the normal login flow runs again with the same context.
        login(mContext, false, "");
    }

    /**
     * 打开注册中心
     */
    public void register(Context mContext) {
        // Opens view code 100 with no transfer data; the other center methods differ only in the
        // code they pass.
        GrChangeCenterView.toShowView(mContext, -1,
                100, null);
    }

    /**
     * 判断是否处于自动登陆状态
     */
    public boolean isAutoLogin(Context mContext) {
        if (ImageUtils.getStringKeyForBoolValue(mContext,
                "solsavio_is_auto_login")) {
            return true;
        }
        return false;
    }

    /**
     * 打开论坛中心
     */
    public void enterAppBBS(Context mContext) {
        GrChangeCenterView.toShowView(mContext, -1, 200,
                null);
    }

    /**
     * 打开用户中心
     */
    public void enterAppWeb(Context mContext) {

        GrChangeCenterView.toShowView(mContext, -1,
                500, null);
    }

    /**
     * 打开忘记密码中心
     */
    public void enterForgetPwdCenter(Context mContext) {

        GrChangeCenterView.toShowView(mContext, -1,
                604, null);
    }

    /**
     * 进入推广界面
     *
     * @return 固定返回 -1
     */
    public int enterAppPromotion(Context mContext) {
        return -1;
    }

    /**
     * 设置Debug Mode.
     */
    public void setDebugMode(Context mContext) {
        // Debug logging is switched on only when CommonFunctionUtils does not report an emulator.
        if (!CommonFunctionUtils.isEmulator(mContext)) {
            Log.setDebugMode();
        }
    }

    /**
     * 上传游戏信息
     *
     * @param serverID
     */
    public void uploadGameInfo(final String serverID) {
        // Runs on a new thread and reads the user name from GrBaseInfo.gSessionObj when it runs,
        // so a session must exist by then.
        new Thread(new Runnable() {
            public void run() {
                synchronized (this) {
                    GrLoginControl.getInstance().startUploadInfo(
                            GrBaseInfo.gSessionObj.getUname(),
                            serverID);
                }
            }
        }).start();
    }

    /**
     * 自动登录
     *
     * @param context
     * @param account
     * @param password
     * @param isPwdEncrypt
     */
    public void autoLogin(final Context context,
                          final String account, final String password, final boolean isPwdEncrypt) {

        // doInBackground returns GrLoginControl's login code; onPostExecute closes mDialog and
        // forwards that code to the stored login listener with sendEmptyMessage.
        final AsyncTask<Void, Integer, Integer> asyncTask = new AsyncTask<Void, Integer, Integer>() {

            @Override
            protected Integer doInBackground(Void... params) {

                return GrLoginControl.getInstance().startAutoLogin(
                        context, account, password, isPwdEncrypt);
            }

            @Override
            protected void onPostExecute(Integer loginCode) {
                CommonFunctionUtils.cancelDialog(mDialog);
                if (SolsaVioCallBackListener.mOnLoginProcessListener != null) {
                    SolsaVioCallBackListener.mOnLoginProcessListener.sendEmptyMessage(loginCode);
                } else {
                    Log.i(TAG, "SolsaVioCallBackListener.mOnLoginProcessListener = null");
                }
                super.onPostExecute(loginCode);
            }
        };

        // Reuses whatever dialog is held; dismissing it cancels the task and steps
        // GrChangeCenterView back. With no dialog held, the task runs and nothing can cancel it.
        if (mDialog != null) {
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface mDialog) {
                    Log.i(TAG, "autoLogin: autoLogin dialog onDismiss listener");
                    if (asyncTask != null) {
                        asyncTask.cancel(true);
                    }

                    GrChangeCenterView.back(context);
                }
            });
            mDialog.show();
        }
        asyncTask.execute();
    }

    /**
     * 获取sessionid
     */
    public String getSessionId(Context mContext) {
        // Returns null unless an account is stored and a session object exists.
        if (!isLogin(mContext) || GrBaseInfo.gSessionObj == null) {
            return null;
        }
        return GrBaseInfo.gSessionObj.getSessionid();
    }

    /**
     * 获取用户编号
     */
    public String getUserID() {
        // Checks only the session object, not the stored account.
        if (GrBaseInfo.gSessionObj == null) {
            return null;
        }
        return GrBaseInfo.gSessionObj.getUid();
    }

    /**
     * 获取版本号
     */
    public String getVersion() {
        return "1.0";
    }

    /**
     * 设置注册返回监听
     */
    public void setRegisterListener(SolsaVioCallBackListener.OnCallbackListener mRegisterListener) {
        if (mRegisterListener != null) {
            SolsaVioCallBackListener.mRegisterListener = mRegisterListener;
        }
    }

    /**
     * 注册成功跳转登录，使用登录时保存的上下文
     *
     * @param mContext
     * @param account
     * @param password
     */
    public void registerSuccess(Context mContext, String account,
                                String password, boolean isInputAccount) {

        // Uses the context saved by the last login() call, or the parameter if login() never ran.
        // isInputAccount is passed on as isPwdEncrypt.
        autoLogin(this.mContext != null ? this.mContext : mContext, account, password, isInputAccount);
    }
    //设置deeplink
    public void setDeeplink(Intent intent) {
        Uri uri = intent.getData();
        if(uri != null) {
            Log.i("grDeeplink",uri.toString() + ":" + uri.getHost());
            try {
                // Reads the query values "os" and "type"; a missing or non-numeric value throws,
                // is logged, and schedules nothing.
                int buffer = Integer.valueOf(uri.getQueryParameter("os"));
                int type = Integer.valueOf(uri.getQueryParameter("type"));
                Log.i("grDeeplink", "dispatchUri" + "buffer:" + buffer + "type:"+type);
                // Only os=1 with type=1 schedules anything: the float is created after 1000 ms and
                // removed after 30 minutes. Each such call adds another pair of messages.
                if(buffer == 1 && type == 1) {
                    popupHandler.sendEmptyMessageDelayed(0, 1000);
                    popupHandler.sendEmptyMessageDelayed(1, showDeeplinkFloatTime);
                }
            } catch (Exception e) {
                Log.e(TAG, "Uri Parse Error");
            }
        }
    }
}
