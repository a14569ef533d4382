/*
 * A dialog that outside touches do not close, whose whole content is a ProgressDialogView built
 * from two SDK drawables and the given message, styled by the caller's theme.
 */
package com.solsavio.gamesdk.custom;

import android.app.Dialog;
import android.content.Context;

import com.solsavio.gamesdk.base.R;

/**
 * 进度对话框：旋转图标加提示文字（ProgressDialogView）。按返回键可以关闭，调用方借
 * OnDismissListener 取消对应的任务。
 */
public class CustProgressDialog extends Dialog {

	public CustProgressDialog(Context context, int themeResId, String message) {
		super(context, themeResId);
		setCanceledOnTouchOutside(false);
		setContentView(new ProgressDialogView(context, R.drawable.solsavio_progressdialog_bg,
				R.drawable.solsavio_progressdialog_icon, message));
	}
}
