/*
 * Shows an account-registration dialog that filters and checks an account and password, then sends
 * the register request off the main thread through an AsyncTask. onCreate inflates the layout,
 * installs input filters and focus-driven clear icons, and mirrors the agreement checkbox into
 * isAgreement. onClick sends the register button through the agreement check, checkInput and
 * toRegister in that order. toRegister blocks repeats with isRegistering and shows a progress
 * dialog; on success, onPostExecute closes the dialogs and hands the new account to
 * GrControlCenter to log in. Each outcome is reported to the shared register listener as 0
 * (success), -260 (failure) or -1 (back key).
 */
package com.solsavio.mobile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.LoginFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsavio.game.sdk.utils.GRHttpUtils;
import com.solsavio.gamesdk.SolsaVioCallBackListener;
import com.solsavio.mobile.GrControlCenter;
import com.solsavio.mobile.GrLoginControl;
import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.mobile.base.R;
import com.solsavio.gamesdk.custom.CustProgressDialog;
import com.solsavio.gamesdk.dialog.GrLoginDialog;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.widget.view.GrRegisterAgreementDialogFragment;
import com.solsavio.gamesdk.net.model.RegisterModel;
import com.solsavio.gamesdk.statistics.util.ToastUtils;
import com.solsavio.gamesdk.statistics.util.Util;

public class GrRegisterDialog extends Dialog implements View.OnClickListener {

	private static final String TAG = "GrRegisterDialog";

	/**
	 * Overwritten by every constructor call, so it refers to the most recently built dialog, which
	 * is not always this one; onClick and onPostExecute dismiss through it.
	 */
	private static GrRegisterDialog instance = null;

	private ImageView mBackBtn, mDeleteAccount, mDeletePassword, mLogo;
	private Button mRegisterBtn;
	private EditText mAccount, mPassword;
	/**
	 * Makes toRegister ignore taps while a request is running; onPostExecute and cancelAsyncTask
	 * both reset it.
	 */
	private boolean isRegistering = false;
	private Dialog mProgressdialog = null;
	private Context mContext;
	private CheckBox mCB_Agreement;
	private TextView mAgreementBtn;
	private RelativeLayout mAgreementLayout;
	/** 用户是否同意协议决定是否可以点击注册按钮*/
	private boolean isAgreement = true;

	/**
	 * Read only once, in onCreate, so setViewSize must be called before the dialog is first shown
	 * to have any effect.
	 */
	private ViewGroup.LayoutParams mLayoutParams;

	/**
	 * The appended "" turns a null metadata lookup into the string "null", so the equals call in
	 * onCreate never runs on null.
	 */
	private String mChannelKey = "";

	/**
	 * Kept so that onKeyDown can cancel a running request through cancelAsyncTask.
	 */
	private AsyncTask<Void, Integer, RegisterModel> mAsyncTask = null;

	public GrRegisterDialog(Context context) {
		super(context, R.style.gr_LoginDialog_red);
		mContext = context;
		mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		instance = this;
		mChannelKey = GRHttpUtils.getStringFromMetaData(mContext,
				"SOLSAVIO_CHANNEL_KEY")
				+ "";
	}

	public static GrRegisterDialog getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setWindowAnimations(R.style.gr_dialogWindowAnim);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout myNestRelativeLayout = (RelativeLayout) inflater
				.inflate(R.layout.gr_register, null);
		setContentView(myNestRelativeLayout, mLayoutParams);
		mAgreementLayout = (RelativeLayout) myNestRelativeLayout
				.findViewById(R.id.gr_forget_password_layout);
		mLogo = (ImageView) myNestRelativeLayout
				.findViewById(R.id.gr_dialog_title_bar_button);
		mAccount = (EditText) myNestRelativeLayout
				.findViewById(R.id.gr_account_register_account_dialog);

		mPassword = (EditText) myNestRelativeLayout
				.findViewById(R.id.gr_account_register_password_dialog);
		// 设置长度的表情限制
		mAccount.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18),
				new LoginFilter.UsernameFilterGeneric() {
					// 只允许使用以下字符
					private String mAllowedChars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_";

					@Override
					public boolean isAllowed(char c) {
						if (mAllowedChars.indexOf(c) != -1) {
							return true;
						}
						return false;
					}
				} });
		mPassword.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18),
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

		mCB_Agreement = (CheckBox) myNestRelativeLayout
				.findViewById(R.id.gr_cbox_register_agreement);
		mAgreementBtn = (TextView) myNestRelativeLayout
				.findViewById(R.id.gr_tv_register_agreement);
		mAgreementBtn.setOnClickListener(this);

		mDeleteAccount = (ImageView) myNestRelativeLayout
				.findViewById(R.id.gr_register_del_account_dialog);
		mDeleteAccount.setOnClickListener(this);
		mDeletePassword = (ImageView) myNestRelativeLayout
				.findViewById(R.id.gr_register_del_password_dialog);
		mDeletePassword.setOnClickListener(this);
		mBackBtn = (ImageView) myNestRelativeLayout
				.findViewById(R.id.gr_dialog_title_bar_button_left);
		mBackBtn.setOnClickListener(this);

		mRegisterBtn = (Button) myNestRelativeLayout
				.findViewById(R.id.gr_account_register_log_dialog);
		mRegisterBtn.setOnClickListener(this);
		setCanceledOnTouchOutside(false);
		Log.i(TAG, "onCreate");

		// When the channel key is not "GRSDK", the agreement row is hidden but isAgreement stays
		// true, so registration is not blocked by an agreement the user cannot see.
		if (!mChannelKey.equals("GRSDK")) {
			mLogo.setVisibility(View.GONE);
			mAgreementLayout.setVisibility(View.INVISIBLE);
		}
		// The clear icon appears only when the field gains focus while it already holds text, and
		// hides when focus is lost; typing while focused does not change it.
		mAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String account = mAccount.getText().toString();
				if (hasFocus == true) {
					if (account != null && !account.equals("")) {
						mDeleteAccount.setVisibility(View.VISIBLE);
					}
				} else {
					mDeleteAccount.setVisibility(View.GONE);
				}
			}
		});
		mPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String password = mPassword.getText().toString();
				if (hasFocus == true) {
					if (password != null && !password.equals("")) {
						mDeletePassword.setVisibility(View.VISIBLE);
					}
				} else {
					mDeletePassword.setVisibility(View.GONE);
				}
			}
		});
		// 点击多选框设置是否选中
		mCB_Agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isAgreement = isChecked;
			}
		});
		// Puts the checkbox into the default agreed state; the listener fires only if the checked
		// state actually changes.
		mCB_Agreement.setChecked(isAgreement);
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
		// Clearing the account also clears the password, so a password is never left without its
		// account.
		if (v == mDeleteAccount) {
			mAccount.setText("");
			mPassword.setText("");
			mDeleteAccount.setVisibility(View.GONE);
		}
		if (v == mDeletePassword) {
			mPassword.setText("");
			mDeletePassword.setVisibility(View.GONE);
		}
		// Dismisses the static instance, which is the latest dialog constructed rather than
		// necessarily the one clicked.
		if (v == mBackBtn) {
			if (instance != null) {
				instance.dismiss();
			}
		}
		
		if (v == mAgreementBtn) {// 协议按钮
			GrRegisterAgreementDialogFragment dialogFragment = new GrRegisterAgreementDialogFragment();
			// mContext must be an Activity here, or the cast throws ClassCastException.
			dialogFragment.show(((Activity) mContext).getFragmentManager(),
					"GrRegisterAgreementDialog");
		}
		
		// Checks run in order: agreement, then non-empty trimmed fields, then the minimum lengths
		// inside toRegister; the first failure shows a toast and stops.
		if (v == mRegisterBtn) {
			if(!isAgreement){
				Toast.makeText(getContext(), "请勾选示例平台服务条款", Toast.LENGTH_SHORT).show();
			}else{
				if (checkInput(mAccount.getText().toString().trim(), mPassword
						.getText().toString().trim())) {
					toRegister(getContext(), mAccount.getText().toString()
							.trim(), mPassword.getText().toString().trim());
				} else {
					Toast.makeText(getContext(), R.string.gr_error_input,
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Returns true only when both values are non-empty; a field of spaces fails because callers
	 * pass trimmed text.
	 */
	public boolean checkInput(String username, String password) {
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			return false;
		}
		return true;
	}

	/**
	 * Rejects lengths under 6 (for example, "abc12" is 5 and fails, while "abc123" passes). It
	 * then sets the continue flag to true before starting the task, and onPostExecute reads that
	 * flag to decide whether to log in automatically.
	 */
	private void toRegister(final Context context, final String account,
							final String password) {
		if (!isRegistering) {
			if (account.length() < 6) {
				ToastUtils.toastShow(mContext, "账号不能小于6个字符");
			} else if (password.length() < 6) {
				ToastUtils.toastShow(mContext, "密码不能小于6个字符");
			} else {
				isRegistering = true;
				GrControlCenter.getInstance().setContinue(true);
				mProgressdialog = new CustProgressDialog(getContext(),
						R.style.gr_LoginDialog,
						getContext().getString(R.string.gr_is_registering));
				// A metadata value of 1 hides the system virtual keys while the progress dialog is
				// showing.
				if (Util.getIntFromMetaData(mContext,
						"SOLSAVIO_VERSION_TAG") == 1) {
					Util.setVirtualKeyHide(mProgressdialog);
				}
				mProgressdialog.show();

				mAsyncTask = new AsyncTask<Void, Integer, RegisterModel>() {

					@Override
					protected RegisterModel doInBackground(Void... params) {
						// Runs on a worker thread, using the final copies of the context and
						// trimmed credentials captured by toRegister.
						return GrLoginControl.getInstance()
								.startRegister(context, account, password);
					}

					@Override
					protected void onCancelled() {
						Log.i(TAG, "onCancelled");
						super.onCancelled();
					}
					
					@Override
					protected void onPostExecute(RegisterModel result) {
						CommonFunctionUtils.cancelDialog(mProgressdialog);
						isRegistering = false;
						
						// Treats getRet() == 1 as success; otherwise the error code decides. For
						// example, getRet 0 with error 5 gives ret 5, which takes the failure
						// branch.
						int ret = result.getRet() == 1 ? 1 : result.getError();
						if (1 == ret) {
							// Closes the login dialog's static instance and this class's static
							// instance before the success toast.
							GrLoginDialog.getInstance().dismiss();
							GrRegisterDialog.getInstance().dismiss();
							Toast.makeText(getContext(),
									R.string.gr_register_success,
									Toast.LENGTH_SHORT).show();
							// If the continue flag is still true, a "logging in" progress dialog
							// is handed to GrControlCenter and the new credentials are logged in.
							// Otherwise the flag is only reset to true.
							if (GrControlCenter.getInstance().isContinue()) {
								mProgressdialog = new CustProgressDialog(
										getContext(), R.style.gr_LoginDialog,
										getContext().getString(
												R.string.gr_is_logining));
								GrControlCenter.getInstance().setmDialog(
										mProgressdialog);
								GrControlCenter.getInstance().registerSuccess(
										getContext(), account, password, true);
							} else {
								GrControlCenter.getInstance().setContinue(true);
							}
							callRegisterListener(0);
						} else {
							if (result.getMsg() != null) {
								Toast.makeText(getContext(), result.getMsg(),
										Toast.LENGTH_SHORT).show();
							}
							callRegisterListener(-260);
						}
						super.onPostExecute(result);
					}
				};
				mAsyncTask.execute();

			}
		}
	}

	/**
	 * 响应登陆注册回调
	 */
	private void callRegisterListener(int errCode) {
		// Posts errCode as the message code of an empty message, and does nothing when no register
		// listener is set.
		if (SolsaVioCallBackListener.mRegisterListener != null) {
			SolsaVioCallBackListener.mRegisterListener.sendEmptyMessage(errCode);
		}
	}

	public void setViewSize(ViewGroup.LayoutParams layoutParams) {
		mLayoutParams = layoutParams;
		Log.i(TAG, "setViewSize");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key cancels the progress dialog and the request; only the back key also reports -1,
		// after which the default key handling runs.
		CommonFunctionUtils.cancelDialog(mProgressdialog);
		cancelAsyncTask();
		if(keyCode==KeyEvent.KEYCODE_BACK){
			exitRegister();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 返回登陆，执行回调
	 */
	private void exitRegister() {
		callRegisterListener(-1);
	}

	/**
	 * 取消任务。
	 * 
	 * @return 返回true,表示任务被取消；false表示没有任务被取消；
	 */
	private boolean cancelAsyncTask() {
		// cancel(true) interrupts the task, and a cancelled AsyncTask calls onCancelled instead of
		// onPostExecute. That is why isRegistering is reset here; otherwise later register taps
		// would be ignored.
		boolean flag = false;
		if (mAsyncTask != null) {
			flag = mAsyncTask.cancel(true);
		}
		mAsyncTask = null;
		isRegistering = false;
		return flag;
	}

}
