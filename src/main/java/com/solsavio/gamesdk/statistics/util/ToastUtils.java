/*
 * Wraps Toast.makeText with the short duration so a message takes one call.
 */
package com.solsavio.gamesdk.statistics.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时提示
 */
public class ToastUtils {

    /**
     * 显示一条短时 Toast，须在主线程调用
     */
    public static void toastShow(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

}
