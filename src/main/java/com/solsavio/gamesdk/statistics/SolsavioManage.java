/*
 * Reports device details to the server once per install. activateGame reads a stored flag on the
 * caller's thread and returns if it is set. Otherwise it runs a task on the shared SDK thread
 * pool. The task makes sure the shared ApplicationContext has a private key and a UDID, gathers
 * device and channel fields into a map, and uploads them through SystemService. Only a result of 1
 * sets the flag, so any other result or an exception leaves it unset and the next call tries
 * again.
 */
package com.solsavio.gamesdk.statistics;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.base.PhoneBaseInfoHelper;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.context.ApplicationContext;
import com.solsavio.gamesdk.net.service.SystemService;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.statistics.util.Util;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.utils.SolsaVioThreadManager;
import com.solsavio.gamesdk.utils.StringHelper;

import java.util.HashMap;

/**
 * 统计：游戏激活上报
 */
public class SolsavioManage {

    private static final String TAG = "SolsavioManage";
    /** 记录本机是否已激活（设备信息已上报成功） */
    private static final String SOLSAVIO_IS_ACTIVATED = "solsavio_is_activated";

    private static SolsavioManage mInstance = null;

    private SolsavioManage() {
    }

    /**
     * The method is synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized SolsavioManage getInstance() {
        if (mInstance == null) {
            mInstance = new SolsavioManage();
        }
        return mInstance;
    }

    /**
     * 激活游戏：本机第一次运行时在后台把设备信息和渠道标识上报服务器（do=device）。
     * 上报成功后记下，以后不再上报；失败则下次调用时再试。
     */
    public void activateGame(final Activity activity) {
        // The flag is written only after a successful upload, so two calls made before the first
        // upload finishes both pass this check and both upload.
        if (ImageUtils.getStringKeyForBoolValue(activity, SOLSAVIO_IS_ACTIVATED)) {
            return;
        }
        // The background task refers only to the application context, never to the activity.
        final Context context = activity.getApplicationContext();
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A missing or non-integer SOLSAVIO_GAME_ID gives 0 from Util, so the app id
                    // sent is "0".
                    String appId = Util.getIntFromMetaData(context, "SOLSAVIO_GAME_ID") + "";
                    String imei = PhoneBaseInfoHelper.getIMEI(context);
                    // 上报的 uuid 由私钥加密 UDID 得来，两者尚未准备好时先取得
                    ApplicationContext shareContext = ApplicationContext.shareContext();
                    if (shareContext.privateKey == null) {
                        // The key is obtained only while privateKey is null, so after it is built
                        // once per process, later activations reuse it.
                        shareContext.constructPrivateKey(SystemService.getInstance().getPrivateKey(appId));
                    }
                    if (StringHelper.isBlank(shareContext.UDID)) {
                        // The UDID is ANDROID_ID and the IMEI joined by a dash: "abc" and "123"
                        // give "abc-123". An existing non-blank UDID is kept unchanged.
                        shareContext.UDID = Settings.Secure.getString(context.getContentResolver(),
                                Settings.Secure.ANDROID_ID) + "-" + imei;
                    }

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("imei", imei);
                    map.put("networkType", PhoneBaseInfoHelper.getNetWorkType(context));
                    map.put("cpuHz", PhoneBaseInfoHelper.getMaxCpuFreq());
                    map.put("cpuCores", String.valueOf(PhoneBaseInfoHelper.getNumCores()));
                    map.put("totalMemory", PhoneBaseInfoHelper.getTotalMemory(context));
                    // The textual IP address is turned into an int by ip2int and sent as its
                    // decimal text.
                    map.put("ipAdress", String.valueOf(CommonFunctionUtils.ip2int(
                            CommonFunctionUtils.getStringIPAdress(context))));
                    // Only element 1 of the array returned by getSysVersion is sent.
                    map.put("androidVersion", PhoneBaseInfoHelper.getSysVersion(context)[1]);
                    map.put("agent_id", CommonFunctionUtils.getAgentId(context));
                    map.put("placeid", CommonFunctionUtils.getSiteId(context));
                    // cplaceid is sent as the constant "0".
                    map.put("cplaceid", "0");
                    map.put("adid", CommonFunctionUtils.getCorpsId(context));
                    // 激活时通常还没有登录，没有会话时 phpsessid 为空
                    String sessionid = GrBaseInfo.gSessionObj == null ? "" : GrBaseInfo.gSessionObj.getSessionid();

                    // Only 1 counts as success; any other return value leaves the flag unset so
                    // the upload is retried later.
                    if (SystemService.getInstance().uploadBaseInfo(map, sessionid) == 1) {
                        ImageUtils.setSharePreferences(context, SOLSAVIO_IS_ACTIVATED, true);
                    }
                } catch (Exception e) {
                    // Failures of any step, including the key request, are only logged.
                    Log.e(TAG, "activateGame exception:" + e.toString());
                }
            }
        });
    }

}
