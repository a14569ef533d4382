/*
 * Static readers of device facts for uploads: IMEI, network type, CPU maximum frequency and core
 * count, total memory and system versions. Each reads the system at call time and caches nothing.
 * A permission error for the IMEI, or any error reading the frequency file, becomes "".
 */
package com.solsavio.gamesdk.base;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 采集上传用的设备信息
 */
public class PhoneBaseInfoHelper {

    /**
     * 设备 IMEI；没有读取电话状态的权限（Android 10 起普通应用都没有）时为 ""
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId may return null, which is turned into "".
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * 当前网络类型："WIFI"，移动网络时为其子类型名（如 "LTE"），没有网络时为 ""
     */
    public static String getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Every non-Wi-Fi type takes this path, not only mobile data.
        return info.getSubtypeName();
    }

    /**
     * CPU 最高频率（kHz），读不到时为 ""
     */
    public static String getMaxCpuFreq() {
        try {
            BufferedReader reader = new BufferedReader(
                    new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            // The inner finally closes the reader even when readLine fails. The outer catch then
            // turns that error, or a missing file, into "".
            try {
                String line = reader.readLine();
                return line == null ? "" : line.trim();
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * CPU 核数
     */
    public static int getNumCores() {
        // The Java runtime does not fix this value, so it can differ between calls.
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * 内存总量，例如 "3.75 GB"
     */
    public static String getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // totalMem is in bytes, and Formatter picks the unit and uses the context's locale.
        return Formatter.formatFileSize(context, info.totalMem);
    }

    /**
     * 系统版本信息：[0] 内核版本，[1] Android 版本号，[2] 机型
     */
    public static String[] getSysVersion(Context context) {
        // Callers read the result by index, so the order of these three entries must stay as it
        // is.
        return new String[] { System.getProperty("os.version"), Build.VERSION.RELEASE, Build.MODEL };
    }

}
