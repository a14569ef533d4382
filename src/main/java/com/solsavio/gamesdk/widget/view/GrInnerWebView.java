/*
 * Shows a forum page inside an embedded WebView. GrManageWebview builds the base layout and
 * handles loading, errors and progress for the WebView that initChildView inflates and adds.
 * resume picks the address handed over under 601, or the default, and for a logged-in user wraps
 * it in a signed single-sign-on link built by getFinalUrl. Back and forward buttons appear over
 * the page when a touch ends and hide when a new one starts.
 */
package com.solsavio.gamesdk.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsavio.gamesdk.GrControlCenter;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.net.utilss.MD5;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.gamesdk.widget.GrFrameInnerView;
import com.solsavio.gamesdk.widget.GrTransferInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GrInnerWebView extends GrFrameInnerView implements
		View.OnClickListener {
	private LayoutInflater mInflater;
	private GrManageWebview mSubHandlerView;
	private TextView mTitleLeftButton, mTitleTextView;
	private WebView mWebView;
	private View mErrorView;
	private ProgressBar mProgressBar;
	private RelativeLayout mWebviewControlLayout;
	private Button mGoForward, mGoBack;

	public GrInnerWebView(Context context) {
		super(context);
	}

	@Override
	protected View getBaseView(LayoutInflater layoutInflater) {
		// Kept because initChildView inflates the WebView later with the same inflater.
		mInflater = layoutInflater;
		mSubHandlerView = new GrManageWebview(this);
		return mSubHandlerView.getBaseView(layoutInflater);
	}

	@Override
	protected void initVariable() {
		isTitleVisible = false;
		isScrollView = false;
	}

	@Override
	protected void initChildView(View view) {
		mTitleLeftButton = (TextView) view
				.findViewById(R.id.solsavio_title_bar_button_left);
		mTitleLeftButton.setText(R.string.solsavio_topbar_ret);
		mTitleLeftButton.setOnClickListener(this);
		mTitleTextView = (TextView) view
				.findViewById(R.id.solsavio_title_bar_title);
		mTitleTextView.setText(R.string.solsavio_bbs);
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.solsavio_game_main);
		mWebView = (WebView) mInflater.inflate(R.layout.solsavio_game_content,
				null);
		mProgressBar = (ProgressBar) findViewById(R.id.solsavio_web_load_progress);
		mErrorView = findViewById(R.id.solsavio_game_error_layout);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		mWebView.requestFocus();
		mWebView.setVerticalScrollBarEnabled(true);
		mSubHandlerView.initWebView(mErrorView, mWebView, mProgressBar, true);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		contentLayout.addView(mWebView, layoutParams);
		mWebviewControlLayout = (RelativeLayout) findViewById(R.id.solsavio_webview_control);
		mWebviewControlLayout.setVisibility(View.GONE);

		mGoForward = (Button) findViewById(R.id.solsavio_webview_goForward);
		mGoForward.setOnClickListener(this);
		mGoBack = (Button) findViewById(R.id.solsavio_webview_goBack);
		mGoBack.setOnClickListener(this);
		// Returning false leaves the event to the WebView, so scrolling and taps still work while
		// the overlay toggles.
		mWebView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mWebviewControlLayout.setVisibility(View.GONE);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					mWebviewControlLayout.setVisibility(View.VISIBLE);
				}
				return false;
			}
		});

	}

	@Override
	protected void resume(boolean isFromPopupView, int transferInfoID) {
		String url = GrInnerBBSMenuView.DEFAULT_BBS_URL;
		GrTransferInfo transferInfo = GrChangeCenterView
				.getTransferInfo(601);
		// The handed-over entry is removed once read, so a later resume without a new handover
		// falls back to the default address, as does an empty entry.
		if (transferInfo != null) {
			url = (String) transferInfo
					.getValueByKey("home_bbs_url");
			GrChangeCenterView
					.removeTransferInfo(601);
		}
		if (TextUtils.isEmpty(url)) {
			url = GrInnerBBSMenuView.DEFAULT_BBS_URL;
		}
		String fullUrl = url;
		// Only logged-in users get the signed link; others load the address as it is. If encoding
		// throws, fullUrl keeps the raw address and is still signed.
		if (GrControlCenter.getInstance().isLogin(getContext())) {
			try {
				fullUrl = URLEncoder.encode(url, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			fullUrl = getFinalUrl(getContext(),fullUrl);
		}
		mWebView.loadUrl(fullUrl);
	}

	@Override
	public void onClick(View v) {
		if (v == mGoForward) {
			mWebView.goForward();
		} else if (v == mGoBack) {
			mWebView.goBack();
		} else if (v == mTitleLeftButton) {
			GrChangeCenterView.back(getContext());
		}
	}
	/**
	 * Builds the signed link. The target arrives already URL-encoded from the caller, the user
	 * name is encoded here with Uri.encode, and the token is the MD5 of KEY followed by the
	 * current time in seconds. For a time of 1000 the token is the MD5 of KEY with "1000"
	 * appended, and the query reads time=1000&url=...&username=...&token=....
	 */
	private String getFinalUrl(Context context , String toUrl){
		String KEY = "YOUR_BBS_SSO_KEY";
		String HOST = "https://m.sdk-portal.example/api/sso.php?";
		long currentTime = System.currentTimeMillis() / 1000;
		String userName = GrControlCenter.getInstance().getAccount(context);
		String token = MD5.getMD5String(KEY + currentTime);
		String params = "time=" + currentTime + "&url=" +toUrl + "&username=" + Uri.encode(userName) + "&token=" + token ;
		return HOST + params;
	}
}
