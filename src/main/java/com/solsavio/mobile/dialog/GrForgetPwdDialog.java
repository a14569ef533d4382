/*
 * Dialog for recovering a password by phone: the user first requests a verification code and then
 * submits it. Both buttons run the same input checks and call toFindPwd. toFindPwd runs a
 * background request through GrLoginControl, using type 1 to request the code and type 2 to check
 * it. A successful check opens the set-password dialog with this dialog as its listener. That
 * listener callback dismisses the most recently constructed instance, which is held in a static
 * field. The isChanging flag blocks a second request while one is running.
 */
package com.solsavio.mobile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsavio.game.sdk.utils.GRHttpUtils;
import com.solsavio.mobile.GrControlCenter;
import com.solsavio.gamesdk.GrListeners;
import com.solsavio.mobile.GrLoginControl;
import com.solsavio.mobile.GrSetPwdControl;
import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.mobile.base.R;
import com.solsavio.gamesdk.custom.CustProgressDialog;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.utils.PhoneFormatCheckUtils;
import com.solsavio.gamesdk.widget.view.GrOnlineServiceDialogFragment;
import com.solsavio.gamesdk.net.model.CommenHttpResult;
import com.solsavio.gamesdk.statistics.util.Util;

public class GrForgetPwdDialog extends Dialog implements View.OnClickListener,
		GrListeners.OnChangePwdUsePhoneListener {

	private static final String TAG = "GrForgetPwdDialog";
	private EditText mAccountEdit;
	private EditText mCodeEdit;
	private EditText mPhoneEdit;
	private Button mConfirmBtn;
	private TextView mPhoneBtn;
	private Context mContext;
	private ImageView mLogo;
	private ImageView mBackBtn;
	private ImageView mOnlineServiceBtn;
	/**
	 * Starts as wrap-content and can be replaced through setViewSize.
	 */
	private ViewGroup.LayoutParams mLayoutParams;
	private Dialog mProgressdialog = null;
	private boolean isChanging = false;
	/**
	 * Appending "" turns a missing value (null) into the text "null", so the equals call in
	 * onCreate never receives null.
	 */
	private String mChannelKey = "";
	/**
	 * Trimmed account from the last button press, passed on to the set-password dialog after a
	 * successful check.
	 */
	private String userAccount;
	private AsyncTask<Void, Integer, CommenHttpResult> mAsyncTask = null;
	private static GrForgetPwdDialog instance;

	public GrForgetPwdDialog(Context context) {
		super(context, R.style.gr_LoginDialog_red);
		mContext = context;
		mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Each construction replaces the static instance, so getInstance and the dismiss paths act
		// on the newest dialog.
		instance = this;
		mChannelKey = GRHttpUtils.getStringFromMetaData(mContext,
				"SOLSAVIO_CHANNEL_KEY") + "";
	}

	public static GrForgetPwdDialog getInstance() {
		return instance;
	}

	private void toFindPwd(final String account, final String phone,
			final String code, final int type) {
		if (!isChanging) {
			isChanging = true;
			GrControlCenter.getInstance().setContinue(true);
			// Wait dialog shown for the whole request and cancelled in onPostExecute.
			mProgressdialog = new CustProgressDialog(this.getContext(),
					R.style.gr_LoginDialog, this.getContext().getString(
							R.string.gr_progress_wait));
			if (Util.getIntFromMetaData(mContext, "SOLSAVIO_VERSION_TAG") == 1) {
				Util.setVirtualKeyHide(mProgressdialog);
			}
			mProgressdialog.show();
			mAsyncTask = new AsyncTask<Void, Integer, CommenHttpResult>() {

				@Override
				protected CommenHttpResult doInBackground(Void... params) {
					// Type 1 calls startFindPasswordCode with the account and phone; any other
					// type calls startPasswordCodeCheck with the code as well.
					if (type == 1) {
						return GrLoginControl.getInstance()
								.startFindPasswordCode(
										GrForgetPwdDialog.this.getContext(),
										account, phone);
					} else {
						return GrLoginControl.getInstance()
								.startPasswordCodeCheck(
										GrForgetPwdDialog.this.getContext(),
										account, phone, code);
					}
				}

				@Override
				protected void onCancelled() {
					Log.i("oncancelled", "onCancelled");
					super.onCancelled();
				}

				@Override
				protected void onPostExecute(CommenHttpResult result) {
					// Runs on the UI thread and clears the busy flag before the result is read, so
					// any outcome lets the user try again.
					CommonFunctionUtils.cancelDialog(mProgressdialog);
					isChanging = false;
					// A ret of 1 counts as success; any other value shows the server's message in
					// a toast.
					if (result.getRet() == 1) {
						if (type == 1) {
							Toast.makeText(
									GrForgetPwdDialog.this.getContext(),
									"获取验证码成功", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(
									GrForgetPwdDialog.this.getContext(), "验证成功",
									Toast.LENGTH_SHORT).show();
							// Passing this dialog as the listener lets the set-password dialog
							// dismiss it by calling onChangePwdUsePhoneListener.
							GrSetPwdControl.createSetPwdDialog(mContext,
									GrForgetPwdDialog.this, userAccount).show();
						}
					} else {
						Toast.makeText(GrForgetPwdDialog.this.getContext(),
								result.getMsg(), Toast.LENGTH_SHORT).show();
					}
					super.onPostExecute(result);
				}
			};
			mAsyncTask.execute();

		}
	}

	/**
	 * True only when both strings are non-null and non-empty; whitespace counts as content.
	 */
	public boolean checkInput(String accountStr, String pwdStr) {
		if (TextUtils.isEmpty(accountStr) || TextUtils.isEmpty(pwdStr))
			return false;
		else
			return true;
	}

	@Override
	public void dismiss() {

		super.dismiss();
	}

	@Override
	public void onChangePwdUsePhoneListener() {
		if (instance != null)
			instance.dismiss();
	}

	@Override
	public void onClick(View v) {

		// Independent ifs, each matched against one view; a click hits at most one of them.
		if (v == mOnlineServiceBtn) {
			GrOnlineServiceDialogFragment dialog = new GrOnlineServiceDialogFragment();
			// Needs mContext to be an Activity to reach its fragment manager.
			dialog.show((((Activity) mContext).getFragmentManager()),
					"GrOnlineServiceDialog");
		}

		if (v == mBackBtn) {
			if (instance != null)
				instance.dismiss();
		}

		if (v == mPhoneBtn) {
			String phoneNum;
			// Both fields are trimmed before the checks, so " abcde " counts as 5 characters and
			// fails the 6-character minimum; lengths from 6 to 18 pass.
			phoneNum = mPhoneEdit.getText().toString().trim();
			userAccount = mAccountEdit.getText().toString().trim();
			if (TextUtils.isEmpty(userAccount)) {
				Toast.makeText(getContext(), "用户名不能为空", Toast.LENGTH_SHORT).show();
			} else if (new StringBuilder(String.valueOf(userAccount)).length() < 6) {
				Toast.makeText(getContext(), "用户名不能小于6个字符", Toast.LENGTH_SHORT)
						.show();
			} else if (new StringBuilder(String.valueOf(userAccount)).length() > 18) {
				Toast.makeText(getContext(), "用户名不能大于18个字符", Toast.LENGTH_SHORT)
						.show();
			} else if (TextUtils.isEmpty(phoneNum)) {
				Toast.makeText(getContext(), "手机号码不能为空", Toast.LENGTH_SHORT)
						.show();
			} else if (PhoneFormatCheckUtils.isPhoneLegal(phoneNum) == false) {
				Toast.makeText(getContext(), "手机号码格式错误", Toast.LENGTH_SHORT)
						.show();
			} else {
				// The code is empty here because type 1 does not use it.
				toFindPwd(userAccount, phoneNum, "", 1);
			}
		}
		if (v == mConfirmBtn) {
			String code = mCodeEdit.getText().toString().trim();
			String phone = mPhoneEdit.getText().toString().trim();
			userAccount = mAccountEdit.getText().toString().trim();
			android.util.Log.e("solsavio", "phone : " + phone);
			if (TextUtils.isEmpty(userAccount)) {
				Toast.makeText(getContext(), "用户名不能为空", Toast.LENGTH_SHORT).show();
			} else if (new StringBuilder(String.valueOf(userAccount)).length() < 6) {
				Toast.makeText(getContext(), "用户名不能小于6个字符", Toast.LENGTH_SHORT)
						.show();
			} else if (new StringBuilder(String.valueOf(userAccount)).length() > 18) {
				Toast.makeText(getContext(), "用户名不能大于18个字符", Toast.LENGTH_SHORT)
						.show();
			} else if (TextUtils.isEmpty(phone)) {
				Toast.makeText(getContext(), "手机号码不能为空", Toast.LENGTH_SHORT)
						.show();
			} else if (PhoneFormatCheckUtils.isPhoneLegal(phone) == false) {
				Toast.makeText(getContext(), "手机号码格式错误", Toast.LENGTH_SHORT)
						.show();
			} else if (TextUtils.isEmpty(code)) {
				Toast.makeText(getContext(), "验证码不能为空", Toast.LENGTH_SHORT)
						.show();
			} else {
				// Type 2 carries the entered code to be checked.
				toFindPwd(userAccount, phone, code, 2);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setWindowAnimations(R.style.gr_dialogWindowAnim);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout root = (RelativeLayout) inflater.inflate(
				R.layout.gr_forgetpwd, null);
		// Applies mLayoutParams as it stands at this moment.
		setContentView(root, mLayoutParams);
		mLogo = (ImageView) root.findViewById(R.id.gr_dialog_title_bar_button);
		mOnlineServiceBtn = (ImageView) root.findViewById(R.id.gr_online_service_forgetpwd);
		mAccountEdit = (EditText) root
				.findViewById(R.id.gr_forgetpwd_account_dialog);
		mPhoneEdit = (EditText) root.findViewById(R.id.gr_forgetpwd_phone_dialog);
		mCodeEdit = (EditText) root.findViewById(R.id.gr_code_forgetpwd_dialog);
		mBackBtn = (ImageView) root.findViewById(R.id.gr_dialog_title_bar_button_left);
		mPhoneBtn = (TextView) root.findViewById(R.id.gr_getcode_forgetpwd_dialog);
		mConfirmBtn = (Button) root.findViewById(R.id.gr_account_forgetpwd_log_dialog);
		mOnlineServiceBtn.setOnClickListener(this);
		mBackBtn.setOnClickListener(this);
		mPhoneBtn.setOnClickListener(this);
		mConfirmBtn.setOnClickListener(this);
		// Only an outside tap is blocked; the back image still dismisses the dialog.
		setCanceledOnTouchOutside(false);
		Log.i(TAG, "onCreate");
		// Only the channel key "GRSDK" keeps the logo visible.
		if (!mChannelKey.equals("GRSDK")) {
			mLogo.setVisibility(View.GONE);
		}
	}

	/**
	 * Stores the params for onCreate, which runs on the first show, so a call after that does not
	 * resize the content.
	 */
	public void setViewSize(ViewGroup.LayoutParams params) {
		mLayoutParams = params;
		Log.i(TAG, "setViewSize");
	}

	@Override
	public void show() {
		super.show();
	}
}
