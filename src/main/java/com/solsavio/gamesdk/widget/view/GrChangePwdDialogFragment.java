/*
 * A dialog that changes the account password. onClick validates the old, new and confirmation
 * fields in a fixed order and shows a toast for the first rule that fails. Only fully valid input
 * reaches toChangePwd, which sends the account, old password and new password to the server on an
 * AsyncTask. The isChanging flag limits the dialog to one request at a time. On success,
 * onPostExecute updates a stored preference and dismisses the dialog.
 */
package com.solsavio.gamesdk.widget.view;

import android.app.Dialog;
import android.app.DialogFragment;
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
import android.widget.Toast;

import com.solsavio.gamesdk.GrControlCenter;
import com.solsavio.gamesdk.GrLoginControl;
import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.custom.CustProgressDialog;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.model.CommenHttpResult;
import com.solsavio.gamesdk.utils.ImageUtils;

public class GrChangePwdDialogFragment extends DialogFragment implements View.OnClickListener{
	private static final String TAG = "GrChangePwdDialogFragment";
	private AsyncTask<Void,Integer,CommenHttpResult> mAsyncTask = null;
	/**
	 * Assigned in the constructor, so getInstance returns the latest dialog built. The back button
	 * dismisses through this reference.
	 */
	private static GrChangePwdDialogFragment instance;
	private ImageView mBackBtn,mCloseBtn;
	private EditText mOldPwdEdit,mNewPwdEdit,mConfirmPwdEdit;
	private Button mConfirmBtn;
	private boolean isChanging = false;
	private Dialog mProgressdialog = null;
	private ViewGroup.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	public GrChangePwdDialogFragment(){
		instance = this;
	}
	
	public static GrChangePwdDialogFragment getInstance()
	{
		return instance;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setStyle(DialogFragment.STYLE_NORMAL, R.style.solsavio_LoginDialog_red);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.solsavio_changepwd,container);
		mBackBtn = (ImageView) view.findViewById(R.id.solsavio_dialog_title_bar_button_left);
		mCloseBtn = (ImageView) view.findViewById(R.id.solsavio_dialog_title_bar_button_right);
		mOldPwdEdit = (EditText)view.findViewById(R.id.solsavio_changepwd_old_pwd);
		mNewPwdEdit = (EditText)view.findViewById(R.id.solsavio_changepwd_new_pwd);
		mConfirmPwdEdit = (EditText)view.findViewById(R.id.solsavio_changepwd_confirm_pwd);
		mConfirmBtn = (Button)view.findViewById(R.id.solsavio_changepwd_confirm_btn);
		// The right close button is hidden, leaving the back button and a successful change as the
		// only ways this class dismisses the dialog.
		mCloseBtn.setVisibility(View.GONE);
		mBackBtn.setVisibility(View.VISIBLE);
		mBackBtn.setOnClickListener(this);
		mConfirmBtn.setOnClickListener(this);
		com.solsavio.gamesdk.log.Log.i(TAG, "onCreateView");
		return view;
	}


	@Override
	public void onClick(View v) {
		if(v == mBackBtn){
			if(instance != null)
				instance.dismiss();
		}else if(v == mConfirmBtn){
			// All three fields are trimmed, so surrounding spaces count toward neither the
			// emptiness check nor the length limits.
			String oldpwd = mOldPwdEdit.getText().toString().trim();
			String newpwd = mNewPwdEdit.getText().toString().trim();
			String confirmpwd = mConfirmPwdEdit.getText().toString().trim();
			// The checks stop at the first failure. For example, an empty old password is reported
			// even when the new password is also too short.
			if(TextUtils.isEmpty(oldpwd)){
				Toast.makeText(getActivity(), "旧密码不能为空", Toast.LENGTH_SHORT).show();
			}else if(TextUtils.isEmpty(newpwd)){
				Toast.makeText(getActivity(), "新密码不能为空", Toast.LENGTH_SHORT).show();
			}else if(newpwd.length() < 6){
				Toast.makeText(getActivity(), "新密码不能小于6个字符", Toast.LENGTH_SHORT).show();
			}else if(newpwd.length() > 18){
				Toast.makeText(getActivity(), "新密码不能大于18个字符", Toast.LENGTH_SHORT).show();
			}else if(TextUtils.isEmpty(confirmpwd)){
				Toast.makeText(getActivity(), "确认密码不能为空", Toast.LENGTH_SHORT).show();
			}else if(confirmpwd.length() < 6){
				Toast.makeText(getActivity(), "确认密码不能小于6个字符", Toast.LENGTH_SHORT).show();
			}else if(confirmpwd.length() > 18){
				Toast.makeText(getActivity(), "确认密码不能大于18个字符", Toast.LENGTH_SHORT).show();
			}else if(!newpwd.equals(confirmpwd)){
				Toast.makeText(getActivity(), "密码不一致", Toast.LENGTH_SHORT).show();
			}else{
				// The account name comes from GrControlCenter, not from any field in this dialog.
				toChangePwd(getActivity(), GrControlCenter.getInstance().getAccount(getActivity()),oldpwd,newpwd);
			}
		}
		
	}
	
	private void toChangePwd(final Context context,final String account,final String password,final String newpassword){
		// A second confirm tap while a request is running does nothing, because the flag is set
		// until onPostExecute clears it.
		if(!isChanging){
			isChanging = true;
			mProgressdialog = new CustProgressDialog(getActivity(),R.style.solsavio_LoginDialog,getActivity().getString(R.string.solsavio_progress_wait));
			mProgressdialog.show();
			mAsyncTask = new AsyncTask<Void, Integer, CommenHttpResult>() {

				@Override
				protected CommenHttpResult doInBackground(Void... params) {
					
					// Runs on the background thread and returns whatever result the login control
					// produces, which may be null.
					return GrLoginControl.getInstance().startChangePassword
							(context, account, password, newpassword);
				}

				@Override
				protected void onPostExecute(CommenHttpResult result) {

					// The progress dialog is closed and the flag is reset before the result is
					// inspected, so every outcome re-enables the confirm button.
					CommonFunctionUtils.cancelDialog(mProgressdialog);
					isChanging = false;
					if(result == null){
						Toast.makeText(getActivity(), R.string.solsavio_network_error, Toast.LENGTH_SHORT).show();
					}else if(result.getRet() == 1){
						Toast.makeText(getActivity(), "修改密码成功", Toast.LENGTH_SHORT).show();
						// On success the "solsavio_login" preference is set to false before the
						// dialog closes.
						ImageUtils.setSharePreferences(getActivity(), "solsavio_login", false);
						if(instance != null)
							instance.dismiss();
					}else{
						if(result.getMsg() != null){
							Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
						}
					}
					super.onPostExecute(result);
				}

				@Override
				protected void onCancelled() {
					com.solsavio.gamesdk.log.Log.i("oncancelled", "onCancelled");
					super.onCancelled();
				}
			};
			mAsyncTask.execute();
		}
	}
	
	/**
	 * Only stores the layout parameters. This class never applies mLayoutParams to its view.
	 */
	public void setViewSize(ViewGroup.LayoutParams params)
	{
		mLayoutParams = params;
		com.solsavio.gamesdk.log.Log.i(TAG, "setViewSize");
	}

	
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
}
