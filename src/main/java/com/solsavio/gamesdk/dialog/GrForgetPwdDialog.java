/*
 * Handles password recovery in two steps: the user requests a verification code for an account and
 * phone number, then submits that code. A successful check opens the set-password dialog. Clicks
 * are validated in onClick and passed to toFindPwd, which runs the network call on an AsyncTask
 * behind a progress dialog and reports the outcome with toasts. Each construction stores itself in
 * a static field, so getInstance returns the most recently built dialog; the back button and the
 * password-change callback dismiss through that field.
 */
package com.solsavio.gamesdk.dialog;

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

import com.solsavio.gamesdk.GrControlCenter;
import com.solsavio.gamesdk.GrListeners;
import com.solsavio.gamesdk.GrLoginControl;
import com.solsavio.gamesdk.GrSetPwdControl;
import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.custom.CustProgressDialog;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.model.CommenHttpResult;
import com.solsavio.gamesdk.utils.PhoneFormatCheckUtils;
import com.solsavio.gamesdk.widget.view.GrOnlineServiceDialogFragment;

/**
 * 找回密码
 */
public class GrForgetPwdDialog extends Dialog implements View.OnClickListener,GrListeners.OnChangePwdUsePhoneListener{

	private final static String TAG = "GrForgetPwdDialog";
	//进度条
	private Dialog mProgressdialog = null;
	private Button mConfirmBtn;
	/**
	 * True while a request is in flight. toFindPwd ignores taps until onPostExecute clears the
	 * flag.
	 */
	private boolean isChanging = false;
	private EditText mAccountEdit;
	private EditText mPhoneEdit;
	private EditText mCodeEdit;
	private ImageView mBackBtn;
	private TextView mPhoneBtn;
	private String mUserAccount;
	private Context mContext;
	private ViewGroup.LayoutParams mLayoutParams;
    private AsyncTask<Void, CommenHttpResult, CommenHttpResult> mAsyncTask = null;
    private ImageView mOnlineServiceBtn;
    /**
     * Overwritten by each constructor; nothing here clears it on dismiss.
     */
    private static GrForgetPwdDialog instance;

    public GrForgetPwdDialog(Context context) {

        super(context, R.style.solsavio_LoginDialog_red);

        mContext = context;
        // Default size of the content view is wrap_content both ways. setViewSize can replace it
        // before onCreate runs.
        mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        instance = this;
    }

    /***
     * 此方法获取存储自己本身背景的一个实例对象
     * @return
     */
    public static GrForgetPwdDialog getInstance(){
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.solsavio_dialogWindowAnim);

        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout=(RelativeLayout)inflater.inflate(R.layout.solsavio_forgetpwd,null);
        // mLayoutParams is read only here, so a later setViewSize has no effect on a dialog that
        // has already been created.
        setContentView(layout,mLayoutParams);

        mOnlineServiceBtn = (ImageView)layout.findViewById(R.id.solsavio_online_service_forgetpwd);
        mAccountEdit = (EditText) layout.findViewById(R.id.solsavio_forgetpwd_account_dialog);
        mPhoneEdit = (EditText) layout.findViewById(R.id.solsavio_forgetpwd_phone_dialog);
        mCodeEdit = (EditText) layout.findViewById(R.id.solsavio_code_forgetpwd_dialog);
        mBackBtn = (ImageView)layout.findViewById(R.id.solsavio_dialog_title_bar_button_left);
        mPhoneBtn = (TextView) layout.findViewById(R.id.solsavio_getcode_forgetpwd_dialog);
        mConfirmBtn = (Button)layout.findViewById(R.id.solsavio_account_forgetpwd_log_dialog);

        mOnlineServiceBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        mPhoneBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);

        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);

        Log.i(TAG,"onCreate");
    }

    @Override
    public void onClick(final View v) {

        if (v == mOnlineServiceBtn){
            GrOnlineServiceDialogFragment mFragment = new GrOnlineServiceDialogFragment();
            // Assumes mContext is an Activity; otherwise this cast throws ClassCastException.
            mFragment.show(((Activity) mContext).getFragmentManager(),
                    "GrOnlineServiceDialog");
        }
        if (v == mBackBtn){
            if (GrForgetPwdDialog.getInstance() != null){
                GrForgetPwdDialog.getInstance().dismiss();
            }
        }

        if (v == mPhoneBtn){
        	// Checks run in order and stop at the first failure, so at most one toast appears. The
        	// order is: empty account, account shorter than 6 or longer than 18 characters, empty
        	// phone, then bad phone format. For example, the 5-character account "abc12" only
        	// triggers the too-short message.
        	String  phone_num = mPhoneEdit.getText().toString().trim();
        	mUserAccount = mAccountEdit.getText().toString().trim();
        	if (TextUtils.isEmpty(mUserAccount)) {
				Toast.makeText(getContext(), "用户名不能为空", Toast.LENGTH_SHORT).show();
			}else if ((mUserAccount+"").length() < 6) {
				Toast.makeText(getContext(), "用户名不能小于6个字符", Toast.LENGTH_SHORT).show();
			}else if ((mUserAccount+"").length() > 18) {
				Toast.makeText(getContext(), "用户名不能大于18个字符", Toast.LENGTH_SHORT).show();
			}else if (TextUtils.isEmpty(phone_num)) {
				Toast.makeText(getContext(), "手机号码不能为空", Toast.LENGTH_SHORT).show();
			}else if (!PhoneFormatCheckUtils.isPhoneLegal(phone_num)){
        		Toast.makeText(getContext(), "手机号码格式错误", Toast.LENGTH_SHORT).show();
        	}else{
        		// Type 1 requests a code, so the code argument is an empty string.
        		toFindPwd(mUserAccount,phone_num, "", 1);
        	}
        }
        if (v == mConfirmBtn){
        	// Confirm repeats the account and phone checks, then also requires a non-empty code
        	// before sending a type 2 check.
        	String yanzhengma_num = mCodeEdit.getText().toString().trim();
        	String  phone_nu = mPhoneEdit.getText().toString().trim();
        	mUserAccount = mAccountEdit.getText().toString().trim();
        	if (TextUtils.isEmpty(mUserAccount)) {
				Toast.makeText(getContext(), "用户名不能为空", Toast.LENGTH_SHORT).show();
			}else if ((mUserAccount+"").length() < 6) {
				Toast.makeText(getContext(), "用户名不能小于6个字符", Toast.LENGTH_SHORT).show();
			}else if ((mUserAccount+"").length() > 18) {
				Toast.makeText(getContext(), "用户名不能大于18个字符", Toast.LENGTH_SHORT).show();
			}else if (TextUtils.isEmpty(phone_nu)) {
				Toast.makeText(getContext(), "手机号码不能为空", Toast.LENGTH_SHORT).show();
			}else if (!PhoneFormatCheckUtils.isPhoneLegal(phone_nu)) {
            	Toast.makeText(getContext(), "手机号码格式错误", Toast.LENGTH_SHORT).show();
            }else if (TextUtils.isEmpty(yanzhengma_num)) {
				Toast.makeText(getContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
			}else {
            	toFindPwd(mUserAccount,phone_nu, yanzhengma_num, 2);
            }
		}
	}

	public void setViewSize(ViewGroup.LayoutParams layoutParams) {
		mLayoutParams = layoutParams;

		Log.i(TAG,"setViewSize");
	}

    /**
     * Returns true only when both strings are non-empty; TextUtils.isEmpty treats null as empty.
     */
    public boolean checkInput(String userName, String Password) {
        if(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(Password)) {
            return true;
        } else {
          return false;
        }
    }

    private void toFindPwd(final String userAccount,final String phone,final String yanzhengma,final int type){
        // Drops the request when one is already running, which prevents duplicate network calls
        // from repeated taps.
        if (isChanging == false) {

            isChanging = true;
            //设置继续标志位
            GrControlCenter.getInstance().setContinue(true);

            //显示进度对话框
            mProgressdialog = new CustProgressDialog(getContext(),
                    R.style.solsavio_LoginDialog, getContext().getString(R.string.solsavio_progress_wait));

            mProgressdialog.show();

            // doInBackground runs on a worker thread. Type 1 requests a code, and any other type
            // checks the entered code.
            mAsyncTask = new AsyncTask<Void, CommenHttpResult, CommenHttpResult>() {

                @Override
                protected CommenHttpResult doInBackground(Void... params) {

                    if(type == 1){
                        //进行网络操作
                        return GrLoginControl.getInstance().startFindPasswordCode(getContext(), userAccount,phone);
                    }else{

                        //进行网络操作
                        return GrLoginControl.getInstance().startPasswordCodeCheck(getContext(), userAccount, phone, yanzhengma);
                    }
                }

                @Override
                protected void onPostExecute(CommenHttpResult result) {

                    // Closes the progress dialog and clears the busy flag before looking at the
                    // result, so a retry is possible after either success or failure.
                    CommonFunctionUtils.cancelDialog(mProgressdialog);
                    isChanging = false;

                    if (result == null) {
                        // A null result is shown as a network error.
                        Toast.makeText(getContext(), R.string.solsavio_network_error, Toast.LENGTH_SHORT).show();
                    } else {
                        // A ret value of 1 means success; for any other value the server's message
                        // is shown.
                        if (result.getRet() == 1) {
                            //成功
                        	if(type == 1){
                        		Toast.makeText(getContext(),"获取验证码成功", Toast.LENGTH_SHORT).show();
                        	}else{
                        		Toast.makeText(getContext(),"验证成功", Toast.LENGTH_SHORT).show();
                        		//修改密码对话框
                            	GrSetPwdControl.createSetPwdDialog(mContext,GrForgetPwdDialog.this,mUserAccount).show();
                        	}

                        } else {
                            Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                        super.onPostExecute(result);
                    }
                }

                @Override
                protected void onCancelled() {
                    Log.i("oncancelled","onCancelled");
                    super.onCancelled();
                }
            };

            // execute() queues the task on AsyncTask's shared executor; the result arrives on the
            // UI thread in onPostExecute.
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

    /***
     * 通过手机修改密码后关闭本对话框
     */
	@Override
	public void onChangePwdUsePhoneListener() {
		// Dismisses through the static field, meaning the most recently constructed dialog rather
		// than necessarily this one.
		if(GrForgetPwdDialog.getInstance() != null){
        	GrForgetPwdDialog.getInstance().dismiss();
        }
	}

}
