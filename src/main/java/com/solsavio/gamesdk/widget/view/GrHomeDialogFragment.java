/*
 * Builds the personal center page from the stored account and the session's bind-phone and
 * verification flags, where "1" means done. When a flag is "1", the matching row is labelled done
 * and made unclickable. While the phone is unbound, a tip dialog reminds the user at most once per
 * day count for each account. The tip dialog gets this class's handler, which opens the
 * phone-binding dialog on HANDLER_BIND_PHONE. Clicks close the page, log out, or open the
 * change-password, phone-binding or verification dialogs. GrFcmDialogFragment updates the
 * verification row through setFcmStatus, and onBindPhoneSucListener marks the phone row bound.
 */
package com.solsavio.gamesdk.widget.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsavio.gamesdk.SolsaVioCallBackListener;
import com.solsavio.gamesdk.GrListeners;
import com.solsavio.gamesdk.GrPlatform;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.floatView.GrFloatView;
import com.solsavio.gamesdk.fragmentdialog.GrTipDialogFragment;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.utils.Constants;
import com.solsavio.gamesdk.utils.ImageUtils;

import java.util.Date;

public class GrHomeDialogFragment extends DialogFragment implements View.OnClickListener ,
		GrListeners.OnBindPhoneSucListener{

	private static final String TAG = "GrHomeDialogFragment";
	/**
	 * Each construction overwrites it, and GrFcmDialogFragment reaches this page through it.
	 */
	private static GrHomeDialogFragment instance;
	public static GrHomeDialogFragment getInstance() {
		return instance;
	}
	
	public GrHomeDialogFragment(){
		instance =this;
	}
	private ImageView mBackBtn;

	private Button mLogoutBtn;
	private ImageView mCloseBtn;
	private LinearLayout mChangePwdLayout;
	private LinearLayout mBindPhoneLayout;
	private LinearLayout mFcmLayout;
	private TextView mbindPhoenStatus;
	private TextView mFcmStatus;
	
	/**
	 * The views stay null until onCreateView has run, so a call before then changes nothing.
	 */
	public void setFcmStatus() {
		if(mFcmLayout!=null&&mFcmStatus!=null){
			mFcmStatus.setText("已认证");
			// setOnClickListener makes a view clickable again, so this only holds because
			// onCreateView registers the listener first.
			mFcmLayout.setClickable(false);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL,R.style.solsavio_LoginDialog_red);
	}
	
	private ViewGroup.LayoutParams mLayoutParams  = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.solsavio_homepage, container);
		// Also used as the key suffix for the reminder, so each account keeps its own
		// last-reminder day.
		String account = ImageUtils.getStringKeyForValue(getActivity(), "solsavio_account");
		
		mBackBtn = (ImageView) view.findViewById(R.id.solsavio_dialog_title_bar_button_left);
		mCloseBtn = (ImageView) view.findViewById(R.id.solsavio_dialog_title_bar_button_right);
		mLogoutBtn = (Button) view.findViewById(R.id.solsavio_logout_account);
		TextView accountText = (TextView) view.findViewById(R.id.solsavio_current_account);
		accountText.setText(""+account);
		mChangePwdLayout = (LinearLayout) view.findViewById(R.id.solsavio_personal_center_changepwd_layout);
		mChangePwdLayout.setOnClickListener(this);
		mBindPhoneLayout = (LinearLayout) view.findViewById(R.id.solsavio_personal_center_changebindphone_layout);
		mBindPhoneLayout.setOnClickListener(this);
		mFcmLayout = (LinearLayout) view.findViewById(R.id.solsavio_personal_center_fcm_layout);
		mFcmLayout.setOnClickListener(this);
		mbindPhoenStatus = (TextView) view.findViewById(R.id.solsavio_personal_center_changebindphone_status);
		mFcmStatus = (TextView) view.findViewById(R.id.solsavio_personal_center_fcm_status);
		
		if(GrBaseInfo.gSessionObj.getBindPhone().equals("1")){
			mbindPhoenStatus.setText("已绑定");
			mBindPhoneLayout.setClickable(false);
		}else{
			mbindPhoenStatus.setText("未绑定");
			
			// Remind at most once per day (value is days since epoch)
			String last_time = ImageUtils.getStringKeyForValue(getActivity(), "solsavio_not_bind_last_time_"+ account);
			// Whole days since the epoch. For example, 1,700,000,000,000 ms / 86,400,000 gives
			// 19675.
			String curr_time = new Date().getTime()/DateUtils.DAY_IN_MILLIS + "";

			// An empty stored value means no reminder has been shown for this account, so one is
			// stored and shown at once.
			if(!last_time.equals("")){
				// Only a later day count triggers a reminder. Stored 19675 with today 19676 gives
				// 1, so the dialog shows and 19676 is saved. The same day gives 0, and nothing
				// happens.
				if((Long.valueOf(curr_time)- Long.valueOf(last_time))>0){
					ImageUtils.setSharePreferences(getActivity(), "solsavio_not_bind_last_time_" +account, curr_time);
					dialog(getActivity(),"您的账号尚未绑定手机，忘记密码或者被盗时将无法通过手机找回密码！");
				}
			}else{
				ImageUtils.setSharePreferences(getActivity(), "solsavio_not_bind_last_time_" + account , curr_time );
				dialog(getActivity(),"您的账号尚未绑定手机，忘记密码或者被盗时将无法通过手机找回密码！");
			}
		}
		
		if(GrBaseInfo.gSessionObj.getFcm().equals("1")){
			mFcmStatus.setText("已认证");
			// Comes after setOnClickListener above, so the row stays unclickable.
			mFcmLayout.setClickable(false);
		}else{
			mFcmStatus.setText("未认证");
		}
		
	
		mCloseBtn.setVisibility(View.VISIBLE);
		mBackBtn.setVisibility(View.GONE);
		mCloseBtn.setOnClickListener(this);
		mLogoutBtn.setOnClickListener(this);
		
		Log.i(TAG, "onCreateView");
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v == mCloseBtn) {
			
			if(instance!=null){
				instance.dismiss();
			}
			
		}else if(v == mLogoutBtn){
			// UI work goes through runOnUiThread so it runs on the main thread whichever thread
			// delivers the callback.
			GrPlatform.sharedInstance().grLogout(getActivity(), new SolsaVioCallBackListener.OnCallbackListener() {
				@Override
				public void callback(final int code) {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Code -81 also tears down the float view. Every code is forwarded as
							// an empty message whenever a login process listener is registered.
							if(code == -81){
								GrFloatView.getInstance().onDestroyFloatView();
							}
							if (SolsaVioCallBackListener.mOnLoginProcessListener != null) {						
								 SolsaVioCallBackListener.mOnLoginProcessListener.sendEmptyMessage(code);				
							}	
						}
					});
					// These two lines run directly in the callback, outside the posted Runnable.
					instance.dismiss();
					ImageUtils.setSharePreferences(getActivity(), "solsavio_login", false);
				}
			});
		}else if(v ==mChangePwdLayout){
			// Each click creates a new dialog fragment, and it is shown on the activity's
			// FragmentManager rather than as a child of this page.
			GrChangePwdDialogFragment changePwdDialogFragment = new GrChangePwdDialogFragment();
			changePwdDialogFragment.show(getActivity().getFragmentManager(),"changePwdDialog");
		}else if(v ==mBindPhoneLayout){
			GrBindingPhoneDialogFragment bindingPhoneDialogFragment = new GrBindingPhoneDialogFragment();
			bindingPhoneDialogFragment.show(getActivity().getFragmentManager(),"bindingPhoneDialog");
		} else if(v ==mFcmLayout){
			GrFcmDialogFragment fcmDialogFragment = new GrFcmDialogFragment();
			fcmDialogFragment.show(getActivity().getFragmentManager(), "fcmDialog");
		}
	}
	
	public void setViewSize(ViewGroup.LayoutParams lp){
		mLayoutParams = lp;
		Log.i(TAG, "setViewSize");
	}
	

	@Override
	public void dismiss() {
		super.dismiss();
		ImageUtils.setSharePreferences(getActivity(), "solsavio_is_show_centerview",false);
		
	}

	/**
	 * Given to the tip dialog. It only reacts to HANDLER_BIND_PHONE and ignores every other code.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {

			switch (message.what) {
			case Constants.HANDLER_BIND_PHONE:
				GrBindingPhoneDialogFragment bindingPhoneDialogFragment = new GrBindingPhoneDialogFragment();
				bindingPhoneDialogFragment.show(getActivity().getFragmentManager(),"bindingPhoneDialog");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The message is shown with this page's handler, which lets the tip dialog lead on to phone
	 * binding.
	 */
	private void dialog(Activity act,String msg) {
		GrTipDialogFragment tipDialog = new GrTipDialogFragment(msg,handler);
		tipDialog.show(act.getFragmentManager(),"GrTipDialog");
	}

	/**
	 * Applies the same bound state as onCreateView does, but without a null check, so it needs the
	 * view already built.
	 */
	@Override
	public void onBindPhoneSucListener() {
		mbindPhoenStatus.setText("已绑定");
		mBindPhoneLayout.setClickable(false);
	}

}
