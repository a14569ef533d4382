/*
 * Static helpers for caller details: promotion IDs read as integers from manifest meta-data and
 * turned into text, the host app's version name, the device's IPv4 address and its numeric form, a
 * package-installed test, and an emulator guess from Build fields. There are no fields, so the
 * helpers keep no state between calls.
 */
package com.solsavio.gamesdk.base;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.solsavio.gamesdk.statistics.util.Util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 公共方法：关闭对话框、渠道标识、版本号、IP 地址、应用检测、模拟器检测
 */
public class CommonFunctionUtils {

    /**
     * 关闭对话框，dialog 为 null 或未显示时什么也不做
     */
    public static void cancelDialog(Dialog dialog) {
        // isShowing keeps this from dismissing a dialog that was never shown or is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 推广渠道（代理）ID，取自清单 meta-data SOLSAVIO_AGENT_ID，没有配置时为 "0"
     */
    public static String getAgentId(Context context) {
        // Concatenating with "" gives the int's decimal text, e.g. 1024 becomes "1024"; the two
        // methods below do the same.
        return Util.getIntFromMetaData(context, "SOLSAVIO_AGENT_ID") + "";
    }

    /**
     * 推广位 ID，取自清单 meta-data SOLSAVIO_SITE_ID，没有配置时为 "0"
     */
    public static String getSiteId(Context context) {
        return Util.getIntFromMetaData(context, "SOLSAVIO_SITE_ID") + "";
    }

    /**
     * 推广公司（广告主）ID，取自清单 meta-data SOLSAVIO_CORPS_ID，没有配置时为 "0"
     */
    public static String getCorpsId(Context context) {
        return Util.getIntFromMetaData(context, "SOLSAVIO_CORPS_ID") + "";
    }

    /**
     * 游戏（宿主应用）的版本名
     */
    public static String getVersion(Context context) throws Exception {
        // Any package-manager failure reaches the caller through the throws clause.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /**
     * 本机第一个非回环的 IPv4 地址，例如 "192.168.1.5"；取不到时为 "0.0.0.0"
     */
    public static String getStringIPAdress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // The null check stops the loop from failing when no enumeration comes back.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // Skips loopback and IPv6 addresses. The first match in the system's interface
                    // order wins, so with Wi-Fi and mobile data both up, the answer depends on
                    // which interface is listed first.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.0.0.0";
    }

    /**
     * 点分 IPv4 地址转成数值，例如 "192.168.1.5" 为 3232235781
     */
    public static long ip2int(String ip) {
        // split takes a regex, so the dot is escaped; an unescaped "." would match every
        // character.
        String[] parts = ip.split("\\.");
        long value = 0;
        for (int i = 0; i < parts.length; i++) {
            // Each part shifts the total left 8 bits: 192, then 192<<8|168 = 49320, then 12625921,
            // then 3232235781. A non-numeric part throws NumberFormatException.
            value = (value << 8) | Long.parseLong(parts[i]);
        }
        return value;
    }

    /**
     * 是否安装了包名为 packageName 的应用
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Throws NameNotFoundException for an unknown package, so reaching the next line means
            // the package was found.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 按系统构建信息判断是否运行在模拟器上
     */
    public static boolean isEmulator(Context context) {
        // One matching marker is enough, so a real device whose build strings contain one, such as
        // a product name containing "sdk", is also reported as an emulator.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

}
