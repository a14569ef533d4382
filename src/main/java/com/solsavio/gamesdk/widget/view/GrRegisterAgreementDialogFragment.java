/*
 * Shows the terms page as a full dialog. The style is set in onCreate, and onCreateView wires the
 * back image to dismiss and loads the fixed agreement URL into the WebView.
 */
package com.solsavio.gamesdk.widget.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.solsavio.gamesdk.base.R;

/**
 * 注册服务条款：在网页中显示平台的用户协议，返回按钮关闭。
 */
public class GrRegisterAgreementDialogFragment extends DialogFragment {

	private static final String AGREEMENT_URL = "http://m.sdk-portal.example/agreement.html";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle has to run before the dialog is created, which is why it sits in onCreate
		// rather than onCreateView.
		setStyle(DialogFragment.STYLE_NORMAL, R.style.solsavio_LoginDialog_red);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.solsavio_register_agreement, container);
		ImageView backBtn = (ImageView) view.findViewById(R.id.solsavio_dialog_title_bar_button_left);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		WebView webView = (WebView) view.findViewById(R.id.solsavio_webview_register_agreement);
		// 协议内的链接在本窗口内打开
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(AGREEMENT_URL);
		return view;
	}
}
