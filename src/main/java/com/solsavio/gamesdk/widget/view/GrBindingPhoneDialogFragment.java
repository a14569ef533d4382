/*
 * A dialog that binds a phone number to the signed-in account in two server round trips. The phone
 * button sends a code request, and the code button submits the typed code. Both buttons go through
 * toGetBinding, which runs the call on an AsyncTask and handles the outcome in onPostExecute. The
 * isChanging flag allows one request at a time. A successful bind marks the session as
 * phone-bound, notifies the home dialog and then dismisses this one.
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

import com.solsavio.gamesdk.GrListeners;
import com.solsavio.gamesdk.GrLoginControl;
import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.custom.CustProgressDialog;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.model.CommenHttpResult;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.widget.GrChangeCenterView;

/**
 * The dialog implements its own click listener, so onClick tells the three clickable views apart
 * by comparing references.
 */
public class GrBindingPhoneDialogFragment extends DialogFragment implements View.OnClickListener{
	private static final String TAG = "GrBindingPhoneDialogFragment";
	private AsyncTask<Void,Integer,CommenHttpResult> mAsyncTask = null;
	/**
	 * Set by the constructor, so getInstance returns the most recently constructed dialog, or null
	 * before any exists.
	 */
	private static GrBindingPhoneDialogFragment instance;
	private ImageView mBackBtn,mCloseBtn;
	private EditText mphoneEdit , mCodeEdit;
	private Button mPhoneBtn,mCodeBtn;
	/**
	 * True while a request is in flight. Clicks that arrive in that time are dropped by
	 * toGetBinding.
	 */
	private boolean isChanging = false;
	private Dialog mProgressdialog = null;
	private ViewGroup.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	private GrListeners.OnBindPhoneSucListener mOnBindPhoneSucListener;
	public GrBindingPhoneDialogFragment(){
		instance = this;
	}
	
	public static GrBindingPhoneDialogFragment getInstance()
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
		View view = inflater.inflate(R.layout.solsavio_bindingphone,container);
		mBackBtn = (ImageView) view.findViewById(R.id.solsavio_dialog_title_bar_button_left);
		mCloseBtn = (ImageView) view.findViewById(R.id.solsavio_dialog_title_bar_button_right);
		
		mphoneEdit = (EditText)view.findViewById(R.id.solsavio_bindingphone_phone_edit);
		mCodeEdit = (EditText)view.findViewById(R.id.solsavio_bindingphone_code_edit);
		mPhoneBtn = (Button)view.findViewById(R.id.solsavio_bindingphone_phone_Btn);
		mCodeBtn = (Button)view.findViewById(R.id.solsavio_bindingphone_code_btn);
		mPhoneBtn.setOnClickListener(this);
		mCodeBtn.setOnClickListener(this);
		
		// The right title-bar button stays hidden, so the back button is the only way to close the
		// dialog from its title bar.
		mCloseBtn.setVisibility(View.GONE);
		mBackBtn.setVisibility(View.VISIBLE);
		mBackBtn.setOnClickListener(this);
		com.solsavio.gamesdk.log.Log.i(TAG, "onCreateView");
		return view;
	}


	@Override
	public void onClick(View v) {
		if(v == mBackBtn){
			if(instance != null)
				instance.dismiss();
		}else if(v == mPhoneBtn){
			// The input is trimmed first, so a field holding only spaces counts as empty and shows
			// a toast instead of starting a request.
			String phoneNumber = mphoneEdit.getText().toString().trim();
			if(TextUtils.isEmpty(phoneNumber)){
				Toast.makeText(getActivity(), "请输入手机号码", Toast.LENGTH_SHORT).show();
			}else{
				// Mode 1 requests a code for this number. Mode 2, below, sends the typed code
				// through the same parameter.
				toGetBinding(getActivity(),phoneNumber,1);
			}
		}else if(v == mCodeBtn){
			String codeNumber = mCodeEdit.getText().toString().trim();
			if(TextUtils.isEmpty(codeNumber)){
				Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
			}else{
				toGetBinding(getActivity(),codeNumber,2);
			}
		}
		
	}
	
	/**
	 * The `type` argument chooses the server call: 1 calls startGetBindingCode, and any other
	 * value calls startGetBinding.
	 */
	private void toGetBinding(final Context context,final String phoneNumber,final int type){
		if(!isChanging){
			isChanging = true;
			// The progress dialog is shown before the task starts and is cancelled in
			// onPostExecute on every result path.
			mProgressdialog = new CustProgressDialog(getActivity(),R.style.solsavio_LoginDialog,getActivity().getString(R.string.solsavio_progress_wait));
			mProgressdialog.show();
			mAsyncTask = new AsyncTask<Void, Integer, CommenHttpResult>() {

				@Override
				protected CommenHttpResult doInBackground(Void... params) {
					CommenHttpResult obj;
					if(type == 1){
						obj = GrLoginControl.getInstance().startGetBindingCode(context, phoneNumber);
					}else{
						obj = GrLoginControl.getInstance().startGetBinding(context, phoneNumber);
					}
					return obj;
				}

				@Override
				protected void onPostExecute(CommenHttpResult obj) {

					CommonFunctionUtils.cancelDialog(mProgressdialog);
					// The flag is cleared before the result is checked, so a failed request can be
					// retried straight away.
					isChanging = false;
					// A null result is treated as a network failure.
					if (obj == null) {
						Toast.makeText(getActivity(),
								R.string.solsavio_network_error,
								Toast.LENGTH_SHORT).show();
					} else {
						// A return code of 1 means success. Any other code shows the server
						// message, if one is present.
						if (obj.getRet() == 1) {
							if(type == 1){
								Toast.makeText(getActivity(),
										"验证码已发送", Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(getActivity(),
										"绑定成功", Toast.LENGTH_SHORT).show();
								// The session is marked as phone-bound with the string "1" before
								// the home dialog's listener is called.
								GrBaseInfo.gSessionObj.setBindPhone("1");
								GrChangeCenterView.back(getActivity());
								// The listener is taken from the home dialog's static instance at
								// the moment of success.
								mOnBindPhoneSucListener = GrHomeDialogFragment.getInstance();
								getActivity().runOnUiThread(new Runnable() {
									public void run () {
										mOnBindPhoneSucListener.onBindPhoneSucListener();
										if(instance != null)
											instance.dismiss();
									}
								});
							}
						}else{
							if(obj.getMsg() != null){
								Toast.makeText(getActivity(),
										new StringBuilder().append(obj.getMsg()).toString(), Toast.LENGTH_SHORT).show();
							}
						}
						
						super.onPostExecute(obj);
					}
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
	 * Only stores the layout parameters. Nothing else in this class reads mLayoutParams.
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
