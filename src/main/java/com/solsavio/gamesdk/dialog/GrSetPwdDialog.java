/*
 * Shows a form that sets a new password for the account given to the constructor. onCreate
 * inflates the layout, limits both fields to 18 letters or digits, and routes the delete icons,
 * back button and confirm button to onClick. Confirm runs a chain of checks and then toFindPwd,
 * which shows a progress dialog and runs an AsyncTask calling GrLoginControl.startFindPassword.
 * When ret is 1 it stores the new password's MD5 in shared preferences, steps GrChangeCenterView
 * back, notifies the listener and closes itself by clicking its own back button. The static
 * instance and listener are replaced by each construction.
 */
package com.solsavio.gamesdk.dialog;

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

public class GrSetPwdDialog extends Dialog implements View.OnClickListener {
	
	private static final String TAG = "GrSetPwdDialog";
	/**
	 * 新密码输入框
	 */
	private EditText mPwdEdit;
	/**
	 * 确认密码输入框
	 */
	private EditText mConfermEdit;

	/**
	 * 确认按钮
	 */
	private Button mConfirmBtn;
	
	/**
	 * 返回按钮
	 */
	private ImageView mBackBtn;

	/**
	 * 删除新密码按钮
	 */
	private ImageView mDeletePwd;
	/**
	 * 删除确认密码按钮
	 */
	private ImageView mDeleteConferm;
	
	/** 是否正在修改密码*/
	private boolean isChanging = false;
	/**进度条*/
	private Dialog mProgressdialog = null;
	/**上下文*/
	private Context mContext;
	/**布局大小*/
	private ViewGroup.LayoutParams mLayoutParams;

	/**
	 * Supplied by the constructor and passed unchanged to startFindPassword; the form never edits
	 * it.
	 */
	private String mAccount = null;
	private static GrSetPwdDialog instance;

	/**
	 * Static, so every instance shares it; the success path notifies whichever listener the latest
	 * constructor supplied.
	 */
	private static GrListeners.OnChangePwdUsePhoneListener mOnChangePwdUsePhoneListener;

	public GrSetPwdDialog(Context context, GrListeners.OnChangePwdUsePhoneListener onChangePwdUsePhoneListener, String account) {
		super(context, R.style.solsavio_LoginDialog_red);
		this.mContext = context;
		// onCreate reads this once in setContentView, so setViewSize must run before the dialog is
		// first shown to change the size.
		this.mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		instance = this;
		mOnChangePwdUsePhoneListener = onChangePwdUsePhoneListener;
		this.mAccount = account;
	}

	public static GrSetPwdDialog getInstance(){
		return instance;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 动画效果
		this.getWindow().setWindowAnimations(R.style.solsavio_dialogWindowAnim);
		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout setpwdLayout = (RelativeLayout) layoutInflater.inflate(R.layout.solsavio_setpwd, null);
		this.setContentView(setpwdLayout, this.mLayoutParams);

		mPwdEdit = (EditText)setpwdLayout.findViewById(R.id.solsavio_setpwd_account_dialog);
		mConfermEdit = (EditText)setpwdLayout.findViewById(R.id.solsavio_setpwd_password_dialog);

		// Both fields accept at most 18 characters from digits and ASCII letters only; any other
		// typed character is dropped.
		mPwdEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18), new LoginFilter.UsernameFilterGeneric() {
			@Override
			public boolean isAllowed(char c) {
				return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(c) != -1;
			}
		} });
		mConfermEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18), new LoginFilter.UsernameFilterGeneric() {
			@Override
			public boolean isAllowed(char c) {
				return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(c) != -1;
			}
		} });
		mBackBtn = (ImageView) setpwdLayout.findViewById(R.id.solsavio_dialog_title_bar_button_left);
		mBackBtn.setOnClickListener(this);
		
		mDeletePwd = (ImageView) setpwdLayout.findViewById(R.id.solsavio_setpwd_del_account_dialog);
		mDeletePwd.setOnClickListener(this);
		
		mDeleteConferm = (ImageView) setpwdLayout.findViewById(R.id.solsavio_setpwd_del_password_dialog);
		mDeleteConferm.setOnClickListener(this);


		mConfirmBtn = (Button)setpwdLayout.findViewById(R.id.solsavio_setpwd_log_dialog);
		mConfirmBtn.setOnClickListener(this);

		this.setCanceledOnTouchOutside(false);

		Log.i(TAG, "onCreate");
		
		// Each delete icon appears only when its field gains focus while non-empty and hides when
		// focus leaves.
		mPwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String password = mPwdEdit.getText().toString();
				if (hasFocus) {
					if (password != null && !password.equals("")) {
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
				String password = mConfermEdit.getText().toString();
				if (hasFocus) {
					if (password != null && !password.equals("")) {
						mDeleteConferm.setVisibility(View.VISIBLE);
					}
				} else {
					mDeleteConferm.setVisibility(View.GONE);
				}
			}
		});


		
	}

	@Override
	public void onClick(View v) {
		if(v == mDeletePwd){
			mPwdEdit.setText("");
			mDeletePwd.setVisibility(View.GONE);
		}
		if(v == mDeleteConferm){
			mConfermEdit.setText("");
			mDeleteConferm.setVisibility(View.GONE);
		}
		// Back only dismisses the latest instance; unlike registration, no cancel code is sent.
		if(v == mBackBtn && instance != null){
			instance.dismiss();
		}

		if(v == mConfirmBtn){
			// The checks stop at the first failure, in this order: new empty, new under 6, confirm
			// empty, confirm under 6, mismatch. For example, new "abc123" with confirm "abc12"
			// reports the short confirm password, not the mismatch.
			String newPwd = mPwdEdit.getText().toString().trim();
			String comferm = mConfermEdit.getText().toString().trim();
			if(TextUtils.isEmpty(newPwd)){
				Toast.makeText(getContext(), "新密码不能为空", Toast.LENGTH_SHORT).show();
			}else if((new StringBuilder(String.valueOf(newPwd)).toString().length()) < 6){
				Toast.makeText(getContext(), "新密码不能小于6个字符", Toast.LENGTH_SHORT).show();
			}else if(TextUtils.isEmpty(comferm)){
				Toast.makeText(getContext(), "确认密码不能为空", Toast.LENGTH_SHORT).show();
			}else if((new StringBuilder(String.valueOf(comferm)).toString().length()) < 6){
				Toast.makeText(getContext(), "确认密码不能小于6个字符", Toast.LENGTH_SHORT).show();
			}else if(!newPwd.equals(comferm)){
				Toast.makeText(getContext(), "密码不一致", Toast.LENGTH_SHORT).show();
			}else{
				toFindPwd(mAccount, newPwd);
			}
		}
	}
	
	/**可以动态设置用户界面大小*/
	public void setViewSize(ViewGroup.LayoutParams params) {
		this.mLayoutParams = params;
		Log.i(TAG, "setViewSize");
	}

	/**
	 * Set each time toFindPwd starts a request.
	 */
	private AsyncTask<Void, Integer, CommenHttpResult> mAsyncTask = null;
	
	/**
	 * 开始修改密码
	 * @param account
	 * @param userpwd
	 */
	private void toFindPwd(final String account, final String userpwd) {
		// While a request is outstanding, extra confirm taps do nothing; onPostExecute clears the
		// flag.
		if (isChanging == false) {
			// 跟新状态
			isChanging = true;
			// Sets GrControlCenter's continue flag to true, as registration does; this dialog
			// never reads it back.
			GrControlCenter.getInstance().setContinue(true);
			mProgressdialog = new CustProgressDialog(getContext(), R.style.solsavio_LoginDialog, getContext().getString(R.string.solsavio_progress_wait));
			mProgressdialog.show();
			
			// 开始异步TASK
			mAsyncTask = new AsyncTask<Void, Integer, CommenHttpResult>() {
				@Override
				protected CommenHttpResult doInBackground(Void... params) {
					return GrLoginControl.getInstance().startFindPassword(getContext(), account, userpwd);
				}
				
				@Override
				protected void onPostExecute(CommenHttpResult result) {
					CommonFunctionUtils.cancelDialog(mProgressdialog);
					// 更新状态
					isChanging = false;
					// A null result is shown as a network error; otherwise the server's ret
					// decides success.
					if (result == null) {
						Toast.makeText(getContext(), R.string.solsavio_network_error, Toast.LENGTH_SHORT).show();
					} else {
						if (result.getRet() == 1) {
							Toast.makeText(getContext(), "重置成功", Toast.LENGTH_SHORT).show();

							// Saves the value MD5.getPasswordMD5 derives from the new password
							// under the key "solsavio_password".
							ImageUtils.setSharePreferences(mContext, "solsavio_password", MD5.getPasswordMD5(userpwd));

							GrChangeCenterView.back(getContext());

							mOnChangePwdUsePhoneListener.onChangePwdUsePhoneListener();

							// Clicking the back button runs onClick's back branch, which dismisses
							// the current instance.
							mBackBtn.performClick();
						} else {
							Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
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
			// 执行异步线程
			mAsyncTask.execute();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void show() {
		super.show();
	}

}
