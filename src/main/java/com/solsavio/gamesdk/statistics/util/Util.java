/*
 * Static helpers of unrelated kinds. Both meta-data readers go through one private lookup of the
 * application's manifest meta-data. isFastDoubleClick keeps a single process-wide timestamp,
 * shared by every caller whatever view or context it passes. The other helpers keep no state.
 */
package com.solsavio.gamesdk.statistics.util;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * 清单 meta-data、设备标识、防重复点击、隐藏虚拟按键，以及屏幕尺寸工具
 */
public class Util {

    /** 两次调用间隔小于这个毫秒数时视为重复点击 */
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Last accepted call time in ms. Starting at 0 makes the first call return false. It is not
     * synchronized.
     */
    private static long mLastClickTime = 0;

    /**
     * 清单中 application 的 meta-data 整数值，没有这个键（或值不是整数）时为 0
     */
    public static int getIntFromMetaData(Context context, String key) {
        Bundle metaData = getMetaData(context);
        // Bundle.getInt returns 0 for a missing key or a value of another type, so callers cannot
        // tell absence from a real 0.
        return metaData == null ? 0 : metaData.getInt(key);
    }

    /**
     * 清单中 application 的 meta-data 值的文字形式，没有这个键时为 null
     */
    public static String getStringFromMetaData(Context context, String key) {
        Bundle metaData = getMetaData(context);
        // get plus toString accepts any stored type: an integer meta-data 1001 comes back as
        // "1001".
        Object value = metaData == null ? null : metaData.get(key);
        return value == null ? null : value.toString();
    }

    private static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data, and both readers treat
            // that as a missing key.
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package is handled as "no meta-data" if it ever fails.
            return null;
        }
    }

    /**
     * 设备标识（ANDROID_ID），作为 device_id / uuid 发给服务器
     */
    public static String getDeviceParams(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 距上一次调用不到 500 毫秒时返回 true（视为重复点击）；否则记下这次的时间并返回 false
     */
    public static boolean isFastDoubleClick(Context context) {
        long now = System.currentTimeMillis();
        // Example: calls at 1000 ms and 1300 ms, then the second returns true without updating the
        // time. A third call at 1600 ms is compared with 1000, and 600 ≥ 500 gives false. Rejected
        // calls do not move the window.
        if (now - mLastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        mLastClickTime = now;
        return false;
    }

    /**
     * 对话框显示时隐藏导航栏（虚拟按键），从屏幕边缘滑动可临时唤出
     */
    public static void setVirtualKeyHide(Dialog dialog) {
        // These flags replace the decor view's whole system UI visibility value. With sticky
        // immersive mode, a swipe shows the bar briefly and it hides again.
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * dp 与 px 换算
     */
    public static class DensityUtil {

        public static int dip2px(Context context, float dpValue) {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
            // density 2.75 gives 27.5 + 0.5 = 28.
            return (int) (dpValue * scale + 0.5f);
        }

    }

    /**
     * 整个屏幕的尺寸（含状态栏和导航栏），单位 px
     */
    public static class GetScreenParams {

        public static int getTotalWidth(Context context) {
            return getRealMetrics(context).widthPixels;
        }

        public static int getTotalHeight(Context context) {
            return getRealMetrics(context).heightPixels;
        }

        private static DisplayMetrics getRealMetrics(Context context) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            // getRealMetrics counts system bars, unlike the Resources display metrics used by
            // ImageUtils.getScreenWidth and getScreenHeight.
            wm.getDefaultDisplay().getRealMetrics(metrics);
            return metrics;
        }

    }

}
