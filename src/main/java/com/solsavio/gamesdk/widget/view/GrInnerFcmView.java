/*
 * Real-name verification page. It shows its own title bar and form inside the pay frame and checks
 * the inputs on the UI thread. It then sends the name and ID number with the app id through
 * SystemService.fcm in an AsyncTask and handles the JSON reply. isChanging blocks resubmission
 * while a request is pending. The progress dialog is shown for the request and also dismissed when
 * the page is paused. A reply with ret 1 marks the session as verified, goes back and refreshes
 * the home page status.
 */
package com.solsavio.gamesdk.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solsavio.gamesdk.GrControlCenter;
import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.custom.CustProgressDialog;
import com.solsavio.gamesdk.net.service.SystemService;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.personcenter.fragment.GrPersonCenterFrgmentHomePage;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.gamesdk.widget.GrFrameInnerView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证页面（页面608）：姓名和18位身份证号提交到服务器，认证成功后返回上一页。
 */
public class GrInnerFcmView extends GrFrameInnerView implements View.OnClickListener {

	private View mFrameView;
	private TextView mTitleLeftButton;
	private EditText mRealName;
	private EditText mIdCard;
	private Button mConfirmBtn;

	private Dialog mProgressdialog = null;
	/**
	 * Read and written only in onClick and onPostExecute, both on the UI thread.
	 */
	private boolean isChanging = false;

	public GrInnerFcmView(Activity activity) {
		super(activity);
	}

	@Override
	protected void initVariable() {
		// The frame's title bar is hidden because this page draws its own. No extra ScrollView is
		// added because the pay frame already has one.
		isTitleVisible = false;
		isScrollView = false;
	}

	@Override
	protected View getBaseView(LayoutInflater inflater) {
		mFrameView = inflater.inflate(R.layout.solsavio_pay_frame, null);
		View myView = inflater.inflate(R.layout.solsavio_fcm_layout, null);
		ScrollView scrollView = (ScrollView) mFrameView.findViewById(R.id.solsavio_frame_scroll);
		// A ScrollView accepts only one direct child, so existing children are removed before the
		// form is added.
		scrollView.removeAllViews();
		scrollView.addView(myView);
		// Returning the frame means initChildView searches both the title bar and the form.
		return mFrameView;
	}

	@Override
	protected void initChildView(View view) {
		mTitleLeftButton = (TextView) view.findViewById(R.id.solsavio_title_bar_button_left);
		mTitleLeftButton.setOnClickListener(this);
		TextView titleTextView = (TextView) view.findViewById(R.id.solsavio_title_bar_title);
		titleTextView.setText(R.string.solsavio_fcm_title);

		mRealName = (EditText) view.findViewById(R.id.solsavio_realname_edit);
		mIdCard = (EditText) view.findViewById(R.id.solsavio_idCard);
		mConfirmBtn = (Button) view.findViewById(R.id.solsavio_fcm_confirm_btn);
		mConfirmBtn.setOnClickListener(this);
	}

	@Override
	protected void resume(boolean isFromPopupView, int transferInfoID) {
	}

	@Override
	public void onClick(View v) {
		if (v == mTitleLeftButton) {
			GrChangeCenterView.back(getContext());
		} else if (v == mConfirmBtn) {
			String realName = mRealName.getText().toString().trim();
			String idCard = mIdCard.getText().toString().trim();
			// Inputs are trimmed and checked in order: name empty, ID empty, ID length. Only the
			// length is checked, so any 18 characters pass, and 17 show the length toast.
			if (TextUtils.isEmpty(realName)) {
				Toast.makeText(getContext(), "名字不能为空", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(idCard)) {
				Toast.makeText(getContext(), "身份证号码不能为空", Toast.LENGTH_SHORT).show();
			} else if (idCard.length() != 18) {
				Toast.makeText(getContext(), "请输入18位身份证号码", Toast.LENGTH_SHORT).show();
			} else {
				toSetFcm(realName, idCard);
			}
		}
	}

	private void toSetFcm(final String realName, final String idCard) {
		// A second tap while a request is pending does nothing.
		if (isChanging) {
			return;
		}
		isChanging = true;
		GrControlCenter.getInstance().setContinue(true);
		mProgressdialog = new CustProgressDialog(getContext(), R.style.solsavio_LoginDialog,
				getContext().getString(R.string.solsavio_progress_wait));
		mProgressdialog.show();
		new AsyncTask<Void, Integer, String>() {
			@Override
			protected String doInBackground(Void... params) {
				// Runs off the UI thread, using the global app id.
				return SystemService.getInstance().fcm(GrBaseInfo.gAppId, realName, idCard);
			}

			@Override
			protected void onPostExecute(String result) {
				CommonFunctionUtils.cancelDialog(mProgressdialog);
				// Cleared before the reply is parsed, so after a failure or an error reply the
				// user can submit again.
				isChanging = false;
				// fcm 请求失败时返回 null
				if (result == null) {
					Toast.makeText(getContext(), R.string.solsavio_network_error,
							Toast.LENGTH_SHORT).show();
					return;
				}
				try {
					JSONObject obj = new JSONObject(result);
					// getInt throws JSONException when ret is missing. That is caught below and
					// only printed, with no toast.
					if (obj.getInt("ret") == 1) {
						// Updates the cached session so code reading it sees the user as verified.
						GrBaseInfo.gSessionObj.setFcm("1");
						Toast.makeText(getContext(), "认证成功", Toast.LENGTH_SHORT).show();
						// Goes back first, then refreshes the home page's verification status.
						GrChangeCenterView.back(getContext());
						GrPersonCenterFrgmentHomePage.getInstance().setFcmStatus();
					} else {
						// optString gives "" when msg is missing, so the toast is then empty.
						Toast.makeText(getContext(), obj.optString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}.execute();
	}

	@Override
	protected void pause() {
		// Dismissing here does not stop the AsyncTask, whose onPostExecute still runs later.
		CommonFunctionUtils.cancelDialog(mProgressdialog);
		super.pause();
	}
}
