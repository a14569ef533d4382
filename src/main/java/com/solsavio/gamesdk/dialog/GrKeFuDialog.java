/*
 * Shows a customer-service dialog with a support phone number and the SDK version. The number
 * comes from ImageUtils.getStringKeyForValue in onCreate. Tapping the phone row opens the dialer,
 * tapping the online row opens GrOnlineServiceDialogFragment, and the close button dismisses. The
 * constructor publishes the newest dialog through a static field. setViewSize only works if called
 * before the first show, because onCreate reads the layout params then.
 */
package com.solsavio.gamesdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsavio.gamesdk.GrPlatform;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.widget.view.GrOnlineServiceDialogFragment;

public class GrKeFuDialog extends Dialog implements View.OnClickListener {
	private ViewGroup.LayoutParams mLayoutParams;

	/**
	 * Holds the most recently constructed dialog; getInstance returns null until the constructor
	 * has run once.
	 */
	private static GrKeFuDialog instance;
	private Context mContext;

	private ImageView mCloseBtn;
	private ImageView mBackBtn;
	private LinearLayout mPhoneLayout;
	private LinearLayout mOnlineLayout;
	private TextView mPhoneText;
	private String mPhone;
	private TextView mVersionText;
	private static final String TAG = "GrKeFuDialog";
	public static GrKeFuDialog getInstance() {
		return instance;
	}

	public GrKeFuDialog(Context context) {
		super(context,
				R.style.solsavio_LoginDialog_red);
		this.mContext = context;

		// Default size wraps the content; setViewSize can replace these params before onCreate
		// consumes them.
		this.mLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		instance = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setWindowAnimations(R.style.solsavio_dialogWindowAnim);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout kefuView = (RelativeLayout) inflater.inflate(
				R.layout.solsavio_kefu, null);
		// The content view is sized here once, so a setViewSize call after creation does not
		// resize the dialog.
		this.setContentView(kefuView, this.mLayoutParams);
		this.mBackBtn = (ImageView) kefuView
				.findViewById(R.id.solsavio_dialog_title_bar_button_left);
		this.mCloseBtn = (ImageView) kefuView
				.findViewById(R.id.solsavio_dialog_title_bar_button_right);
		this.mPhoneLayout = (LinearLayout) kefuView
				.findViewById(R.id.solsavio_kefu_phone_layout_dialog);
		this.mOnlineLayout = (LinearLayout) kefuView
				.findViewById(R.id.solsavio_kefu_online_layout_dialog);
		this.mPhoneText = (TextView) kefuView
				.findViewById(R.id.solsavio_kefu_phone_tv_dialog);
		this.mVersionText = (TextView) kefuView
				.findViewById(R.id.solsavio_kefu_sdkversion);
		// Only the close button is shown and wired; the back button is hidden and gets no
		// listener.
		this.mCloseBtn.setVisibility(View.VISIBLE);
		this.mBackBtn.setVisibility(View.GONE);
		this.mCloseBtn.setOnClickListener(this);
		this.mPhoneLayout.setOnClickListener(this);
		this.mOnlineLayout.setOnClickListener(this);

		this.mPhone = ImageUtils.getStringKeyForValue(this.mContext,
				"solsavio_kfaddress_phonenum");
		// String concatenation turns a null number into the text "null" instead of passing null to
		// setText.
		this.mPhoneText.setText(this.mPhone + "");
		this.mVersionText.setText(GrPlatform.sharedInstance().getVersion() + "");
		// Touching outside does not cancel, so the close button or the back key must be used to
		// leave.
		this.setCanceledOnTouchOutside(false);
		Log.i(TAG, "onCreate");
	}

	@Override
	public void onClick(View v) {
		// Each clicked view matches at most one of these separate checks, so only one branch runs
		// per click.
		if (v == this.mCloseBtn) {
			this.dismiss();
		}
		if (v == this.mPhoneLayout) {
			try {
				// ACTION_DIAL only opens the dialer with the number filled in. A failure, such as
				// no dialer app, is caught and printed so the dialog stays open.
				Intent it = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + this.mPhone));
				this.mContext.startActivity(it);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (v == this.mOnlineLayout) {
			GrOnlineServiceDialogFragment mGrOnlineServiceDialogFragment = new GrOnlineServiceDialogFragment();
			// The cast requires the dialog to have been built with an Activity context; the
			// fragment is added through the platform FragmentManager.
			mGrOnlineServiceDialogFragment.show(
					((Activity) this.mContext).getFragmentManager(),
					"GrOnlineServiceDialog");
		}
	}

	public void setViewSize(ViewGroup.LayoutParams layoutParams) {
		this.mLayoutParams = layoutParams;
		Log.i(TAG, "setViewSize");
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Runs on every dismissal, including the close button, and stores false under this
		// preference key after the window is gone.
		ImageUtils.setSharePreferences(mContext,
				"solsavio_is_show_centerview", false);
	}

	@Override
	public void show() {
		super.show();
	}
}
