/*
 * Binds a phone number to the logged-in account in two steps. One button sends the typed number to
 * request a verification code, and the other sends the typed code to complete the binding. Both
 * buttons call toGetBinding, which uses isChanging to reject overlapping requests, shows a
 * progress dialog, and runs the matching GrLoginControl call on a background AsyncTask, chosen by
 * type. When binding succeeds, it marks the session as phone-bound, goes back, and notifies the
 * person-center home page through mOnBindPhoneSucListener. The constructor casts the context to
 * Activity, so the view must be created with an Activity context.
 */
package com.solsavio.gamesdk.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solsavio.gamesdk.GrControlCenter;
import com.solsavio.gamesdk.GrListeners;
import com.solsavio.gamesdk.GrLoginControl;
import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.custom.CustProgressDialog;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.model.CommenHttpResult;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.personcenter.fragment.GrPersonCenterFrgmentHomePage;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.gamesdk.widget.GrFrameInnerView;

public class GrInnerBindingPhone extends GrFrameInnerView implements
		View.OnClickListener {
	private View mFrameView;
	private TextView mTitleLeftButton;
	private TextView mTitleTextView;

	private TextView mPhoneTips;// 提示
	private EditText mphoneEdit;
	private EditText mCodeEdit;
	private Button mPhoneBtn;
	private Button mCodeBtn;

	private ScrollView mScrollView;

	private Dialog mProgressdialog = null;
	/**
	 * This flag is true from the start of a request until onPostExecute. It is shared by both
	 * buttons, so tapping one while the other's request is pending is silently ignored.
	 */
	private boolean isChanging = false;

	private AsyncTask<Void, Integer, CommenHttpResult> mAsyncTask = null;

	public GrInnerBindingPhone(Context context) {
		super(context);
		// The Activity is kept for runOnUiThread in the bind-success path. A non-Activity context
		// fails this cast.
		mActivity = (Activity) context;
	}

	@Override
	protected void initVariable() {
		isTitleVisible = false;
		isScrollView = false;
	}

	@Override
	protected View getBaseView(LayoutInflater inflater) {
		mFrameView = inflater.inflate(R.layout.solsavio_pay_frame, null);
		View myView = inflater.inflate(R.layout.solsavio_bindingphone_layout,
				null);
		mScrollView = (ScrollView) mFrameView
				.findViewById(R.id.solsavio_frame_scroll);
		mScrollView.removeAllViews();
		mScrollView.addView(myView);
		return mFrameView;
	}

	@Override
	protected void initChildView(View view) {
		// Makes the inflated frame fill its LinearLayout parent in both directions.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);

		mTitleLeftButton = (TextView) view
				.findViewById(R.id.solsavio_title_bar_button_left);
		mTitleLeftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GrChangeCenterView.back(getContext());
			}
		});

		mTitleTextView = (TextView) view
				.findViewById(R.id.solsavio_title_bar_title);
		mTitleTextView.setText(R.string.solsavio_personal_center_bindphone);

		mPhoneTips = (TextView) view.findViewById(R.id.solsavio_bindingphone_tips);
		// The tips resource is a format template, and the current account from GrControlCenter
		// fills its placeholder.
		mPhoneTips.setText(String.format(getResources().getString(
				R.string.solsavio_bindingphone_tips), GrControlCenter
				.getInstance().getAccount(getContext())));
		mphoneEdit = (EditText) view
				.findViewById(R.id.solsavio_bindingphone_phone_edit);
		mCodeEdit = (EditText) view
				.findViewById(R.id.solsavio_bindingphone_code_edit);
		mPhoneBtn = (Button) view.findViewById(R.id.solsavio_bindingphone_phone_Btn);
		mCodeBtn = (Button) view.findViewById(R.id.solsavio_bindingphone_code_btn);
		mPhoneBtn.setOnClickListener(this);
		mCodeBtn.setOnClickListener(this);

	}

	@Override
	protected void resume(boolean isFromPopupView, int keyNumber) {
	}

	@Override
	public void onClick(View v) {
		if (v == mPhoneBtn) {
			// Input is trimmed first, so whitespace-only input counts as empty and shows a toast
			// instead of sending a request.
			String phone = mphoneEdit.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(getContext(), "请输入手机号码", Toast.LENGTH_SHORT)
						.show();
			} else {
				// Type 1 requests a verification code for the number.
				toGetBinding(getContext(), phone, 1);
			}
		} else if (v == mCodeBtn) {
			String code = mCodeEdit.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
			} else {
				// Any type other than 1 submits the code to complete binding.
				toGetBinding(getContext(), code, 2);
			}
		}

	}

	/**
	 * 手机绑定
	 * @param ctx
	 * @param account 手机号码或验证码
	 * @param type 1 获取验证码, 其他 提交绑定
	 */
	private void toGetBinding(final Context ctx, final String account,
			final int type) {

		if (!isChanging) {
			isChanging = true;
			// Sets the continue flag on GrControlCenter before every request, as the password view
			// does.
			GrControlCenter.getInstance().setContinue(true);
			mProgressdialog = new CustProgressDialog(getContext(),
					R.style.solsavio_LoginDialog, getContext().getString(
							R.string.solsavio_progress_wait));
			mProgressdialog.show();
			mAsyncTask = new AsyncTask<Void, Integer, CommenHttpResult>() {
				@Override
				protected CommenHttpResult doInBackground(Void... params) {
					CommenHttpResult commenHttpResult;
					if (type == 1) {
						commenHttpResult = GrLoginControl.getInstance().startGetBindingCode(
								ctx, account);
					} else {
						commenHttpResult = GrLoginControl.getInstance().startGetBinding(
								ctx, account);
					}
					return commenHttpResult;

				}

				@Override
				protected void onPostExecute(
						CommenHttpResult commenHttpResult) {
					CommonFunctionUtils.cancelDialog(mProgressdialog);
					isChanging = false;
					// A null result is reported as a network error. A ret of 1 is success. Any
					// other ret shows the server message if there is one, and otherwise nothing.
					if (commenHttpResult == null) {
						Toast.makeText(getContext(), R.string.solsavio_network_error,
								Toast.LENGTH_SHORT).show();
					} else if (commenHttpResult.getRet() == 1) {
						if (type == 1) {
							Toast.makeText(getContext(), "验证码已发送",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getContext(), "绑定成功",
									Toast.LENGTH_SHORT).show();
							// The session is marked bound before going back, so views that read
							// the session afterwards see the phone as bound.
							GrBaseInfo.gSessionObj.setBindPhone("1");
							GrChangeCenterView.back(getContext());
							// The listener is taken from the home page singleton only at success
							// time. onPostExecute already runs on the UI thread, so runOnUiThread
							// runs the callback immediately after the back navigation.
							mOnBindPhoneSucListener = GrPersonCenterFrgmentHomePage.getInstance();
							mActivity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									mOnBindPhoneSucListener.onBindPhoneSucListener();
								}

							});

						}
					} else {
						if (commenHttpResult.getMsg() != null) {
							Toast.makeText(getContext(),
									commenHttpResult.getMsg(),
									Toast.LENGTH_SHORT).show();
						}
					}
					super.onPostExecute(commenHttpResult);
				}

				@Override
				protected void onCancelled() {
					// Only logs. A cancelled AsyncTask does not call onPostExecute.
					Log.i("oncancelled", "onCancelled");
					super.onCancelled();
				}

			};
			mAsyncTask.execute();
		}
	}

	@Override
	protected void pause() {
		// pause leaves the dialog and any running request untouched, so a pending result is still
		// handled in onPostExecute.
		super.pause();
	}

	/**
	 * Assigned only when binding succeeds, just before it is invoked.
	 */
	private GrListeners.OnBindPhoneSucListener mOnBindPhoneSucListener;
	private Activity mActivity;
}
