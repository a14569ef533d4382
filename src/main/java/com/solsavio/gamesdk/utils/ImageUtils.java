/*
 * Keeps the SDK's key-value settings in one private SharedPreferences file, with typed setters and
 * getters that return a fixed default for absent keys. The activation flag and the cached coin
 * exchange rate both live there. The coin rate is stored as a single string and rebuilt into a
 * CoinInfo through a JSON text and the SDK's JSON mapper. Icon downloads run on the shared SDK
 * thread pool, save a PNG copy to external storage, and post the bitmap to the main thread only if
 * the list row still matches. The remaining methods are stateless screen and app-info helpers.
 */
package com.solsavio.gamesdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.model.CoinInfo;
import com.solsavio.gamesdk.net.utilss.json.JsonUtility;
import com.solsavio.gamesdk.net.utilss.reflection.ReflectionUtils;
import com.solsavio.gamesdk.netControl.GrHttpUtil;
import com.solsavio.gamesdk.statistics.util.Util;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

/**
 * SDK 的本地数据：偏好设置（都存在同一个文件里）、游戏币信息、图片缓存，以及屏幕相关的小工具
 */
public class ImageUtils {

    private static final String TAG = "ImageUtils";
    /** SDK 所有偏好设置所在的文件名 */
    private static final String PREFERENCES_NAME = "solsavio_preferences";

    private static SharedPreferences getPreferences(Context context) {
        // Every reader and writer opens this same file, so all features share one key namespace.
        // Reading a key with a getter of a different type makes SharedPreferences throw
        // ClassCastException.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void setSharePreferences(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk later, so a read right
        // after the call already sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void setSharePreferences(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void setSharePreferences(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * @return 存过的字符串；没有存过时为 ""（不会是 null）
     */
    public static String getStringKeyForValue(Context context, String key) {
        // The "" default spares callers a null check, but it cannot tell a stored "" from an
        // absent key.
        return getPreferences(context).getString(key, "");
    }

    /**
     * @return 存过的整数；没有存过时为 0
     */
    public static int getIntKeyForValue(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    /**
     * @return 存过的布尔值；没有存过时为 false
     */
    public static boolean getStringKeyForBoolValue(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    /**
     * 缓存游戏币信息（兑换比例）
     */
    public static void setCoinInfoToSharePreferences(Context context, CoinInfo coinInfo) {
        // Only the exchange rate is saved, under the key that getCoinInfoFromSharePreferences
        // reads back.
        setSharePreferences(context, Constants.GAME_COIN_EXCHANGE_RATE, coinInfo.getExchange_rate());
    }

    /**
     * 读取缓存的游戏币信息。总是返回一个对象；没有缓存时它的 getExchange_rate() 为 null。
     */
    public static CoinInfo getCoinInfoFromSharePreferences(Context context) {
        // A null default here, unlike getStringKeyForValue, tells an absent rate apart from a
        // stored empty string.
        String rate = getPreferences(context).getString(Constants.GAME_COIN_EXCHANGE_RATE, null);
        // JSONObject.quote escapes the value, so a rate "10" becomes
        // {"ret":1,"exchange_rate":"10"}. With no stored rate, the text is "{}".
        String json = rate == null ? "{}" : "{\"ret\":1,\"exchange_rate\":" + JSONObject.quote(rate) + "}";
        try {
            return JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(CoinInfo.class), json);
        } catch (Exception e) {
            // Mapping failures are rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 宿主应用的名称
     */
    public static String getApplicationName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    /**
     * 应用可用的屏幕宽度（px）
     */
    public static float getScreenWidth(Context context) {
        // The int pixel count from the Resources metrics is widened to float.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 应用可用的屏幕高度（px）
     */
    public static float getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        // Delegates to Util.DensityUtil, so both use the same rounding.
        return Util.DensityUtil.dip2px(context, dpValue);
    }

    /**
     * 弹出窗口显示后调暗背后的界面，窗口关闭时恢复
     */
    public static void setBackGroundAlpha(PopupWindow popup, Activity activity) {
        final Window window = activity.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // Alpha 0.5 dims the whole activity window. The dismiss listener set below replaces any
        // listener the popup already had.
        params.alpha = 0.5f;
        window.setAttributes(params);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // alpha returns to 1 on the same params object, whatever value it had before the
                // call.
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });
    }

    /**
     * 在后台下载列表第 position 行的图标，存入 &lt;外部存储&gt;/SolsavioDownload/fileName；
     * 下载完时这一行仍然显示着 imageView 的话就把图标放进去。
     *
     * @param parent 列表（AdapterView）
     */
    public static void downLoadAndSetBitmap(final int position, final ImageView imageView, final ViewGroup parent,
            final String fileName, final String url) {
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // A null bitmap ends the task quietly: nothing is cached or shown.
                final Bitmap bitmap = GrHttpUtil.getBitmap(url, null, imageView.getContext());
                if (bitmap == null) {
                    return;
                }
                // The file is written on the worker thread before posting, so disk output stays
                // off the UI thread.
                addImageToCache(bitmap, fileName);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // 行视图会被复用：只有 imageView 仍在第 position 行时才显示
                        if (((AdapterView<?>) parent).getPositionForView(imageView) == position) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * 把图片存为 &lt;外部存储&gt;/SolsavioDownload/fileName（PNG），失败只记日志
     */
    public static void addImageToCache(Bitmap bitmap, String fileName) {
        // The directory path is the external storage root joined directly to
        // Constants.SOLSAVIO_PATH. If mkdirs fails, opening the file throws, and that is logged
        // below.
        File dir = new File(Environment.getExternalStorageDirectory() + Constants.SOLSAVIO_PATH);
        dir.mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(new File(dir, fileName));
            try {
                // The quality 100 has no effect on PNG output. FileOutputStream truncates an
                // existing file of the same name, so a second download overwrites it.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "addImageToCache exception:" + e.toString());
        }
    }

    /**
     * 是否安装了 QQ
     */
    public static boolean isQQClientAvailable(Context context) {
        // Checks by the QQ package name alone.
        return CommonFunctionUtils.isAppInstalled(context, "com.tencent.mobileqq");
    }

}
