/*
 * Keeps one shared customer-service dialog in a static field, created by getmKeFuDialog on first
 * use or replaced by createKeFuDialog, and dismissed and released by clearAllDialog.
 */
package com.solsavio.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.solsavio.gamesdk.dialog.GrKeFuDialog;

public class GrKeFuControl {

	private static final String TAG = "GrKeFuControl";

	private static GrKeFuControl mKeFuControl = null;
	private static GrKeFuDialog mKeFuDialog = null;
	public static GrKeFuDialog getmKeFuDialog(Context ctx, final GrListeners.OnChangePwdUsePhoneListener mOnChangePwdUsePhoneListener, String username) {
		if (mKeFuDialog == null) {
			createKeFuDialog(ctx);
		}
		return mKeFuDialog;
	}

	/**
	 * 返回控制实例
	 */
	public static GrKeFuControl getInstance() {
		if (mKeFuControl == null) {
			mKeFuControl = new GrKeFuControl();
		}
		return mKeFuControl;
	}

	/**
	 * 创建Dialog并按屏幕方向设置大小
	 **/
	public static GrKeFuDialog createKeFuDialog(Context context) {
		mKeFuDialog = new GrKeFuDialog(context);
		// Needs an Activity context to read the display size.
		WindowManager wm = ((Activity) context).getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		// Landscape sets the width to the screen height, e.g. 1080 on a 1920x1080 screen; portrait
		// matches the parent.
		if (width > height) {
			mKeFuDialog.setViewSize(new RelativeLayout.LayoutParams(height, RelativeLayout.LayoutParams.WRAP_CONTENT));
		} else {
			mKeFuDialog.setViewSize(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		}

		return mKeFuDialog;
	}

	/**
	 * 关闭并清除Dialog
	 */
	public static void clearAllDialog() {
		if (mKeFuDialog != null) {
			mKeFuDialog.dismiss();
			// Nulling the field makes the next getmKeFuDialog build a fresh dialog.
			mKeFuDialog = null;
		}
	}

}
