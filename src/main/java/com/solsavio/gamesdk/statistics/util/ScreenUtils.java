/*
 * Two independent helpers: one draws a dialog's decor view into an ARGB_8888 bitmap, the other
 * inserts a bitmap into the system image collection. Chained together, they save a snapshot of a
 * dialog.
 */
package com.solsavio.gamesdk.statistics.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import com.solsavio.gamesdk.log.Log;

/**
 * 截图并保存到相册
 */
public class ScreenUtils {

    private static final String TAG = "ScreenUtils";

    /**
     * 把对话框窗口当前的内容画成一张图，对话框须已显示并完成布局
     */
    public static Bitmap snapShotDialog(Context context, Dialog dialog) {
        View view = dialog.getWindow().getDecorView();
        // A decor view that has not been laid out has width or height 0, and Bitmap.createBitmap
        // throws IllegalArgumentException for that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 把图片存入系统相册；失败只记日志
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        // The title is "solsavio_" plus the current milliseconds, so saves made in different
        // milliseconds get different titles. insertImage returns null when it fails.
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "solsavio_" + System.currentTimeMillis(), null);
        if (url == null) {
            Log.e(TAG, "saveBitmap failed");
        }
    }

}
