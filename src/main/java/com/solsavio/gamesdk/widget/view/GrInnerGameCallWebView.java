/*
 * Shows the user-center web page inside the shared web frame from GrManageWebview, which supplies
 * the layout and sets up the WebView with JavaScript on. The WebView is inflated separately and
 * added to the frame's content area in initChildView, then loaded in resume. The back key walks
 * the page history first and leaves the page only when no history is left. The title bar's left
 * button leaves at once.
 */
package com.solsavio.gamesdk.widget.view;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsavio.gamesdk.GrControlCenter;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.gamesdk.widget.GrFrameInnerView;

/**
 * 游戏调用的用户中心网页（页面500）。已登录时地址带上账号和会话。
 */
public class GrInnerGameCallWebView extends GrFrameInnerView implements View.OnClickListener {

	private static final String USER_CENTER_URL = "http://m.sdk-portal.example/user/center.php";

	/**
	 * Stored in getBaseView because initChildView needs it to inflate the WebView.
	 */
	private LayoutInflater mInflater;
	private GrManageWebview mSubHandlerView;
	private TextView mTitleLeftButton;
	private WebView mWebView;

	public GrInnerGameCallWebView(Activity activity) {
		super(activity);
	}

	@Override
	protected void initVariable() {
		isTitleVisible = false;
		isScrollView = false;
	}

	@Override
	protected View getBaseView(LayoutInflater inflater) {
		mInflater = inflater;
		// Created before initChildView runs, since both the frame layout and the WebView setup
		// come from it.
		mSubHandlerView = new GrManageWebview(this);
		return mSubHandlerView.getBaseView(inflater);
	}

	@Override
	protected void initChildView(View view) {
		mTitleLeftButton = (TextView) view.findViewById(R.id.solsavio_title_bar_button_left);
		mTitleLeftButton.setText(R.string.solsavio_topbar_ret);
		mTitleLeftButton.setOnClickListener(this);
		TextView titleTextView = (TextView) view.findViewById(R.id.solsavio_title_bar_title);
		titleTextView.setText(R.string.solsavio_personal_center_title);

		LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.solsavio_game_main);
		mWebView = (WebView) mInflater.inflate(R.layout.solsavio_game_content, null);
		mSubHandlerView.initWebView(view.findViewById(R.id.solsavio_game_error_layout), mWebView,
				(ProgressBar) view.findViewById(R.id.solsavio_web_load_progress), true);
		contentLayout.addView(mWebView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// 网页内用返回键后退，不显示前进后退按钮
		view.findViewById(R.id.solsavio_webview_control).setVisibility(View.GONE);
	}

	@Override
	protected void resume(boolean isFromPopupView, int transferInfoID) {
		// A return from a popup keeps the current page. Otherwise the URL is rebuilt and reloaded
		// each time, so a login done elsewhere is picked up.
		if (!isFromPopupView) {
			// Example: for app id 42 with a logged-in user, the query becomes
			// "?appid=42&username=<account>&phpsessid=<session>". When logged out it stops after
			// the app id.
			String url = USER_CENTER_URL + "?appid=" + GrBaseInfo.gAppId;
			if (GrControlCenter.getInstance().isLogin(getContext())) {
				url += "&username=" + GrControlCenter.getInstance().getAccount(getContext())
						+ "&phpsessid=" + GrControlCenter.getInstance().getSessionId(getContext());
			}
			mWebView.loadUrl(url);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while the WebView has history to go back to.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		if (v == mTitleLeftButton) {
			GrChangeCenterView.back(getContext());
		}
	}
}
