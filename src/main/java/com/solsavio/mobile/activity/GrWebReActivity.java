/*
 * Shows a payment page in a full-screen WebView and reports a result to the SDK callback when the
 * screen closes. The page URL and a background tag come from the launching intent, and the tag
 * picks either an image background or plain black with the close button hidden. Page scripts set
 * payStatus through the object exposed as "imagelistner". payCallback turns that flag into one of
 * two codes, which a static Handler passes on. Alipay and WeChat scheme links are handed to other
 * apps instead of loading in the WebView. After each page load, injected scripts wire the first
 * link back to that interface, and the first button too for the "wei" tag.
 */
package com.solsavio.mobile.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsavio.game.sdk.connect.GrConnectSDK;
import com.solsavio.mobile.base.R;
import com.solsavio.mobile.eventbus.GrGetEventNotify;
import de.greenrobot.event.EventBus;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.status.GrBaseInfo;

@SuppressWarnings("deprecation")
public class GrWebReActivity extends Activity {
	/**
	 * PAY_URL and BACKGROUND name intent extras; PAY_WX and PAY_ALIPAY are matched against
	 * navigation URLs; CLOSE is the EventBus notification text.
	 */
	private final String PAY_URL = "pay_url";
	private final String BACKGROUND = "bg";
	private final String BACKGROUND_ALIPAY = "alipay";
	private final String BACKGROUND_UPMP = "upmp";
	private final String PAY_WX = "weixin:";
	private final String PAY_ALIPAY = "alipays://";
	private final String CLOSE = "close";

	private String mPath;
	private WebView mWeb_Recharge;
	private RelativeLayout mRelativeLayout;
	private TextView mTextBtnClose;
	private int mCnt;
	/**
	 * Set by the page through pay_success and pay_fail, and read by payCallback and by the
	 * close-button logic.
	 */
	private boolean payStatus = false;
	private String selectBgStr = "";

	/**
	 * Clears the WebView background, reports the result, finishes, and then posts a close event on
	 * the default EventBus; onKeyDown repeats these steps for the back key.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Releases newer than JELLY_BEAN use setBackground; older ones fall back to
		// setBackgroundDrawable, which the class-level deprecation suppression covers.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
			mWeb_Recharge.setBackground(null);
		} else {
			mWeb_Recharge.setBackgroundDrawable(null);
		}
		payCallback();
		finish();
		EventBus.getDefault().post(new GrGetEventNotify(CLOSE));
	}

	private Dialog mProgressdialog = null;

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.gr_web_recharge);
		Intent mIntent = getIntent();
		mPath = mIntent.getStringExtra(PAY_URL);
		selectBgStr = mIntent.getStringExtra(BACKGROUND);
		mWeb_Recharge = (WebView) findViewById(R.id.gr_web_recharge);
		mRelativeLayout = (RelativeLayout) findViewById(R.id.gr_web_recharge_layout);
		mTextBtnClose = (TextView) findViewById(R.id.gr_web_recharge_close);
		mWeb_Recharge.setBackgroundColor(Color.TRANSPARENT);
		mRelativeLayout.setVisibility(View.VISIBLE);
		// Non-cancelable loading dialog, dismissed by cancelProgressdialog when a page finishes or
		// a link is handed to another app.
		mProgressdialog = ProgressDialog.show(this, "", "加载中...", false, false);
		// The "alipay" tag keeps the close button and picks a portrait or landscape image from the
		// orientation stored in GrBaseInfo; any other tag gives a black background and hides the
		// button until navigation shows it.
		if (mIntent.getStringExtra(BACKGROUND).equals(BACKGROUND_ALIPAY)) {
			Log.i(BACKGROUND, "enter ");
			if (GrBaseInfo.screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
				mRelativeLayout
						.setBackgroundResource(R.drawable.gr_alipay_port);
			} else {
				mRelativeLayout
						.setBackgroundResource(R.drawable.gr_alipay_land);
			}
			mWeb_Recharge.setVisibility(View.VISIBLE);
		} else {
			mRelativeLayout.setBackgroundResource(R.color.gr_black);
			mTextBtnClose.setVisibility(View.GONE);
			mWeb_Recharge.setVisibility(View.VISIBLE);
		}
		mWeb_Recharge.getSettings().setJavaScriptEnabled(true);
		mWeb_Recharge.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);
		mWeb_Recharge.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		mWeb_Recharge.getSettings().setDomStorageEnabled(true);
		mWeb_Recharge.loadUrl(mPath);
		mWeb_Recharge.addJavascriptInterface(new JavascriptInterfaces(this),
				"imagelistner");
		mWeb_Recharge.setWebViewClient(new SampleWebViewClient());
		mTextBtnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				payCallback();
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d("solsavio", "OnKeyDown:" + keyCode);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
				mWeb_Recharge.setBackground(null);
			} else {
				mWeb_Recharge.setBackgroundDrawable(null);
			}
			payCallback();
			finish();
			EventBus.getDefault().post(new GrGetEventNotify(CLOSE));
		}
		// Consumes the back key so the superclass does not handle it; other keys go to the default
		// handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	private class SampleWebViewClient extends WebViewClient {
		/**
		 * True when the Alipay scheme appears anywhere in the URL, not only at its start.
		 */
		private boolean parseAlipayScheme(String url) {
			boolean result = false;
			if (url.contains(PAY_ALIPAY)) {
				result = true;
			} else {
				Log.i("pay", "return fasle ");
			}
			return result;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			cancelProgressdialog();
			openImage();
			if (selectBgStr.equals("wei")) {
				closewft();
			}
			mRelativeLayout.setVisibility(View.GONE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i("solsavio", "url : " + url);
			if (parseAlipayScheme(url)) {
				cancelProgressdialog();
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					GrWebReActivity.this.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			} else if (!url.startsWith(PAY_WX)) {
				Log.i("solsavio", "wx times :" + mCnt);
				if (payStatus) {
					mTextBtnClose.setVisibility(View.GONE);
				} else {
					mTextBtnClose.setVisibility(View.VISIBLE);
				}
				return super.shouldOverrideUrlLoading(view, url);
			} else {
				try {
					{
						cancelProgressdialog();
						Intent intent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse(((url))));
						GrWebReActivity.this.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return true;
		}

	}

	/**
	 * Static handler bound to the looper of the thread that initialises this class; it forwards
	 * -62 or -61 to the SDK pay-result listener and ignores any other code.
	 */
	private static Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case -62:

				GrConnectSDK.getInstance().getCallBackListener()
						.onPayResult(-62);
				break;

			case -61:
				GrConnectSDK.getInstance().getCallBackListener()
						.onPayResult(-61);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	private void cancelProgressdialog() {
		if (mProgressdialog != null && mProgressdialog.isShowing()) {
			mProgressdialog.dismiss();
		}
	}

	/**
	 * Injects script that makes the first button on the page call imagelistner.close().
	 */
	private void closewft() {
		mWeb_Recharge
				.loadUrl("javascript:(function(){"
						+ "var objs = document.getElementsByTagName(\"button\");objs[0].onclick=function(){window.imagelistner.close();}"
						+ "})()");
	}

	/**
	 * Same pattern for the first link: tapping it calls openImage, which reports the result and
	 * closes the activity.
	 */
	private void openImage() {
		mWeb_Recharge
				.loadUrl("javascript:(function(){"
						+ "var objs = document.getElementsByTagName(\"a\");objs[0].onclick=function(){window.imagelistner.openImage(this.src);  }"
						+ "})()");

	}

	/**
	 * A payStatus of true sends -62 and false sends -61; the handler relays the chosen code to
	 * onPayResult.
	 */
	private void payCallback() {
		if (payStatus) {
			mHandler.sendEmptyMessage(-62);
		} else {
			mHandler.sendEmptyMessage(-61);
		}
	}

	public class JavascriptInterfaces {
		private Context context;

		public JavascriptInterfaces(Context context) {
			this.context = context;
		}

		@JavascriptInterface
		public void openImage(String img) {
			payCallback();
			GrWebReActivity.this.finish();
		}

		@JavascriptInterface
		public void close() {
			// Forces a failure result before reporting, whatever the page set earlier.
			payStatus = false;
			payCallback();
			GrWebReActivity.this.finish();
		}

		@JavascriptInterface
		public void pay_fail() {
			payStatus = false;
		}

		/**
		 * Script calls arrive off the UI thread, so the view change is posted with runOnUiThread.
		 */
		@JavascriptInterface
		public void pay_success() {
			payStatus = true;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mTextBtnClose.setVisibility(View.GONE);
				}
			});
		}
	}
}
