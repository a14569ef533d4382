/*
 * Keeps one shared forget-password dialog in a static field. getmForgetPwdDialog builds it on
 * first use, createForgetPwdDialog always builds a fresh one, and clearAllDialog dismisses it and
 * drops it so the next get builds it again. The context used for building must be an Activity,
 * because its display size sets the dialog width.
 */
package com.solsavio.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.solsavio.gamesdk.dialog.GrForgetPwdDialog;

public class GrForgetPwdControl {

    private static final String TAG = "GrForgetPwdControl";

    private static GrForgetPwdControl mForgetPwdControl = null;
    private static GrForgetPwdDialog mForgetPwdDialog = null;

    /**
     * 返回忘记密码对话框，不存在时创建
     */
    public static GrForgetPwdDialog getmForgetPwdDialog(Context ctx) {
        if (mForgetPwdDialog == null) {
            createForgetPwdDialog(ctx);
        }
        return mForgetPwdDialog;
    }

    /**
     * 返回控制实例
     */
    public static GrForgetPwdControl getInstance() {
        if (mForgetPwdControl == null) {
            mForgetPwdControl = new GrForgetPwdControl();
        }
        return mForgetPwdControl;
    }

    /**
     * 创建Dialog并按屏幕方向设置大小
     */
    public static GrForgetPwdDialog createForgetPwdDialog(Context context) {
        mForgetPwdDialog = new GrForgetPwdDialog(context);
        WindowManager wm = ((Activity) context).getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // In landscape, e.g. 1920x1080, the width becomes the screen height 1080; in portrait it
        // matches the parent. The height always wraps the content.
        if (width > height) {
            mForgetPwdDialog.setViewSize(new RelativeLayout.LayoutParams(height, RelativeLayout.LayoutParams.WRAP_CONTENT));
        } else {
            mForgetPwdDialog.setViewSize(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
        return mForgetPwdDialog;
    }

    /**
     * 关闭并清除Dialog
     */
    public static void clearAllDialog() {
        if (mForgetPwdDialog != null) {
            mForgetPwdDialog.dismiss();
            mForgetPwdDialog = null;
        }
    }
}
