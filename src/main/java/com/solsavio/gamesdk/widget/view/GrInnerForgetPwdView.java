/*
 * Runs a two-step password recovery form: one button asks the server to send a code for the
 * entered account and phone, and the other submits that code. Both buttons share one validation
 * chain in onClick and one background request in toFindPwd, which picks its call by type 1 or 2.
 * The flag isChanging and mProgressdialog are shared by the click handler, the async task and
 * pause, so only one request runs at a time. When the code is verified, the page opens page 605
 * with the account. It also registers itself with GrInnerResetPasswordView, so that page's success
 * callback closes this page as well.
 */
package com.solsavio.gamesdk.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solsavio.gamesdk.GrControlCenter;
import com.solsavio.gamesdk.GrListeners;
import com.solsavio.gamesdk.GrLoginControl;
import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.custom.CustProgressDialog;
import com.solsavio.gamesdk.net.model.CommenHttpResult;
import com.solsavio.gamesdk.utils.PhoneFormatCheckUtils;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.gamesdk.widget.GrFrameInnerView;
import com.solsavio.gamesdk.widget.GrTransferInfo;

/**
 * 忘记密码页面（页面604）：向绑定的手机发送验证码，验证通过后进入重置密码页面（605），
 * 重置成功后本页面也关闭。
 */
public class GrInnerForgetPwdView extends GrFrameInnerView implements View.OnClickListener,
		GrListeners.OnChangePwdUsePhoneListener {

	private View mFrameView;
	private TextView mTitleLeftButton;
	private EditText mAccountEdit;
	private EditText mPhoneEdit;
	private EditText mCodeEdit;
	private Button mPhoneBtn;
	private Button mCodeBtn;

	/**
	 * Progress dialog of the request in flight. It is replaced on each request and cancelled both
	 * when the result arrives and in pause.
	 */
	private Dialog mProgressdialog = null;
	/**
	 * Set before a request starts and cleared in onPostExecute. While it is true, clicks that pass
	 * validation are dropped, so a double tap sends one request.
	 */
	private boolean isChanging = false;

	public GrInnerForgetPwdView(Activity activity) {
		super(activity);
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
		View myView = inflater.inflate(R.layout.solsavio_forgetpwd_layout, null);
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
		titleTextView.setText(R.string.solsavio_forget_password);

		mAccountEdit = (EditText) view.findViewById(R.id.solsavio_forgetpwd_account_edit);
		mPhoneEdit = (EditText) view.findViewById(R.id.solsavio_forgetpwd_phone_edit);
		mCodeEdit = (EditText) view.findViewById(R.id.solsavio_forgetpwd_code_edit);
		mPhoneBtn = (Button) view.findViewById(R.id.solsavio_forgetpwd_phone_btn);
		mPhoneBtn.setOnClickListener(this);
		mCodeBtn = (Button) view.findViewById(R.id.solsavio_forgetpwd_code_btn);
		mCodeBtn.setOnClickListener(this);
		// 重置密码页面成功后通知本页面关闭
		GrInnerResetPasswordView.setChangePwdUsePhoneListener(this);
	}

	@Override
	protected void resume(boolean isFromPopupView, int transferInfoID) {
	}

	@Override
	public void onClick(View v) {
		if (v == mTitleLeftButton) {
			GrChangeCenterView.back(getContext());
			return;
		}
		// Clicks from any other view are ignored.
		if (v != mPhoneBtn && v != mCodeBtn) {
			return;
		}
		// 获取验证码和提交验证码都先检查账号和手机号，提交时还要有验证码
		String account = mAccountEdit.getText().toString().trim();
		String phone = mPhoneEdit.getText().toString().trim();
		String code = mCodeEdit.getText().toString().trim();
		// The account must be 6 to 18 characters and the phone must be valid before the two
		// buttons are told apart. For example, a 5-character account shows the length toast
		// whichever button was pressed.
		if (TextUtils.isEmpty(account)) {
			Toast.makeText(getContext(), "用户名不能为空", Toast.LENGTH_SHORT).show();
		} else if (account.length() < 6) {
			Toast.makeText(getContext(), "用户名不能小于6个字符", Toast.LENGTH_SHORT).show();
		} else if (account.length() > 18) {
			Toast.makeText(getContext(), "用户名不能大于18个字符", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(phone)) {
			Toast.makeText(getContext(), "手机号码不能为空", Toast.LENGTH_SHORT).show();
		} else if (!PhoneFormatCheckUtils.isPhoneLegal(phone)) {
			Toast.makeText(getContext(), "手机号码格式错误", Toast.LENGTH_SHORT).show();
		} else if (v == mPhoneBtn) {
			// A code request sends an empty code string with type 1.
			toFindPwd(account, phone, "", 1);
		} else if (TextUtils.isEmpty(code)) {
			Toast.makeText(getContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
		} else {
			toFindPwd(account, phone, code, 2);
		}
	}

	/**
	 * type 1 请求验证码，type 2 验证验证码
	 */
	private void toFindPwd(final String account, final String phone, final String code,
			final int type) {
		// Returns silently while an earlier request is still outstanding.
		if (isChanging) {
			return;
		}
		isChanging = true;
		GrControlCenter.getInstance().setContinue(true);
		mProgressdialog = new CustProgressDialog(getContext(), R.style.solsavio_LoginDialog,
				getContext().getString(R.string.solsavio_progress_wait));
		mProgressdialog.show();
		// The network call runs off the main thread. Toasts and the page change sit in
		// onPostExecute, which runs on the main thread.
		new AsyncTask<Void, Integer, CommenHttpResult>() {
			@Override
			protected CommenHttpResult doInBackground(Void... params) {
				// Any type other than 1 falls through to the code check.
				if (type == 1) {
					return GrLoginControl.getInstance().startFindPasswordCode(getContext(),
							account, phone);
				}
				return GrLoginControl.getInstance().startPasswordCodeCheck(getContext(),
						account, phone, code);
			}

			@Override
			protected void onPostExecute(CommenHttpResult result) {
				// The dialog is dismissed and the guard cleared before any branch, so a null
				// result or a server error leaves the form ready to retry.
				CommonFunctionUtils.cancelDialog(mProgressdialog);
				isChanging = false;
				if (result == null) {
					Toast.makeText(getContext(), R.string.solsavio_network_error,
							Toast.LENGTH_SHORT).show();
				} else if (result.getRet() != 1) {
					Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
				} else if (type == 1) {
					Toast.makeText(getContext(), "获取验证码成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getContext(), "验证成功", Toast.LENGTH_SHORT).show();
					// Page 605 receives only the verified account; the phone and code are not
					// passed on.
					GrTransferInfo info = new GrTransferInfo(605);
					info.addElement("account", account);
					GrChangeCenterView.toShowNextView(605, info);
				}
			}
		}.execute();
	}

	@Override
	public void onChangePwdUsePhoneListener() {
		// Called by the reset-password page after it succeeds, so this page is backed out of too.
		GrChangeCenterView.back(getContext());
	}

	@Override
	protected void pause() {
		// Closes a dialog that is still showing when the page goes away. The background task keeps
		// running and its result handling still runs later.
		CommonFunctionUtils.cancelDialog(mProgressdialog);
		super.pause();
	}
}
