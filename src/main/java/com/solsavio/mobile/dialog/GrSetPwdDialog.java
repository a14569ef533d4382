/*
 * Shows a dialog that sets a new password for the account given to its constructor. Two fields,
 * each filtered to 18 letters or digits, must be non-empty, at least 6 characters long and equal.
 * toFindPwd then sends the request through an AsyncTask behind a progress dialog. On success it
 * stores the MD5 form of the new password in shared preferences, calls GrChangeCenterView.back,
 * notifies the static listener and closes the dialog with a simulated back click. isChanging
 * blocks a second request until onPostExecute runs.
 */
package com.solsavio.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.LoginFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solsavio.game.sdk.utils.GRHttpUtils;
import com.solsavio.mobile.GrControlCenter;
import com.solsavio.gamesdk.GrListeners;
import com.solsavio.mobile.GrLoginControl;
import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.mobile.base.R;
import com.solsavio.gamesdk.custom.CustProgressDialog;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.gamesdk.net.model.CommenHttpResult;
import com.solsavio.gamesdk.net.utilss.MD5;
import com.solsavio.gamesdk.statistics.util.Util;

public class GrSetPwdDialog extends Dialog implements View.OnClickListener {

	private static final String TAG = "GrSetPwdDialog";
	private static GrSetPwdDialog instance = null;
	/**
	 * Static, so every instance calls the listener from the most recent constructor when a reset
	 * succeeds.
	 */
	private static GrListeners.OnChangePwdUsePhoneListener mOnChangePwdUsePhoneListener;

	private ImageView mDeletePwd, mDeleteConferm, mBackBtn, mLogo;
	private Button mConfirmBtn;
	private EditText mPwdEdit, mConfermEdit;
	/**
	 * Makes toFindPwd ignore presses while a request is running; onPostExecute resets it for both
	 * null and non-null results.
	 */
	private boolean isChanging = false;
	private Dialog mProgressdialog = null;
	/**
	 * Passed unchanged to startFindPassword; the dialog never shows or edits it.
	 */
	private String account = null;
	
	private Context mContext;
	private ViewGroup.LayoutParams mLayoutParams;

	/**
	 * The appended "" turns a null metadata lookup into "null", so the equals check in onCreate
	 * never runs on null.
	 */
	private String mChannelKey = "";

	private AsyncTask<Void, Integer, CommenHttpResult> mAsyncTask = null;

	public GrSetPwdDialog(Context context,
			GrListeners.OnChangePwdUsePhoneListener onChangePwdUsePhoneListener,
			String account) {
		super(context, R.style.gr_LoginDialog_red);
		mContext = context;
		mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		instance = this;
		mOnChangePwdUsePhoneListener = onChangePwdUsePhoneListener;
		this.account=account;
		mChannelKey = GRHttpUtils.getStringFromMetaData(mContext,
				"SOLSAVIO_CHANNEL_KEY")
				+ "";
	}

	public static GrSetPwdDialog getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setWindowAnimations(R.style.gr_dialogWindowAnim); // 添加窗口进入和退出动画效果

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout mNestRL = (RelativeLayout) inflater.inflate(
				R.layout.gr_setpwd, null);
		// 设置浮动窗口
		setContentView(mNestRL, mLayoutParams);
		mPwdEdit = (EditText) mNestRL
				.findViewById(R.id.gr_setpwd_account_dialog);
		mConfermEdit = (EditText) mNestRL
				.findViewById(R.id.gr_setpwd_password_dialog);
		mLogo = (ImageView) mNestRL
				.findViewById(R.id.gr_dialog_title_bar_button);
		// 设置长度的表情限制
		mPwdEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18),
				new LoginFilter.UsernameFilterGeneric() {
					// 只允许使用以下字符
					private String mAllowedChars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

					@Override
					public boolean isAllowed(char c) {
						if (mAllowedChars.indexOf(c) != -1) {
							return true;
						}
						return false;
					}
				} });
		mConfermEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18),
				new LoginFilter.UsernameFilterGeneric() {
					// 只允许使用以下字符
					private String mAllowedChars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

					@Override
					public boolean isAllowed(char c) {
						if (mAllowedChars.indexOf(c) != -1) {
							return true;
						}
						return false;
					}
				} });

		mBackBtn = (ImageView) mNestRL
				.findViewById(R.id.gr_dialog_title_bar_button_left);
		mBackBtn.setOnClickListener(this);

		mDeletePwd = (ImageView) mNestRL
				.findViewById(R.id.gr_setpwd_del_account_dialog);
		mDeletePwd.setOnClickListener(this);
		mDeleteConferm = (ImageView) mNestRL
				.findViewById(R.id.gr_setpwd_del_password_dialog);
		mDeleteConferm.setOnClickListener(this);

		mConfirmBtn = (Button) mNestRL.findViewById(R.id.gr_setpwd_log_dialog);
		mConfirmBtn.setOnClickListener(this);
		setCanceledOnTouchOutside(false);
		Log.i(TAG, "onCreate");

		if (!mChannelKey.equals("GRSDK")) {
			mLogo.setVisibility(View.GONE);
		}

		// Each clear icon appears only when its field gains focus with text in it, and hides on
		// focus loss.
		mPwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String pwd = mPwdEdit.getText().toString();
				if (hasFocus == true) {
					if (pwd != null && !pwd.equals("")) {
						mDeletePwd.setVisibility(View.VISIBLE);
					}
				} else {
					mDeletePwd.setVisibility(View.GONE);
				}
			}
		});
		mConfermEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String conferm = mConfermEdit.getText().toString();
				if (hasFocus == true) {
					if (conferm != null && !conferm.equals("")) {
						mDeleteConferm.setVisibility(View.VISIBLE);
					}
				} else {
					mDeleteConferm.setVisibility(View.GONE);
				}
			}
		});

	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Each clear icon empties only its own field, unlike the register dialog, where clearing
		// the account also clears the password.
		if (v == mDeletePwd) {
			mPwdEdit.setText("");
			mDeletePwd.setVisibility(View.GONE);
		}
		if (v == mDeleteConferm) {
			mConfermEdit.setText("");
			mDeleteConferm.setVisibility(View.GONE);
		}
		// Dismisses the static instance, which is the latest dialog constructed.
		if (v == mBackBtn) {
			if (instance != null) {
				instance.dismiss();
			}
		}
		// Checks run in order and stop at the first failure. For example, "abc123" and "abc124"
		// both pass the empty and length checks but fail the equality check.
		if (v == mConfirmBtn) {
			String newPwd = mPwdEdit.getText().toString().trim();
			String confermPwd = mConfermEdit.getText().toString().trim();
			if (TextUtils.isEmpty(newPwd)) {
				Toast.makeText(getContext(), "新密码不能为空", Toast.LENGTH_SHORT)
						.show();
			} else if (new StringBuilder(newPwd).toString().length() < 6) {
				Toast.makeText(getContext(), "新密码不能小于6个字符",
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(confermPwd)) {
				Toast.makeText(getContext(), "确认密码不能为空", Toast.LENGTH_SHORT)
						.show();
			} else if (new StringBuilder(confermPwd).toString().length() < 6) {
				Toast.makeText(getContext(), "确认密码不能小于6个字符",
						Toast.LENGTH_SHORT).show();
			} else if (!newPwd.equals(confermPwd)) {
				Toast.makeText(getContext(), "密码不一致", Toast.LENGTH_SHORT)
						.show();
			} else {
				toFindPwd(account, newPwd);
			}
		}
	}

	/**
	 * Sets the continue flag to true and shows a "please wait" progress dialog before the request
	 * starts.
	 */
	private void toFindPwd(final String account, final String newPwd) {
		if (!isChanging) {
			isChanging = true;
			GrControlCenter.getInstance().setContinue(true);
			mProgressdialog = new CustProgressDialog(getContext(),
					R.style.gr_LoginDialog,
					getContext().getString(R.string.gr_progress_wait));
			// A metadata value of 1 hides the system virtual keys while the progress dialog is
			// showing.
			if (Util.getIntFromMetaData(mContext,
					"SOLSAVIO_VERSION_TAG") == 1) {
				Util.setVirtualKeyHide(mProgressdialog);
			}
			mProgressdialog.show();

			mAsyncTask = new AsyncTask<Void, Integer, CommenHttpResult>() {
				@Override
				protected CommenHttpResult doInBackground(Void... params) {
					// Runs on a worker thread with the account and the confirmed new password.
					return GrLoginControl.getInstance()
							.startFindPassword(getContext(), account, newPwd);
				}

				@Override
				protected void onCancelled() {
					Log.i("oncancelled", "onCancelled");
					super.onCancelled();
				}

				@Override
				protected void onPostExecute(CommenHttpResult result) {
					CommonFunctionUtils.cancelDialog(mProgressdialog);
					isChanging = false;
					// A null result is shown as a network error, and the dialog stays open so the
					// user can retry.
					if (result == null) {
						Toast.makeText(getContext(),
								R.string.gr_network_error, Toast.LENGTH_SHORT)
								.show();
					} else {
						if (result.getRet() == 1) {
							Toast.makeText(getContext(),
									"重置成功", Toast.LENGTH_SHORT)
									.show();
							// Saves the MD5 digest of the new password under a fixed preference
							// key, replacing any value stored there before.
							ImageUtils.setSharePreferences(mContext, "solsavio_password", MD5.getPasswordMD5(newPwd));
							GrChangeCenterView.back(getContext());
							mOnChangePwdUsePhoneListener
									.onChangePwdUsePhoneListener();
							// Simulating the back click runs onClick, which dismisses the static
							// instance.
							mBackBtn.performClick();
						} else {
							Toast.makeText(getContext(), result.getMsg(),
									Toast.LENGTH_SHORT).show();
						}
						super.onPostExecute(result);
					}
				}

			};

			mAsyncTask.execute();

		}
	}

	/**
	 * Takes effect only if called before onCreate, since the params are read once there in
	 * setContentView.
	 */
	public void setViewSize(ViewGroup.LayoutParams layoutParams) {
		mLayoutParams = layoutParams;
		Log.i(TAG, "setViewSize");
	}

}
