/*
 * Holds one set-password dialog in a static field that all callers share. createSetPwdDialog
 * builds a fresh dialog each time and replaces the field. getmSetPwdDialog builds one only when
 * the field is empty. clearAllDialog dismisses the dialog and drops it, so the next get builds a
 * new one.
 */
package com.solsavio.mobile;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout.LayoutParams;

import com.solsavio.gamesdk.GrListeners;
import com.solsavio.mobile.dialog.GrSetPwdDialog;
import com.solsavio.gamesdk.statistics.util.Util;

public class GrSetPwdControl {

	private final static String TAG = "GrForgetPwdControl";
	private static GrSetPwdControl mSetPwdControl = null;
	/**
	 * Shared by all three static methods; null means no dialog is cached.
	 */
	private static GrSetPwdDialog mSetPwdDialog = null;

	public static void clearAllDialog() {
		if (mSetPwdDialog != null) {
			mSetPwdDialog.dismiss();
			mSetPwdDialog = null;
		}
	}

	/**
	 * 创建修改密码的dialog
	 * 
	 * @param context
	 *            窗口的context
	 * @param listener
	 *            密码修改时的监听器
	 * @param account
	 *            需要修改密码的帐号
	 * @return
	 */
	public static GrSetPwdDialog createSetPwdDialog(Context context,
			GrListeners.OnChangePwdUsePhoneListener listener, String account) {
		// Overwrites any dialog already held without dismissing it first.
		mSetPwdDialog = new GrSetPwdDialog(context, listener, account);
		ViewGroup.LayoutParams params;
		// The context must be an Activity, since it is cast to reach the window manager.
		WindowManager w = ((Activity) context).getWindowManager();
		int width = w.getDefaultDisplay().getWidth();
		int height = w.getDefaultDisplay().getHeight();
		// Landscape caps the dialog width at the screen height, so a 1920x1080 display gives a
		// 1080-pixel-wide dialog; portrait lets it span the parent width.
		if (width > height) {
			params = new LayoutParams(height, LayoutParams.WRAP_CONTENT);
			mSetPwdDialog.setViewSize(params);
		} else {
			params = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			mSetPwdDialog.setViewSize(params);
		}
		// Virtual keys are hidden only when the manifest metadata flag equals 1.
		if (Util.getIntFromMetaData(context, "SOLSAVIO_VERSION_TAG") == 1) {
			Util.setVirtualKeyHide(mSetPwdDialog);
		}
		return mSetPwdDialog;
	}

	/**
	 * 方法描述：获取GrSetPwdControl实例
	 */

	public static GrSetPwdControl getInstance() {
		if (mSetPwdControl == null)
			mSetPwdControl = new GrSetPwdControl();

		return mSetPwdControl;
	}

	/**
	 * 获取修改密码的dialog
	 * 
	 * @param context
	 *            窗口的context
	 * @param listener
	 *            密码修改时的监听器
	 * @param account
	 *            需要修改密码的帐号
	 * @return
	 */
	public static GrSetPwdDialog getmSetPwdDialog(Context context,
			GrListeners.OnChangePwdUsePhoneListener listener, String account) {
		// Once a dialog is cached, the listener and account passed here are ignored and the cached
		// one is returned.
		if (mSetPwdDialog == null) {
			createSetPwdDialog(context, listener, account);
		}
		return mSetPwdDialog;
	}
}
