/*
 * Builds the person-center home screen: a logout button plus rows for changing the password,
 * binding a phone and verification, each routed to another view through GrChangeCenterView.
 * initView runs from onActivityCreated and reads the session's bind-phone and fcm flags, where "1"
 * marks a row done and disables its click. An unbound account gets a reminder dialog at most once
 * per day number per account, tracked in shared preferences. The dialog's handler can open the
 * bind-phone view. setFcmStatus and onBindPhoneSucListener update the rows later.
 */
package com.solsavio.gamesdk.personcenter.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsavio.gamesdk.SolsaVioCallBackListener;
import com.solsavio.gamesdk.GrListeners;
import com.solsavio.gamesdk.GrPlatform;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.floatView.GrFloatView;
import com.solsavio.gamesdk.fragmentdialog.GrTipDialogFragment;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.utils.Constants;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.widget.GrChangeCenterView;

import java.util.Date;

public class GrPersonCenterFrgmentHomePage extends Fragment implements View.OnClickListener, GrListeners.OnBindPhoneSucListener {
	@SuppressWarnings("unused")
	private final String TAG = "GrPersonCenterFrgmentHomePage";
	private static GrPersonCenterFrgmentHomePage mPersonCenterFrgmentHomePage;

	/**
	 * Synchronized lazy singleton, so the status views belong to one shared fragment.
	 */
	public static synchronized GrPersonCenterFrgmentHomePage getInstance() {
		if (mPersonCenterFrgmentHomePage == null) {
			mPersonCenterFrgmentHomePage = new GrPersonCenterFrgmentHomePage();
		}
		return mPersonCenterFrgmentHomePage;
	}

	public void setFcmStatus() {
		// Does nothing before initView has assigned the views, so an early call leaves the row
		// unchanged.
		if (mFcmLayout != null && mFcmStatus != null) {
			mFcmStatus.setText("已认证");
			mFcmLayout.setClickable(false);
		}
	}

	private LinearLayout mChangePwdLayout;
	private LinearLayout mBindPhoneLayout;
	private LinearLayout mFcmLayout;

	private TextView mBindPhoneStatus;
	private TextView mFcmStatus;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.solsavio_personcenter_homepage_fragment, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView has returned the layout, so getView is non-null and initView can
		// look up its children.
		initView(getView());
	}

	private void initView(View view) {
		Button tv_logout_account = (Button) view.findViewById(R.id.solsavio_logout_account);
		tv_logout_account.setText("注销账号");
		tv_logout_account.setTextSize(20);
		tv_logout_account.setTextColor(Color.WHITE);
		tv_logout_account.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// GrChangeCenterView.back runs directly in the callback, while the float-view
				// teardown and listener notification are posted to the UI thread.
				GrPlatform.sharedInstance().grLogout(getActivity(), new SolsaVioCallBackListener.OnCallbackListener() {
					@Override
					public void callback(final int code) {
						GrChangeCenterView.back(getActivity());
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// 注销成功时关闭悬浮窗
								if (code == -81) {
									GrFloatView.getInstance().onDestroyFloatView();
								}
								// The logout result code is forwarded unchanged to the
								// login-process handler, but only if one is registered.
								if (SolsaVioCallBackListener.mOnLoginProcessListener != null) {
									SolsaVioCallBackListener.mOnLoginProcessListener.sendEmptyMessage(code);
								}
							}
						});
					}
				});
			}
		});

		mChangePwdLayout = (LinearLayout) view.findViewById(R.id.solsavio_personal_center_changepwd_layout);
		mChangePwdLayout.setOnClickListener(this);
		mBindPhoneLayout = (LinearLayout) view.findViewById(R.id.solsavio_personal_center_changebindphone_layout);
		mBindPhoneLayout.setOnClickListener(this);
		mFcmLayout = (LinearLayout) view.findViewById(R.id.solsavio_personal_center_fcm_layout);
		mFcmLayout.setOnClickListener(this);
		mBindPhoneStatus = (TextView) view.findViewById(R.id.solsavio_personal_center_changebindphone_status);
		mFcmStatus = (TextView) view.findViewById(R.id.solsavio_personal_center_fcm_status);
		// Bind flag "1" means bound: the row shows bound and stops accepting clicks.
		if (GrBaseInfo.gSessionObj.getBindPhone().equals("1")){
			mBindPhoneStatus.setText("已绑定");
			mBindPhoneLayout.setClickable(false);

		} else {
			mBindPhoneStatus.setText("未绑定");
			String account = ImageUtils.getStringKeyForValue(getActivity(),"solsavio_account");
			// The last reminder day is stored per account, under a key ending in the account name.
			String last_time=ImageUtils.getStringKeyForValue(getActivity(), "solsavio_not_bind_last_time_" + account);
			// 以天为单位，每天最多提示一次绑定手机
			String curr_time=(new Date().getTime()) / (1000 * 60 * 60 * 24)+"";
			// The day number is milliseconds since the epoch divided by 86,400,000, so
			// 1,000,000,000,000 ms gives day 11574. An empty stored value counts as never
			// reminded, so today is recorded and the dialog shown.
			if (!last_time.equals("")){
				// Reminds again only when today's day number exceeds the stored one, e.g. stored
				// 11574 and now 11575.
				if (Long.valueOf(curr_time)-Long.valueOf(last_time)>0){
					ImageUtils.setSharePreferences(getActivity(), "solsavio_not_bind_last_time_" + account, curr_time);
					dialog(getActivity(), "您的账号尚未绑定手机，忘记密码或者被盗时将无法通过手机找回密码！");
				}
			}else {
				ImageUtils.setSharePreferences(getActivity(), "solsavio_not_bind_last_time_" + account, curr_time);
				dialog(getActivity(), "您的账号尚未绑定手机，忘记密码或者被盗时将无法通过手机找回密码！");
			}

		}
		// Verification follows the bind flag's rule: "1" shows verified and disables the row.
		if (GrBaseInfo.gSessionObj.getFcm().equals("1")){
			mFcmStatus.setText("已认证");
			mFcmLayout.setClickable(false);
		}else {
			mFcmStatus.setText("未认证");
		}

	}

	@Override
	public void onClick(View v) {
		if (v == mChangePwdLayout) {
			// Each row asks GrChangeCenterView for a view code: 602 here, 603 for binding the
			// phone and 608 for verification.
			GrChangeCenterView.toShowNextView(602, null);
		} else if (v == mBindPhoneLayout) {
			GrChangeCenterView.toShowNextView(603, null);
		} else if (v == mFcmLayout) {
			GrChangeCenterView.toShowNextView(608, null);
		}

	}

	@Override
	public void onBindPhoneSucListener() {
		// Called when phone binding succeeds; mirrors the bound branch of initView.
		mBindPhoneStatus.setText("已绑定");
		mBindPhoneLayout.setClickable(false);
	}

	private void dialog(Activity act, String msg){
		// The dialog reports back through handler, which opens the same bind-phone view as the
		// row.
		GrTipDialogFragment tipDialog = new GrTipDialogFragment(msg, handler);
		tipDialog.show(act.getFragmentManager(),"GrTipDialog");
	}
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Only HANDLER_BIND_PHONE is acted on; other messages are ignored.
			switch (msg.what){
				case Constants.HANDLER_BIND_PHONE:
					GrChangeCenterView.toShowNextView(603, null);
					break;
			}
		}
	};
}
