/*
 * Collects an account and password, validates them, and registers in a background task guarded by
 * isRegistering. Outcomes and exits are reported to the static
 * SolsaVioCallBackListener.mRegisterListener when it is set. On success, a login progress dialog
 * is installed on GrControlCenter before registerSuccess is called with the application context
 * from GrBaseInfo. The agreement box starts checked and its link opens
 * GrRegisterAgreementDialogFragment. The title button and the back key both leave through
 * exitRegister.
 */
package com.solsavio.gamesdk.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solsavio.gamesdk.GrControlCenter;
import com.solsavio.gamesdk.GrLoginControl;
import com.solsavio.gamesdk.SolsaVioCallBackListener;
import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.custom.CustProgressDialog;
import com.solsavio.gamesdk.net.model.RegisterModel;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.gamesdk.widget.GrFrameInnerView;

/**
 * 账号注册页面（页面100）。注册成功后和注册对话框一样登录，并通知注册监听 0；
 * 失败通知 -260，离开页面通知 -1。
 */
public class GrRegisterInnerView extends GrFrameInnerView implements View.OnClickListener {

	/**
	 * Needed for the fragment manager that shows the agreement dialog, and passed as the context
	 * to startRegister.
	 */
	private Activity mActivity;
	private View mFrameView;
	private TextView mTitleLeftButton;
	private EditText mAccountEdit;
	private EditText mPasswordEdit;
	private CheckBox mAgreementCheckBox;
	private TextView mAgreementBtn;
	private Button mRegisterBtn;

	private Dialog mProgressdialog = null;
	/**
	 * Set when a registration starts and cleared when its result arrives; taps in between are
	 * ignored.
	 */
	private boolean isRegistering = false;

	public GrRegisterInnerView(Activity activity) {
		super(activity);
		mActivity = activity;
	}

	@Override
	protected void initVariable() {
		isTitleVisible = false;
		isScrollView = false;
	}

	@Override
	protected View getBaseView(LayoutInflater inflater) {
		// The inner form replaces any children of the frame's scroll view, and the frame is
		// returned as the page root.
		mFrameView = inflater.inflate(R.layout.solsavio_pay_frame, null);
		View myView = inflater.inflate(R.layout.solsavio_account_register_quick, null);
		ScrollView scrollView = (ScrollView) mFrameView.findViewById(R.id.solsavio_frame_scroll);
		scrollView.removeAllViews();
		scrollView.addView(myView);
		return mFrameView;
	}

	@Override
	protected void initChildView(View view) {
		mTitleLeftButton = (TextView) view.findViewById(R.id.solsavio_title_bar_button_left);
		mTitleLeftButton.setOnClickListener(this);
		TextView titleTextView = (TextView) view.findViewById(R.id.solsavio_title_bar_title);
		titleTextView.setText(R.string.solsavio_register_text);

		mAccountEdit = (EditText) view.findViewById(R.id.solsavio_account_register_account);
		mPasswordEdit = (EditText) view.findViewById(R.id.solsavio_account_register_password);
		CheckBox showPassword = (CheckBox) view
				.findViewById(R.id.solsavio_account_register_show_password);
		showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked shows the password as plain text; unchecked masks it again.
				mPasswordEdit.setTransformationMethod(isChecked
						? HideReturnsTransformationMethod.getInstance()
						: PasswordTransformationMethod.getInstance());
			}
		});
		mAgreementCheckBox = (CheckBox) view.findViewById(R.id.solsavio_cbox_register_agreement);
		// Checked by default, so registration passes this test unless the user clears the box.
		mAgreementCheckBox.setChecked(true);
		mAgreementBtn = (TextView) view.findViewById(R.id.solsavio_tv_register_agreement);
		mAgreementBtn.setOnClickListener(this);
		mRegisterBtn = (Button) view.findViewById(R.id.solsavio_register_button);
		mRegisterBtn.setOnClickListener(this);
	}

	@Override
	protected void resume(boolean isFromPopupView, int transferInfoID) {
	}

	@Override
	public void onClick(View v) {
		if (v == mTitleLeftButton) {
			exitRegister();
		} else if (v == mAgreementBtn) {
			new GrRegisterAgreementDialogFragment().show(mActivity.getFragmentManager(),
					"GrRegisterAgreementDialog");
		} else if (v == mRegisterBtn) {
			// Both fields are trimmed first, so "  abc  " counts as 3 characters.
			String account = mAccountEdit.getText().toString().trim();
			String password = mPasswordEdit.getText().toString().trim();
			// Checks run in order: agreement, both fields non-empty, then each field at least 6
			// characters, with no upper limit here. For example, account "player1" with password
			// "abc" stops at the password toast.
			if (!mAgreementCheckBox.isChecked()) {
				Toast.makeText(getContext(), "请勾选平台服务条款", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
				Toast.makeText(getContext(), R.string.solsavio_error_input, Toast.LENGTH_SHORT)
						.show();
			} else if (account.length() < 6) {
				Toast.makeText(getContext(), "账号不能小于6个字符", Toast.LENGTH_SHORT).show();
			} else if (password.length() < 6) {
				Toast.makeText(getContext(), "密码不能小于6个字符", Toast.LENGTH_SHORT).show();
			} else {
				toRegister(account, password);
			}
		}
	}

	private void toRegister(final String account, final String password) {
		if (isRegistering) {
			return;
		}
		isRegistering = true;
		GrControlCenter.getInstance().setContinue(true);
		mProgressdialog = new CustProgressDialog(getContext(), R.style.solsavio_LoginDialog,
				getContext().getString(R.string.solsavio_is_registering));
		mProgressdialog.show();
		new AsyncTask<Void, Integer, RegisterModel>() {
			@Override
			protected RegisterModel doInBackground(Void... params) {
				// Uses the activity rather than getContext() as the context.
				return GrLoginControl.getInstance().startRegister(mActivity, account, password);
			}

			@Override
			protected void onPostExecute(RegisterModel result) {
				// The dialog and the guard are reset before any branch, so every outcome leaves
				// the button usable.
				CommonFunctionUtils.cancelDialog(mProgressdialog);
				isRegistering = false;
				// A null result counts as a network failure and reports -260, the same code as a
				// server rejection.
				if (result == null) {
					Toast.makeText(getContext(), R.string.solsavio_network_error,
							Toast.LENGTH_SHORT).show();
					callRegisterListener(-260);
				} else if (result.getRet() == 1) {
					Toast.makeText(getContext(), R.string.solsavio_register_success,
							Toast.LENGTH_SHORT).show();
					// 登录对话框关闭时平台中心随之返回；登录在游戏的界面上进行（悬浮球显示在游戏上）
					GrControlCenter.getInstance().setmDialog(new CustProgressDialog(getContext(),
							R.style.solsavio_LoginDialog,
							getContext().getString(R.string.solsavio_is_logining)));
					GrControlCenter.getInstance().registerSuccess(GrBaseInfo.gContext, account,
							password, true);
					callRegisterListener(0);
				} else {
					// A rejection without a message shows no toast but still reports -260.
					if (result.getMsg() != null) {
						Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
					}
					callRegisterListener(-260);
				}
			}
		}.execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always leaves through exitRegister, reporting -1, and is always consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitRegister();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 通知注册已取消并返回
	 */
	private void exitRegister() {
		// The listener is told -1 before the page is left.
		callRegisterListener(-1);
		GrChangeCenterView.back(getContext());
	}

	private void callRegisterListener(int code) {
		// With no listener set, the code is dropped.
		if (SolsaVioCallBackListener.mRegisterListener != null) {
			SolsaVioCallBackListener.mRegisterListener.sendEmptyMessage(code);
		}
	}

	@Override
	protected void pause() {
		// Closes a visible dialog. The registration keeps running and still reports its result
		// later.
		CommonFunctionUtils.cancelDialog(mProgressdialog);
		super.pause();
	}
}
