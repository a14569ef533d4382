/*
 * Shows a modal account registration form and reports its outcome through a shared message
 * handler. onCreate inflates the layout, limits both fields to 18 characters from a fixed set, and
 * routes clicks to onClick and focus changes to the delete icons. A register click needs the
 * agreement box ticked and non-empty input. toRegister then checks the 6-character minimums, shows
 * a progress dialog and runs an AsyncTask that calls GrLoginControl.startRegister off the main
 * thread. onPostExecute clears isRegistering, closes the login and register dialogs on success,
 * may hand off to GrControlCenter to log in, and sends code 0 on success, -260 on failure or -1 on
 * cancel.
 */
package com.solsavio.gamesdk.dialog;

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

import com.solsavio.gamesdk.SolsaVioCallBackListener;
import com.solsavio.gamesdk.GrControlCenter;
import com.solsavio.gamesdk.GrLoginControl;
import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.custom.CustProgressDialog;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.model.RegisterModel;
import com.solsavio.gamesdk.statistics.util.ToastUtils;
import com.solsavio.gamesdk.widget.view.GrRegisterAgreementDialogFragment;

public class GrRegisterDialog extends Dialog implements View.OnClickListener {

	private static final String TAG = "GrRegisterDialog";
	/**
	 * 账号输入框
	 */
	private EditText mAccount;

	/**
	 * 密码输入框
	 */
	private EditText mPassword;

	/**
	 * 注册按钮
	 */
	private Button mRegisterBtn;

	/**
	 * 返回按钮
	 */
	private ImageView mBackBtn;

	/**
	 * 删除账号按钮
	 */
	private ImageView mDeleteAccount;
	/**
	 * 删除密码按钮
	 */
	private ImageView mDeletePassword;


	/**
	 * 是否正在注册
	 */
	private boolean isRegistering = false;

	/**
	 * 进度条
	 */
	private Dialog mProgressdialog = null;

	/**
	 * 上下文
	 */
	private Context mContext;

	/**
	 * 布局大小
	 */
	private ViewGroup.LayoutParams mLayoutParams;

	/**
	 * Each constructor call overwrites this, so getInstance, the back button and the success path
	 * all act on the most recently built register dialog, which need not be the one handling the
	 * event.
	 */
	private static GrRegisterDialog instance;

	/**
	 * Starts true and is pushed into the checkbox at the end of onCreate; the checkbox listener
	 * keeps it in sync, and register clicks are refused with a toast while it is false.
	 */
	private boolean isAgreement = true;
	private CheckBox mAgreementCheckBox;
	private TextView mAgreementBtn;

	/**
	 * Kept so onKeyDown can cancel the request in flight; cancelAsyncTask resets it to null.
	 */
	private AsyncTask<Void, Integer, RegisterModel> mAsyncTask = null;

	public GrRegisterDialog(Context context) {
		super(context, R.style.solsavio_LoginDialog_red);
		this.mContext = context;
		// Default size wraps content; onCreate reads this once in setContentView, so setViewSize
		// only has an effect if called before the dialog is first shown.
		this.mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		instance = this;
	}

	public static GrRegisterDialog getInstance(){
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 动画效果
		this.getWindow().setWindowAnimations(R.style.solsavio_dialogWindowAnim);
		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout registerLayout = (RelativeLayout) layoutInflater.inflate(R.layout.solsavio_register, null);
		this.setContentView(registerLayout, this.mLayoutParams);

		mAccount = (EditText) registerLayout.findViewById(R.id.solsavio_account_register_account_dialog);
		mPassword = (EditText) registerLayout.findViewById(R.id.solsavio_account_register_password_dialog);

		// LengthFilter caps the account at 18 characters, and the isAllowed override drops any
		// character outside digits, ASCII letters and underscore, so typing "ab-c" leaves "abc".
		mAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), new LoginFilter.UsernameFilterGeneric() {
			@Override
			public boolean isAllowed(char c) {
				return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_".indexOf(c) != -1;
			}
		}});
		// Same 18-character cap as the account, but underscore is not allowed in passwords.
		mPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), new LoginFilter.UsernameFilterGeneric() {
			@Override
			public boolean isAllowed(char c) {
				return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(c) != -1;
			}
		}});

		mAgreementCheckBox = (CheckBox) registerLayout.findViewById(R.id.solsavio_cbox_register_agreement);
		mAgreementBtn = (TextView) registerLayout.findViewById(R.id.solsavio_tv_register_agreement);
		mAgreementBtn.setOnClickListener(this);
		mDeleteAccount = (ImageView) registerLayout.findViewById(R.id.solsavio_register_del_account_dialog);
		mDeleteAccount.setOnClickListener(this);

		mDeletePassword = (ImageView) registerLayout.findViewById(R.id.solsavio_register_del_password_dialog);
		mDeletePassword.setOnClickListener(this);

		mBackBtn = (ImageView) registerLayout.findViewById(R.id.solsavio_dialog_title_bar_button_left);
		mBackBtn.setOnClickListener(this);

		mRegisterBtn = (Button) registerLayout.findViewById(R.id.solsavio_account_register_log_dialog);
		mRegisterBtn.setOnClickListener(this);

		this.setCanceledOnTouchOutside(false);

		Log.i(TAG, "onCreate");

		// 设置账号输入框焦点变化事件
		mAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String account = mAccount.getText().toString();
				if (hasFocus) {
					if (account != null && !account.equals("")) {
						// 删除按钮显示
						mDeleteAccount.setVisibility(View.VISIBLE);
					}
				} else {
					mDeleteAccount.setVisibility(View.GONE);
				}
			}
		});
		// 设置密码输入框焦点变化事件
		mPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String password = mPassword.getText().toString();
				if (hasFocus) {
					if (password != null && !password.equals("")) {
						// 删除按钮显示
						mDeletePassword.setVisibility(View.VISIBLE);
					}
				} else {
					mDeletePassword.setVisibility(View.GONE);
				}
			}
		});

		mAgreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isAgreement = isChecked;
			}
		});
		// The listener is attached first, so any state change made here also updates isAgreement
		// and the two stay consistent.
		mAgreementCheckBox.setChecked(isAgreement);
	}

	@Override
	public void onClick(View v) {
		// 清除账号事件
		if (v == mDeleteAccount) {
			// Clearing the account also clears the password, but only the account's delete icon is
			// hidden.
			mAccount.setText("");
			mPassword.setText("");
			mDeleteAccount.setVisibility(View.GONE);
		}
		// 清除密码事件
		if (v == mDeletePassword) {
			mPassword.setText("");
			mDeletePassword.setVisibility(View.GONE);
		}

		// 返回事件
		if (v == mBackBtn && instance != null){
			exitRegister();
			instance.dismiss();
		}

		// 查看服务条款
		if (v == mAgreementBtn){
			GrRegisterAgreementDialogFragment dialog = new GrRegisterAgreementDialogFragment();
			// The cast means the dialog must be built with an Activity context; any other Context
			// throws ClassCastException here.
			dialog.show(((Activity)mContext).getFragmentManager(), "GrRegisterAgreementDialog");
		}

		// 注册事件
		if (v == mRegisterBtn) {

			if(!isAgreement){
				Toast.makeText(getContext(), "请勾选高热平台服务条款", Toast.LENGTH_SHORT).show();
			}else {
				// Only emptiness of the trimmed values is checked here; the 6-character minimums
				// are enforced later in toRegister.
				if (checkInput(mAccount.getText().toString().trim(), mPassword.getText().toString().trim())) {

					toRegister(getContext(), mAccount.getText().toString().trim(), mPassword.getText().toString().trim());

				} else {
					Toast.makeText(this.getContext(), R.string.solsavio_error_input, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * 可以动态设置用户界面大小
	 * */
	public void setViewSize(ViewGroup.LayoutParams params) {
		this.mLayoutParams = params;
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike, so either missing value makes this false.
	 */
	public boolean checkInput(String account, String pwd) {

		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
			return false;
		} else {
			return true;
		}
	}


	/**
	 * 开始注册
	 *
	 * @param context  上下文
	 * @param account  账号
	 * @param password 密码
	 */
	private void toRegister(Context context, final String account, final String password) {

		// Extra taps are ignored while a request is outstanding; otherwise a 5-character account
		// such as "abc12" is rejected with a toast before any progress dialog or network work.
		if (isRegistering == true) {
			return;
		}
		if(account.length() < 6){
			ToastUtils.toastShow(mContext, "账号不能小于6个字符");
			return;
		}else if(password.length() < 6){
			ToastUtils.toastShow(mContext, "密码不能小于6个字符");
			return;
		}
		// 跟新状态
		isRegistering = true;
		// The continue flag is set before the request and read back in onPostExecute to decide
		// whether to log in automatically; if it is false by then, it is reset to true instead.
		GrControlCenter.getInstance().setContinue(true);
		mProgressdialog = new CustProgressDialog(getContext(), R.style.solsavio_LoginDialog, getContext().getString(R.string.solsavio_is_registering));
		mProgressdialog.show();

		// 开始异步TASK
		mAsyncTask = new AsyncTask<Void, Integer, RegisterModel>() {
			@Override
			protected RegisterModel doInBackground(Void... params) {
				// Runs on a worker thread, so no views may be touched here; the result is handed
				// to onPostExecute on the main thread.
				return GrLoginControl.getInstance().startRegister(context, account, password);
			}

			@Override
			protected void onPostExecute(RegisterModel result) {
				CommonFunctionUtils.cancelDialog(mProgressdialog);
				// 更新状态
				isRegistering = false;
				// 注册结果
				int result_int = result.getRet() == 1 ? 1 : result.getError();
				if (result_int == 1) {
					// 注册成功后关闭登录的dialog
					GrLoginDialog.getInstance().dismiss();
					GrRegisterDialog.getInstance().dismiss();
					Toast.makeText(getContext(), R.string.solsavio_register_success, Toast.LENGTH_SHORT).show();

					// 继续登录
					if (GrControlCenter.getInstance().isContinue()) {
						// This progress dialog is not shown here; it is handed to GrControlCenter,
						// and registerSuccess continues the login with the new credentials.
						mProgressdialog = new CustProgressDialog(getContext(), R.style.solsavio_LoginDialog, getContext().getString(R.string.solsavio_is_logining));
						// 设置对话框
						GrControlCenter.getInstance().setmDialog(mProgressdialog);
						// 注册成功
						GrControlCenter.getInstance().registerSuccess(getContext(), account, password, true);
					} else {
						GrControlCenter.getInstance().setContinue(true);
					}
					// Success is reported with 0 whether auto-login started or not; failures show
					// the server message if present and report -260.
					callRegisterListener(0);
				} else {
					if (result.getMsg() != null) {
						Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
					}
					callRegisterListener(-260);
				}
				super.onPostExecute(result);
			}

			@Override
			protected void onCancelled() {
				Log.i(TAG, "onCancelled");
				super.onCancelled();
			}
		};
		// 执行异步线程
		mAsyncTask.execute();
	}

	/**
	 * Returns whether AsyncTask.cancel succeeded, but always clears the task and the registering
	 * flag so a new attempt can start.
	 */
	private boolean cancelAsyncTask() {
		boolean flag = false;
		if (mAsyncTask != null) {
			flag = mAsyncTask.cancel(true);
		}
		mAsyncTask = null;
		isRegistering = false;
		return flag;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Any key press, not only Back, closes the progress dialog and cancels the request; only
		// Back also reports the -1 cancel code.
		CommonFunctionUtils.cancelDialog(mProgressdialog);
		cancelAsyncTask();

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitRegister();
		}

		return super.onKeyDown(keyCode, event);
	}

	private void exitRegister() {
		// 通知注册已取消
		callRegisterListener(-1);
	}


	/**
	 * The code goes out as the what value of an empty Message; if no listener is registered the
	 * outcome is dropped silently.
	 */
	private void callRegisterListener(int code) {
		if (SolsaVioCallBackListener.mRegisterListener != null) {
			SolsaVioCallBackListener.mRegisterListener.sendEmptyMessage(code);
		}
	}
}
