/*
 * Provides a change-password form inside the framed SDK view. onClick checks the old, new and
 * confirm fields in a fixed order and shows the first failing rule as a toast. Once all checks
 * pass, it hands the current account and both passwords to toChangePwd. toChangePwd runs
 * GrLoginControl.startChangePassword on a background AsyncTask behind a progress dialog, guarded
 * by isChanging. When ret is 1 it shows a success toast and returns to the previous view.
 */
package com.solsavio.gamesdk.widget.view;

import android.app.Dialog;
import android.content.Context;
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
import com.solsavio.gamesdk.GrLoginControl;
import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.custom.CustProgressDialog;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.model.CommenHttpResult;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.gamesdk.widget.GrFrameInnerView;

public class GrInnerChangePwdView extends GrFrameInnerView implements
		View.OnClickListener {
	private View mFrameView;
	private TextView mTitleLeftButton;
	private TextView mTitleTextView;

	private EditText mOldPwdEdit;
	private EditText mNewPwdEdit;
	private EditText mConfirmPwdEdit;
	private Button mConfirmBtn;

	private ScrollView mScrollView;

	private Dialog mProgressdialog = null;
	/**
	 * Set when a request starts and cleared in onPostExecute, so extra confirm taps while a
	 * request is pending are ignored.
	 */
	private boolean isChanging = false;

	private AsyncTask<Void, Integer, CommenHttpResult> mAsyncTask = null;

	public GrInnerChangePwdView(Context context) {
		super(context);
	}

	@Override
	protected void initVariable() {
		isTitleVisible = false;
		isScrollView = false;
	}

	@Override
	protected View getBaseView(LayoutInflater inflater) {
		mFrameView = inflater.inflate(R.layout.solsavio_pay_frame, null);
		View myView = inflater.inflate(R.layout.solsavio_changepwd_layout, null);
		mScrollView = (ScrollView) mFrameView
				.findViewById(R.id.solsavio_frame_scroll);
		mScrollView.removeAllViews();
		mScrollView.addView(myView);
		return mFrameView;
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
		mTitleTextView.setText(R.string.solsavio_changepwd_title);

		mOldPwdEdit = (EditText) view
				.findViewById(R.id.solsavio_changepwd_old_pwd);
		mNewPwdEdit = (EditText) view
				.findViewById(R.id.solsavio_changepwd_new_pwd);
		mConfirmPwdEdit = (EditText) view
				.findViewById(R.id.solsavio_changepwd_confirm_pwd);
		mConfirmBtn = (Button) view
				.findViewById(R.id.solsavio_changepwd_confirm_btn);
		mConfirmBtn.setOnClickListener(this);

	}

	@Override
	protected void resume(boolean isFromPopupView, int keyNumber) {

	}

	@Override
	public void onClick(View v) {
		if (v == mConfirmBtn) {
			// All three fields are trimmed before any check, so leading and trailing spaces never
			// reach the server and do not count toward the length.
			String oldpwd = mOldPwdEdit.getText().toString().trim();
			String newpwd = mNewPwdEdit.getText().toString().trim();
			String confirmpwd = mConfirmPwdEdit.getText().toString().trim();
			// Checks run in this order: old empty, new empty, new too short, new too long, confirm
			// empty, confirm too short, confirm too long, mismatch. Only the first failure is
			// shown. For example, a 5-character new password stops at the too-short toast even if
			// confirm is empty.
			if (TextUtils.isEmpty(oldpwd)) {
				Toast.makeText(getContext(), "旧密码不能为空", Toast.LENGTH_SHORT)
						.show();
			} else if (TextUtils.isEmpty(newpwd)) {
				Toast.makeText(getContext(), "新密码不能为空", Toast.LENGTH_SHORT)
						.show();
			} else if ((new StringBuilder(String.valueOf(newpwd)).toString()
					.length()) < 6) {
				Toast.makeText(getContext(), "新密码不能小于6个字符",
						Toast.LENGTH_SHORT).show();
			} else if ((new StringBuilder(String.valueOf(newpwd)).toString()
					.length()) > 18) {
				Toast.makeText(getContext(), "新密码不能大于18个字符",
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(confirmpwd)) {
				Toast.makeText(getContext(), "确认密码不能为空", Toast.LENGTH_SHORT)
						.show();
			} else if ((new StringBuilder(String.valueOf(confirmpwd)).toString()
					.length()) < 6) {
				Toast.makeText(getContext(), "确认密码不能小于6个字符",
						Toast.LENGTH_SHORT).show();
			} else if ((new StringBuilder(String.valueOf(confirmpwd)).toString()
					.length()) > 18) {
				Toast.makeText(getContext(), "确认密码不能大于18个字符",
						Toast.LENGTH_SHORT).show();
			} else if (!newpwd.equals(confirmpwd)) {
				Toast.makeText(getContext(), "密码不一致", Toast.LENGTH_SHORT)
						.show();
			} else {
				// The account is read from GrControlCenter when the form is submitted, not when it
				// is built.
				toChangePwd(getContext(), GrControlCenter.getInstance()
						.getAccount(getContext()), oldpwd, newpwd);
			}
		}
	}

	/**
	 * 修改密码
	 * @param ctx
	 * @param account
	 * @param password
	 * @param newpassword
	 */
	private void toChangePwd(final Context ctx, final String account,
			final String password, final String newpassword) {

		if (!isChanging) {
			isChanging = true;
			// Sets the continue flag on GrControlCenter before the request, as the phone-binding
			// view does.
			GrControlCenter.getInstance().setContinue(true);
			mProgressdialog = new CustProgressDialog(getContext(),
					R.style.solsavio_LoginDialog, getContext().getString(
							R.string.solsavio_progress_wait));
			mProgressdialog.show();
			mAsyncTask = new AsyncTask<Void, Integer, CommenHttpResult>() {
				@Override
				protected CommenHttpResult doInBackground(Void... params) {
					// A null return is reported as a network error in onPostExecute.
					return GrLoginControl.getInstance().startChangePassword(
							ctx, account, password, newpassword);

				}

				@Override
				protected void onPostExecute(
						CommenHttpResult commenHttpResult) {
					CommonFunctionUtils.cancelDialog(mProgressdialog);
					isChanging = false;
					if (commenHttpResult == null) {
						Toast.makeText(getContext(), R.string.solsavio_network_error,
								Toast.LENGTH_SHORT).show();
					} else {
						// On success the view goes back. Any other ret shows the server message if
						// there is one and otherwise nothing, leaving the form and its inputs in
						// place.
						if (commenHttpResult.getRet() == 1) {
							Toast.makeText(getContext(), "修改密码成功",
									Toast.LENGTH_SHORT).show();
							GrChangeCenterView.back(getContext());
						} else {
							if (commenHttpResult.getMsg() != null) {
								Toast.makeText(getContext(),
										commenHttpResult.getMsg(),
										Toast.LENGTH_SHORT).show();
							}
						}
						super.onPostExecute(commenHttpResult);
					}
				}

				@Override
				protected void onCancelled() {
					// Only logs. A cancelled AsyncTask does not call onPostExecute.
					Log.i("oncancelled", "onCancelled");
					super.onCancelled();
				}

			};
			mAsyncTask.execute();
		}
	}

	@Override
	protected void pause() {
		// pause neither dismisses the dialog nor cancels the task, so a pending result is still
		// handled in onPostExecute.
		super.pause();
	}
}
