/*
 * Caches the device's subscriber ID in the shared GrBaseInfo.gIMSI, asking TelephonyManager only
 * while that field is null or empty, so later calls return the stored value.
 */
package com.solsavio.gamesdk.net.status;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 初始化数据信息
 * 存储采集到的用户信息
 */
public class GrInitBaseInfo {

/**
 * 获取设备的iMSI
 *
 * @param context
 * @return
 */
public static String initIMSI(Context context) {
    // 获取不到会返回null
    if (TextUtils.isEmpty(GrBaseInfo.gIMSI)) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        GrBaseInfo.gIMSI = telephonyManager.getSubscriberId();
    }
    return GrBaseInfo.gIMSI;
}

}
