/*
 * Exposes the SDK's entry points through one lazily created shared instance, and forwards most
 * calls to GrControlCenter or stores small settings through ImageUtils shared preferences.
 * grInitSDK is meant to run first. It resets the update state, registers a battery receiver, and
 * passes the app id and key from manifest meta-data to GrControlCenter. It then activates the
 * game, fetches customer-service contact data on a thread pool and registers an activity callback.
 * grSetGamePlayerInfo later repeats that fetch with the logged-in account and role, and overwrites
 * the same preference keys. The lifecycle methods loop over the registered callbacks in the order
 * they were added.
 */
package com.solsavio.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.solsavio.gamesdk.base.GrAppInfo;
import com.solsavio.gamesdk.floatView.GrFloatView;
import com.solsavio.gamesdk.floatView.onlistener.GrFloatViewOntouch;
import com.solsavio.gamesdk.fragmentdialog.GrExitDiglogFragment;
import com.solsavio.gamesdk.gamenotice.GrShowGameNotice;
import com.solsavio.gamesdk.net.model.KfAddress;
import com.solsavio.gamesdk.net.service.SystemService;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.service.GrBatteryReceiver;
import com.solsavio.gamesdk.statistics.SolsavioManage;
import com.solsavio.gamesdk.statistics.util.Util;
import com.solsavio.gamesdk.utils.Constants;
import com.solsavio.gamesdk.utils.SolsaVioThreadManager;
import com.solsavio.gamesdk.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Facade for the game: every SDK call goes through the one shared instance. Lifecycle events that
 * the host forwards here are passed on to each registered SolsaVioActivityCallback.
 */
public class GrPlatform {
    /**
     * Set on the first sharedInstance call and reused for every later call.
     */
    private static GrPlatform instance = null;
    /**
     * Fixed in the constructor; getVersion returns it and grPrintVersion logs it.
     */
    private final String mVersion;
    /**
     * Filled only by setActivityCallbacks; each lifecycle method below iterates it in insertion
     * order.
     */
    private List<SolsaVioActivityCallback> activityCallbacks;
    /**
     * Orientation codes; grSetScreenOrientation passes its int to GrControlCenter unchanged.
     */
    public static final int SCREEN_ORIENTATION_PORTRAIT = 0;
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;
    public static final int SCREEN_ORIENTATION_AUTO = 2;
    /**
     * CTRL_PAY and CTRL_LOGIN are the distinct values 1 and 2; the mutable CTRL_TYPE is not
     * written anywhere in this class.
     */
    public static final int CTRL_PAY = 0x000000001;
    public static final int CTRL_LOGIN = 0x000000002;
    public static int CTRL_TYPE;
    /**
     * GETORDER_BEGIN and GETORDER_END are 3 and 4; GETORDER_STATU is a public mutable static that
     * this class never assigns.
     */
    public static final int GETORDER_BEGIN = 0x000000003;
    public static final int GETORDER_END = 0x000000004;
    public static int GETORDER_STATU;

    /**
     * Private, so sharedInstance is the only way to get an object; the callback list starts empty.
     */
    private GrPlatform() {
        mVersion = "1.4.4";
        activityCallbacks = new ArrayList<SolsaVioActivityCallback>();
    }

    /**
     * Creates the instance only when none exists yet, so every caller shares the same callback
     * list and version.
     */
    public static GrPlatform sharedInstance() {
        if (instance == null) {
            instance = new GrPlatform();
        }
        return instance;
    }

    /**
     * @param activity
     * @description Gaore平台初始化SDK
     */
    public void grInitSDK(final Activity activity, SolsaVioActivityCallback activityListener) {
        // Each init writes 0 to the update-state key, whatever value an earlier run stored.
        ImageUtils.setSharePreferences(activity, "solsavio_sdkversion_update_state", 0);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver also gets the current
        // battery state as soon as it is registered.
        activity.registerReceiver(new GrBatteryReceiver(), new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
        GrAppInfo info = new GrAppInfo();
        info.setCtx(activity);
        // The int meta-data value is concatenated with an empty string to turn it into the String
        // that GrAppInfo takes.
        info.setAppId(Util.getIntFromMetaData(activity, "SOLSAVIO_GAME_ID") + "");
        info.setAppKey(Util.getStringFromMetaData(activity, "SOLSAVIO_APP_KEY") + "");
        // GrControlCenter receives the app info before the activation call and before the contact
        // fetch.
        GrControlCenter.getInstance().inital(info);
        // 激活游戏接口
        SolsavioManage.getInstance().activateGame(activity);

        // The contact lookup is a network call, so it runs on the shared thread pool; its result
        // is stored in preferences and not returned to the caller.
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // At init the lookup sends a fixed account string and empty role id, role name
                    // and server name.
                    KfAddress kfAddress = SystemService.getInstance().getKfAddress(
                            Util.getIntFromMetaData(activity, "SOLSAVIO_GAME_ID") + "",
                            ImageUtils.getApplicationName(activity), "123456789", "", "", "");
                    // Only a ret of 1 writes the four contact keys; any other ret leaves the
                    // previously stored values as they are.
                    if (kfAddress.getRet() == 1) {
                        ImageUtils.setSharePreferences(activity, "solsavio_kfaddress_phonenum",
                                kfAddress.getPhonenum());
                        ImageUtils.setSharePreferences(activity, "solsavio_kfaddress_url",
                                kfAddress.getContact_url());
                        ImageUtils.setSharePreferences(activity, "solsavio_kfqqaddress_url",
                                kfAddress.getQq_url());
                        ImageUtils.setSharePreferences(activity, "solsavio_kfaddress_state", kfAddress.getState());
                    }
                } catch (Exception e) {
                    // Any exception, including a null response, clears the three contact strings
                    // and sets the state key to 1.
                    ImageUtils.setSharePreferences(activity, "solsavio_kfaddress_phonenum", "");
                    ImageUtils.setSharePreferences(activity, "solsavio_kfaddress_url", "");
                    ImageUtils.setSharePreferences(activity, "solsavio_kfqqaddress_url", "");
                    ImageUtils.setSharePreferences(activity, "solsavio_kfaddress_state", 1);
                }
            }
        });

        // A null listener is skipped. A non-null one is appended with no duplicate check, so a
        // listener passed twice gets each lifecycle event twice.
        if (activityListener != null) {
            GrPlatform.sharedInstance().setActivityCallbacks(activityListener);
        }
    }

    public void grCheckVersion(Activity activity, SolsaVioCallBackListener.OnCallbackListener onCallbackListener) {
        // A new updater is built on every call, with the callback that checkUpdate reports to.
        SolsaVioVisionUpdate update = new SolsaVioVisionUpdate(activity, onCallbackListener);
        update.checkUpdate(activity);
    }

    public void setAutoLogin(Activity activity, boolean isAutoLogin) {
        ImageUtils.setSharePreferences(activity, "solsavio_is_auto_login", isAutoLogin);
    }

    public void grSetScreenOrientation(int orientation) {
        GrControlCenter.getInstance().setScreenOrientation(orientation);
    }

    /**
     * @param activity
     * @param exitListener
     * @description 显示退出确认对话框
     */
    public void grExit(Activity activity, GrExitDiglogFragment.GrExitListener exitListener) {
        // A new exit dialog wrapping the listener is created on each call and shown through the
        // activity's fragment manager under a fixed tag.
        GrExitDiglogFragment g = new GrExitDiglogFragment(exitListener);
        g.show(activity.getFragmentManager(), "\u9000\u51fa\u786e\u8ba4");
    }

    /**
     * @return
     * @description 获取当前登录状态
     */
    public boolean grIsLogined(Context context) {
        // The login state is read from GrControlCenter using the given context.
        return GrControlCenter.getInstance().isLogin(context);
    }

    /**
     * @param context
     * @return
     * @description 获取当获得登录用户的用户名
     */
    public String grGetAccountName(Context context) {
        // Calls the same getAccount as grGetAccount, so both methods return the same value.
        return GrControlCenter.getInstance().getAccount(context);
    }

    /**
     * 支付
     *
     * @param context
     * @param needPayCoins         金额
     * @param desc                 描述
     * @param serverId             服务器ID
     * @param roleName             角色名
     * @param onPayProcessListener 支付回调
     */
    public void grPay(Context context, int needPayCoins, String desc, String serverId, String roleName,
                      SolsaVioCallBackListener.OnPayProcessListener onPayProcessListener) {
        // A call that Util.isFastDoubleClick flags as a repeat returns at once, and the pay
        // listener is not called.
        if (Util.isFastDoubleClick(context))
            return;
        // The role name is saved under game_role before payment starts, for whatever reads that
        // key later.
        ImageUtils.setSharePreferences(context, "game_role", roleName);
        GrControlCenter.getInstance().pay(context, needPayCoins, desc, serverId, onPayProcessListener);
    }

    /**
     * 设置退出平台回调
     *
     * @param onExitPlatformListener
     */
    public void grSetOnExitPlatform(SolsaVioCallBackListener.OnExitPlatformListener onExitPlatformListener) {
        GrControlCenter.getInstance().setOnExitPlatform(onExitPlatformListener);
    }

    /**
     * 注销
     */
    public void grLogout(Context context, SolsaVioCallBackListener.OnCallbackListener logoutListener) {
        GrControlCenter.getInstance().logout(context, logoutListener);
    }

    /**
     * 注册
     */
    public void grRegister(Context context) {
        GrControlCenter.getInstance().register(context);
    }

    public boolean grIsAutoLogin(Context context) {
        return GrControlCenter.getInstance().isAutoLogin(context);
    }

    /**
     * 登录
     *
     * @param context  上下文对象，须为Activity
     * @param listener 监听
     */
    public void grLogin(Context context, SolsaVioCallBackListener.OnLoginProcessListener listener) {
        if (Util.isFastDoubleClick(context))
            return;
        // The context is cast to Activity, so a non-Activity context throws ClassCastException.
        // Login is routed through the game notice, not through GrControlCenter directly.
        GrShowGameNotice.getInstance().show((Activity) context, listener);
    }

    /**
     * 登录
     *
     * @param context          上下文对象，须为Activity
     * @param listener         监听
     * @param registerListener 注册监听
     */
    public void grLogin(Context context, SolsaVioCallBackListener.OnLoginProcessListener listener,
                        SolsaVioCallBackListener.OnCallbackListener registerListener) {
        if (Util.isFastDoubleClick(context))
            return;
        // Same path as the two-argument login, but it also passes the register listener to the
        // game notice.
        GrShowGameNotice.getInstance().show((Activity) context, listener, registerListener);
    }

    /**
     * @param context
     * @description 进入论坛
     */
    public void grEnterAppBBS(Context context) {
        GrControlCenter.getInstance().enterAppBBS(context);
    }

    /**
     * @param context
     * @description 进入官网
     */
    public void grEnterAppWeb(Context context) {
        GrControlCenter.getInstance().enterAppWeb(context);
    }

    /**
     * @param context
     * @description 进入忘记密码中心
     */
    public void grEnterForgetPwdCenter(Context context) {
        GrControlCenter.getInstance().enterForgetPwdCenter(context);
    }

    /**
     * @param context
     * @return
     * @description 获取登录用户的account
     */
    public String grGetAccount(Context context) {
        return GrControlCenter.getInstance().getAccount(context);
    }

    /**
     * @param context
     * @return
     * @description 获取登录用户的sessionId
     */
    public String grGetSessionId(Context context) {
        return GrControlCenter.getInstance().getSessionId(context);
    }

    /**
     * @return
     * @description 获取登录用户的uid
     */
    public String grGetUid() {
        // Unlike the other getters, the uid needs no context.
        return GrControlCenter.getInstance().getUserID();
    }

    /**
     * 设置注册回调
     */
    public void grSetRegisterListener(SolsaVioCallBackListener.OnCallbackListener listener) {
        GrControlCenter.getInstance().setRegisterListener(listener);
    }

    /**
     * @param context
     * @describe 设置角色信息
     */
    public void grSetGamePlayerInfo(final Context context, final String roleId, final String roleName, final String serverName) {
        // Repeats the init contact lookup on the thread pool, now with the current account and the
        // given role and server, and overwrites the same four preference keys.
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    KfAddress kfAddress = SystemService.getInstance().getKfAddress(
                            Util.getIntFromMetaData(context, "SOLSAVIO_GAME_ID") + "",
                            ImageUtils.getApplicationName(context), GrPlatform.sharedInstance().grGetAccount(context),
                            roleId, roleName, serverName);
                    // Same rule as at init: only ret 1 stores the response, and an exception
                    // stores empty strings and state 1.
                    if (kfAddress.getRet() == 1) {
                        ImageUtils.setSharePreferences(context, "solsavio_kfaddress_phonenum",
                                kfAddress.getPhonenum());
                        ImageUtils.setSharePreferences(context, "solsavio_kfaddress_url",
                                kfAddress.getContact_url());
                        ImageUtils.setSharePreferences(context, "solsavio_kfqqaddress_url",
                                kfAddress.getQq_url());
                        ImageUtils.setSharePreferences(context, "solsavio_kfaddress_state", kfAddress.getState());
                    }
                } catch (Exception e) {
                    ImageUtils.setSharePreferences(context, "solsavio_kfaddress_phonenum", "");
                    ImageUtils.setSharePreferences(context, "solsavio_kfaddress_url", "");
                    ImageUtils.setSharePreferences(context, "solsavio_kfqqaddress_url", "");
                    ImageUtils.setSharePreferences(context, "solsavio_kfaddress_state", 1);
                }
            }
        });
    }

    /**
     * 上传数据
     */
    public void grUpData(Context context, int dataType, String mType, String serverID, String serverName,
                        String userId, String roleId, String roleName,
                        String roleLevel, String moneyNum) {
        // Logs the user id under the U8SDK tag before the upload.
        Log.i("U8SDK",
                "-grUpData-" + userId);
        // The app id comes from the static GrBaseInfo.gAppId, not from manifest meta-data as in
        // grInitSDK.
        SystemService.getInstance().upDataToServer(dataType,
                GrBaseInfo.gAppId + "", mType, serverID, serverName,
                userId, roleId, roleName, roleLevel, moneyNum);
    }


    /**
     * 页面恢复时调用
     */
    public void grOnResume() {
        // The float view is told the app is in the foreground, and then every registered callback
        // gets onResume.
        GrFloatViewOntouch.getInstance().isFloatHint(false, Constants.HANDLER_RUNONFOREGROUND);
        GrPlatform.sharedInstance().onResume();
    }

    /**
     * 页面暂停时调用
     */
    public void grOnPause() {
        // Only the float view is updated here; registered callbacks get onPause only through the
        // separate onPause method.
        GrFloatViewOntouch.getInstance().isFloatHint(false, Constants.HANDLER_RUNONBACKGROUND);
    }

    /**
     * @description 在关闭activity的时候执行的方法
     */
    public void grOnDestroy() {
        // Only the float view is torn down; registered callbacks are reached through onDestroy.
        GrFloatView.getInstance().onDestroyFloatView();
    }

    public void setActivityCallbacks(SolsaVioActivityCallback activityCallback) {
        // Appends to the shared list; no entry is ever removed from it.
        activityCallbacks.add(activityCallback);
    }

    /**
     * @description 打印版本号
     */
    public void grPrintVersion() {
        // With the version set in the constructor this logs v1.4.4 under the tag version.
        Log.i("version", "v"+getVersion());
    }

    public String getVersion() {
        return mVersion;
    }

    /**
     * @description 保存平台类型（manifest 的 SOLSAVIO_CHANNELID，没有时为 0），登录方式查询、充值和角色数据上报时发给服务器
     */
    public void grSavePlatformType(Activity activity) {
        // The value is read from manifest meta-data on each call and written over any earlier
        // stored value.
        ImageUtils.setSharePreferences(activity, "solsavio_login_platformType",
                Util.getIntFromMetaData(activity, "SOLSAVIO_CHANNELID"));
    }

    /**
     * @param data
     * @description 分发给已注册的回调
     */

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to every registered callback in registration order; with none
        // registered nothing happens.
        if (activityCallbacks != null) {
            for (SolsaVioActivityCallback solsaVioActivityCallback : activityCallbacks) {
                solsaVioActivityCallback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Every callback is told in turn; none of them can stop the others from being called.
     */
    public void onBackPressed() {
        if (activityCallbacks != null) {
            for (SolsaVioActivityCallback solsaVioActivityCallback : activityCallbacks) {
                solsaVioActivityCallback.onBackPressed();
            }
        }
    }

    /**
     * The saved state bundle is passed to each callback unchanged, and it may be null on a first
     * launch.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (activityCallbacks != null) {
            for (SolsaVioActivityCallback solsaVioActivityCallback : activityCallbacks) {
                solsaVioActivityCallback.onCreate(savedInstanceState);
            }
        }
    }

    /**
     * Forwards start to all callbacks in the order they were added.
     */
    public void onStart() {
        if (activityCallbacks != null) {
            for (SolsaVioActivityCallback solsaVioActivityCallback : activityCallbacks) {
                solsaVioActivityCallback.onStart();
            }
        }
    }

    /**
     * Reaches the callbacks that grOnPause does not notify.
     */
    public void onPause() {
        if (activityCallbacks != null) {
            for (SolsaVioActivityCallback solsaVioActivityCallback : activityCallbacks) {
                solsaVioActivityCallback.onPause();
            }
        }
    }

    /**
     * Also invoked by grOnResume, so a host that calls both delivers onResume twice to each
     * callback.
     */
    public void onResume() {
        if (activityCallbacks != null) {
            for (SolsaVioActivityCallback solsaVioActivityCallback : activityCallbacks) {
                solsaVioActivityCallback.onResume();
            }
        }
    }

    /**
     * The new intent is handed to each callback unchanged.
     */
    public void onNewIntent(Intent newIntent) {
        if (activityCallbacks != null) {
            for (SolsaVioActivityCallback solsaVioActivityCallback : activityCallbacks) {
                solsaVioActivityCallback.onNewIntent(newIntent);
            }
        }
    }

    /**
     * Forwards stop to all callbacks in the order they were added.
     */
    public void onStop() {
        if (activityCallbacks != null) {
            for (SolsaVioActivityCallback solsaVioActivityCallback : activityCallbacks) {
                solsaVioActivityCallback.onStop();
            }
        }
    }

    /**
     * Reaches the callbacks that grOnDestroy does not notify; the list keeps its entries
     * afterwards.
     */
    public void onDestroy() {
        if (activityCallbacks != null) {
            for (SolsaVioActivityCallback solsaVioActivityCallback : activityCallbacks) {
                solsaVioActivityCallback.onDestroy();
            }
        }
    }

    /**
     * Each callback gets the same configuration object.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallbacks != null) {
            for (SolsaVioActivityCallback solsaVioActivityCallback : activityCallbacks) {
                solsaVioActivityCallback.onConfigurationChanged(newConfig);
            }
        }
    }

    /**
     * Every callback writes into the one outState bundle, so they share its key space.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (activityCallbacks != null) {
            for (SolsaVioActivityCallback solsaVioActivityCallback : activityCallbacks) {
                solsaVioActivityCallback.onSaveInstanceState(outState);
            }
        }
    }

    /**
     * Forwards restart to all callbacks in the order they were added.
     */
    public void onRestart() {
        if (activityCallbacks != null) {
            for (SolsaVioActivityCallback solsaVioActivityCallback : activityCallbacks) {
                solsaVioActivityCallback.onRestart();
            }
        }
    }

}
