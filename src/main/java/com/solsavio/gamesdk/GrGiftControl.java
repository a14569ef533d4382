/*
 * Keeps one shared gift dialog fragment in a static field: getmGiftDialog creates it on first use,
 * createGiftDialog replaces it with one sized to the screen, and clearAllDialog dismisses and
 * releases it.
 */
package com.solsavio.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.solsavio.gamesdk.widget.view.GrGiftDialogFragment;

public class GrGiftControl {

	private static final String TAG = "GrGiftControl";

	private static GrGiftControl mGiftControl = null;
	private static GrGiftDialogFragment mGiftDialog = null;
	public static GrGiftDialogFragment getmGiftDialog(Context ctx, final GrListeners.OnChangePwdUsePhoneListener mOnChangePwdUsePhoneListener, String username) {
		if (mGiftDialog == null) {
			createGiftDialog(ctx);
		}
		return mGiftDialog;
	}

	/**
	 * 返回控制实例
	 */
	public static GrGiftControl getInstance() {
		if (mGiftControl == null) {
			mGiftControl = new GrGiftControl();
		}
		return mGiftControl;
	}

	/**
	 * 按屏幕方向设置Dialog的大小
	 **/
	public static GrGiftDialogFragment createGiftDialog(Context context) {
		mGiftDialog = new GrGiftDialogFragment();
		// The context must be an Activity for this cast; its display size decides the width.
		WindowManager wm = ((Activity) context).getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		// Landscape uses the screen height as the width; portrait matches the parent width.
		if (width > height) {
			mGiftDialog.setViewSize(new RelativeLayout.LayoutParams(height, RelativeLayout.LayoutParams.WRAP_CONTENT));
		} else {
			mGiftDialog.setViewSize(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		}
		return mGiftDialog;
	}

	/**
	 * 关闭并清除Dialog
	 */
	public static void clearAllDialog() {
		if (mGiftDialog != null) {
			mGiftDialog.dismiss();
			// Clearing the field makes the next getmGiftDialog build a new fragment.
			mGiftDialog = null;
		}
	}

}
