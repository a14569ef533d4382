/*
 * Holds the WebView setup shared by pages built on the web frame; the owner page supplies the
 * Context used to start activities and to go back. initWebView hides the error view and installs
 * the WebView's clients, so it must run before a URL is loaded. A load error swaps the WebView for
 * the error view showing the description. Progress below 100 keeps the progress bar visible.
 * Non-http links and downloads are handed out as ACTION_VIEW intents.
 */
package com.solsavio.gamesdk.widget.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.gamesdk.widget.GrFrameInnerView;

/**
 * 网页页面的公共部分：网页框架布局和 WebView 的设置（加载进度、错误页、下载、外部链接）。
 */
public class GrManageWebview {

	/**
	 * Owner page. Only its getContext is used, for starting activities and for going back.
	 */
	private GrFrameInnerView mOwner;

	public GrManageWebview(GrFrameInnerView owner) {
		mOwner = owner;
	}

	/**
	 * 网页框架：标题栏、进度条、错误页、放 WebView 的区域和前进后退按钮
	 */
	public View getBaseView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.solsavio_webview_frame, null);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initWebView(final View errorView, final WebView webView,
			final ProgressBar progressBar, boolean isJs) {
		// The error view starts hidden even when webView is null. With a null WebView, nothing
		// else is set up.
		errorView.setVisibility(View.GONE);
		if (webView != null) {
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			webView.setVisibility(View.VISIBLE);
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			// 下载交给能打开该地址的应用
			webView.setDownloadListener(new DownloadListener() {
				public void onDownloadStart(String url, String userAgent,
						String contentDisposition, String mimetype, long contentLength) {
					// Whatever app accepts the VIEW intent opens the download URL. If none does,
					// startActivity throws ActivityNotFoundException.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					mOwner.getContext().startActivity(intent);
				}
			});

			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// 非 http(s) 地址交给外部应用打开
					if (!url.startsWith("http")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						mOwner.getContext().startActivity(intent);
						return true;
					}
					return super.shouldOverrideUrlLoading(view, url);
				}

				@Override
				public void onReceivedSslError(WebView view, SslErrorHandler handler,
						SslError error) {
					// 证书无效时不继续加载
					handler.cancel();
				}

				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					// Only a new initWebView call in this class makes the WebView visible again,
					// so it stays hidden even if later loads succeed.
					errorView.setVisibility(View.VISIBLE);
					webView.setVisibility(View.GONE);
					((TextView) errorView.findViewById(R.id.solsavio_error_desc))
							.setText(description);
					super.onReceivedError(view, errorCode, description, failingUrl);
				}
			});

			// JavaScript follows the caller's flag; GrInnerGameCallWebView passes true.
			webView.getSettings().setJavaScriptEnabled(isJs);
			webView.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onCloseWindow(WebView window) {
					// 网页要求关闭窗口时关闭本页面
					GrChangeCenterView.back(mOwner.getContext());
					super.onCloseWindow(window);
				}

				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					// Example: at 40 the bar shows, and at 100 it hides.
					progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
					super.onProgressChanged(view, newProgress);
				}
			});
		}
	}
}
