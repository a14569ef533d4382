/*
 * Builds the payment dialog and sizes its view to the screen. In landscape the view width equals
 * the screen height; otherwise it fills the width, and its height always wraps content. When the
 * manifest metadata SOLSAVIO_VERSION_TAG reads 1, the virtual keys are hidden for the dialog. The
 * dialog is returned without being shown.
 */
package com.solsavio.mobile;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.solsavio.game.sdk.GRPayParams;
import com.solsavio.gamesdk.SolsaVioCallBackListener;
import com.solsavio.gamesdk.statistics.util.Util;
import com.solsavio.mobile.dialog.GrPayYsdkDialog;

public class GrPayYsdkControl {

	/**
	 * 创建应用宝支付弹出框
	 *
	 * @param activity
	 *            窗口的Activity
	 * @param listener
	 *            支付结果回调
	 * @param params
	 *            支付参数
	 * @param ratio
	 *            元宝兑换比例
	 * @param isalipay
	 *            非 0 时显示支付宝支付
	 */
	public static GrPayYsdkDialog createPayYsdkDialog(Activity activity,
			SolsaVioCallBackListener.OnPayProcessListener listener, GRPayParams params, int ratio, int isalipay) {
		GrPayYsdkDialog payYsdkDialog = new GrPayYsdkDialog(activity, listener, params, ratio, isalipay);
		WindowManager wmManager = activity.getWindowManager();
		int solsavioScreenWidth = wmManager.getDefaultDisplay().getWidth();
		int solsavioScreenHeight = wmManager.getDefaultDisplay().getHeight();
		// Example: a 1920 by 1080 screen gives a view 1080 wide, while 1080 by 1920 fills the
		// width. A square screen takes the else branch.
		if (solsavioScreenWidth > solsavioScreenHeight) {
			payYsdkDialog.setViewSize(new RelativeLayout.LayoutParams(solsavioScreenHeight, RelativeLayout.LayoutParams.WRAP_CONTENT));
		} else {
			payYsdkDialog.setViewSize(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		}
		// Any value other than 1 leaves the virtual keys as they are.
		if (Util.getIntFromMetaData(activity, "SOLSAVIO_VERSION_TAG") == 1) {
			Util.setVirtualKeyHide(payYsdkDialog);
		}
		return payYsdkDialog;
	}
}
