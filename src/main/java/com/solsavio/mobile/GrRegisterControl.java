/*
 * Builds and holds a single static registration dialog sized to the screen, next to a lazy
 * singleton accessor for the class. createRegisterDialog always replaces the held dialog,
 * getmRegisterDialog creates one only when none is held, and clearAllDialog dismisses and forgets
 * it.
 */
package com.solsavio.mobile;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.solsavio.mobile.dialog.GrRegisterDialog;
import com.solsavio.gamesdk.statistics.util.Util;

public class GrRegisterControl {
    private static final String TAG = "GrRegisterControl";

    private static GrRegisterControl mRegisterControl = null;

    private static GrRegisterDialog mRegisterDialog = null;

    public static void clearAllDialog() {
        if (mRegisterDialog != null) {
            mRegisterDialog.dismiss();
            mRegisterDialog = null;
        }
    }

    /**
     * 创建注册弹出框
     */
    public static GrRegisterDialog createRegisterDialog(Context context)
    {
        // Any dialog already held is overwritten without being dismissed first.
        mRegisterDialog = new GrRegisterDialog(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        WindowManager wmManager = ((Activity)context).getWindowManager();
        int solsavioScreenWidth = wmManager.getDefaultDisplay().getWidth();
        int solsavioScreenHeight = wmManager.getDefaultDisplay().getHeight();
        // In landscape the width equals the screen height; in a 1920x1080 landscape view the
        // dialog is 1080 pixels wide.
        if (solsavioScreenWidth > solsavioScreenHeight)
        {
            mRegisterDialog.setViewSize(
                new RelativeLayout.LayoutParams(solsavioScreenHeight, 
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
        else
        {
            mRegisterDialog.setViewSize(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
        // Util.setVirtualKeyHide is applied only when this meta-data value is 1.
        if (Util.getIntFromMetaData(context,
            "SOLSAVIO_VERSION_TAG") == 1)
        {

            Util.setVirtualKeyHide(mRegisterDialog);
        }
        return mRegisterDialog;
    }

    /**
     * 获取GrRegisterControl类的实例对象
     */
    public static GrRegisterControl getInstance() {
        if (mRegisterControl == null) {
            mRegisterControl = new GrRegisterControl();
        }
        return mRegisterControl;
    }

    public static GrRegisterDialog getmRegisterDialog(Context context) {
        if (null == mRegisterDialog) {
            createRegisterDialog(context);
        }
        return mRegisterDialog;
    }


}
