/*
 * Lets a user set a new password for an account handed over from an earlier screen. resume fetches
 * the transfer info stored under 605, and onClick reads its "account" entry after checking that
 * both trimmed fields are filled and equal. toFindPwd then sends the request on an AsyncTask
 * behind a progress dialog. On success it stores the new password's MD5 in shared preferences,
 * steps back and notifies the static listener.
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
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.model.CommenHttpResult;
import com.solsavio.gamesdk.net.utilss.MD5;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.gamesdk.widget.GrFrameInnerView;
import com.solsavio.gamesdk.widget.GrTransferInfo;

public class GrInnerResetPasswordView extends GrFrameInnerView implements
		View.OnClickListener {

	private Activity mActivity;

	private View mFrameView;
	private ScrollView mScrollView;
	private TextView mTitleLeftButton, mTitleTextView;
	private EditText mPwdEdit, mConfermEdit;
	private Button mConfirmBtn;
	GrTransferInfo info;
	private Dialog mProgressdialog = null;
	/**
	 * Set while a request is in flight, so repeated taps on confirm start no second task;
	 * onPostExecute clears it whatever the result.
	 */
	private boolean isChanging = false;
	private AsyncTask<Void, Integer, CommenHttpResult> mAsyncTask = null;
	/**
	 * Static, so one listener serves every instance; it has to be set through
	 * setChangePwdUsePhoneListener before a reset succeeds, because the success path calls it
	 * directly.
	 */
	private static GrListeners.OnChangePwdUsePhoneListener mOnChangePwdUsePhoneListener;
	
	
	public static void setChangePwdUsePhoneListener(GrListeners.OnChangePwdUsePhoneListener changePwdUsePhoneListener) {
		mOnChangePwdUsePhoneListener = changePwdUsePhoneListener;
	}
	
	public GrInnerResetPasswordView(Activity activity) {
		super(activity);
		mActivity = activity;
	}

	@Override
	protected View getBaseView(LayoutInflater layoutInflater) {

		mFrameView = layoutInflater.inflate(R.layout.solsavio_pay_frame, null);
		View view = layoutInflater.inflate(R.layout.solsavio_set_password,
				null);
		mScrollView = (ScrollView) mFrameView
				.findViewById(R.id.solsavio_frame_scroll);
		mScrollView.removeAllViews();
		mScrollView.addView(view);
		return mFrameView;
	}

	@Override
	protected void initVariable() {
		isTitleVisible = false;
		isScrollView = false;
	}

	@Override
	protected void initChildView(View view) {

		mTitleLeftButton = (TextView) view
				.findViewById(R.id.solsavio_title_bar_button_left);
		mTitleLeftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GrChangeCenterView.back(getContext());

			}
		});
		mTitleTextView = (TextView) view
				.findViewById(R.id.solsavio_title_bar_title);
		mTitleTextView.setText(R.string.solsavio_resetpwd_title);
		mPwdEdit = (EditText) view.findViewById(R.id.solsavio_set_password_old);
		mConfermEdit = (EditText) view
				.findViewById(R.id.solsavio_set_password_new);
		mConfirmBtn = (Button) view.findViewById(R.id.solsavio_set_password_confirm);
		mConfirmBtn.setOnClickListener(this);
	}

	@Override
	protected void resume(boolean isFromPopupView, int transferInfoID) {
		// Reads the entry under 605 each time the view resumes, so onClick sees the account from
		// the latest handover.
		info = GrChangeCenterView
				.getTransferInfo(605);
	}

	@Override
	public void onClick(View view) {
		if (view == mConfirmBtn) {
			// Both values are trimmed, so "abc " and "abc" count as equal and a field holding only
			// spaces counts as empty.
			String pwd = mPwdEdit.getText().toString().trim();
			String pwd2 = mConfermEdit.getText().toString().trim();
			if (TextUtils.isEmpty(pwd)) {
				Toast.makeText(getContext(), "新密码不能为空", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if (TextUtils.isEmpty(pwd2)) {
				Toast.makeText(getContext(), "确认密码不能为空", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if (!pwd.equals(pwd2)) {
				Toast.makeText(getContext(), "密码不一致", Toast.LENGTH_SHORT).show();
				return;
			}
			String account = (String) info
					.getValueByKey("account");
			toFindPwd(account, pwd);
		}

	}

	private void toFindPwd(final String account, final String password) {
		if (!this.isChanging) {
			this.isChanging = true;
			GrControlCenter.getInstance().setContinue(true);
			mProgressdialog = new CustProgressDialog(getContext(),
					R.style.solsavio_LoginDialog, getContext().getString(
							R.string.solsavio_progress_wait));
			mProgressdialog.show();
			mAsyncTask = new AsyncTask<Void, Integer, CommenHttpResult>() {

				@Override
				protected CommenHttpResult doInBackground(Void... params) {
					// Runs off the main thread; onPostExecute treats a null result as a network
					// error.
					return GrLoginControl.getInstance()
							.startFindPassword(getContext(), account, password);
				}

				protected void onPostExecute(CommenHttpResult result) {
					// The dialog is dismissed before the result is checked, so it closes on
					// success, on failure and on null alike.
					CommonFunctionUtils.cancelDialog(mProgressdialog);
					isChanging = false;
					if (result == null) {
						Toast.makeText(getContext(),
								R.string.solsavio_network_error,
								Toast.LENGTH_SHORT).show();
					} else {
						// Only ret 1 counts as success; any other value shows the server's message
						// and leaves the screen open for another try.
						if (result.getRet() == 1) {
							Toast.makeText(getContext(), "重置成功",
									Toast.LENGTH_SHORT).show();
							// Saves the MD5 of the new password, not the plain text, under
							// "solsavio_password".
							ImageUtils
									.setSharePreferences(getContext(),
											"solsavio_password", MD5.getPasswordMD5(password));
							GrChangeCenterView.back(getContext());
							mOnChangePwdUsePhoneListener.onChangePwdUsePhoneListener();
						} else {
							Toast.makeText(getContext(), result.getMsg(),
									Toast.LENGTH_SHORT).show();
						}
						super.onPostExecute(result);
					}
				}
				@Override
				protected void onCancelled() {
					Log.i("oncancelled", "onCancelled");
					super.onCancelled();
				}
			};
			mAsyncTask.execute();
		}
	}

	@Override
	protected void pause() {
		super.pause();
	}

}
