/*
 * Keeps one static forget-password dialog. createForgetPwdDialog builds a new one, sizes it to the
 * screen and stores it. getmForgetPwdDialog builds one only when none is held, and clearAllDialog
 * dismisses and drops it. getInstance returns a lazily created instance, although every other
 * method here is static.
 */
package com.solsavio.mobile;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.solsavio.mobile.dialog.GrForgetPwdDialog;
import com.solsavio.gamesdk.statistics.util.Util;

public class GrForgetPwdControl {
	private static final String TAG = "GrForgetPwdControl";
	private static GrForgetPwdControl mForgetPwdControl = null;
	private static GrForgetPwdDialog mForgetPwdDialog = null;

	/**
	 * 关闭并清除忘记密码对话框
	 */
	public static void clearAllDialog(){
		if(mForgetPwdDialog!=null) {
			mForgetPwdDialog.dismiss();
			mForgetPwdDialog = null;
		}
	}

	public static GrForgetPwdDialog createForgetPwdDialog(Context context){
		// Replaces any stored dialog without dismissing it.
		mForgetPwdDialog = new GrForgetPwdDialog(context);
		// The context must be an Activity for this cast. In landscape the dialog width equals the
		// screen height, so 1920x1080 gives 1080; in portrait it matches the parent.
		WindowManager manager =  ((Activity)context).getWindowManager();
		int width = manager.getDefaultDisplay().getWidth();
		int height = manager.getDefaultDisplay().getHeight();
		if(width>height){
			mForgetPwdDialog.setViewSize(new RelativeLayout.LayoutParams(height, RelativeLayout.LayoutParams.WRAP_CONTENT));
		}else{
			mForgetPwdDialog.setViewSize(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		}
		if(Util.getIntFromMetaData(context, "SOLSAVIO_VERSION_TAG") == 1) {
			Util.setVirtualKeyHide(mForgetPwdDialog);
		}
		return mForgetPwdDialog;
	}

	public static GrForgetPwdControl getInstance(){
		if(mForgetPwdControl==null){
			mForgetPwdControl = new GrForgetPwdControl();
		}
		return mForgetPwdControl;
	}

	public static GrForgetPwdDialog getmForgetPwdDialog(Context context) {
		if(mForgetPwdDialog ==null) {
			createForgetPwdDialog(context);
		}
		return mForgetPwdDialog;
	}
}
