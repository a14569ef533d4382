/*
 * Shows one message's HTML content in a WebView. The shared instance from getInstance gets its
 * data from one of two addData overloads before onCreateView runs: a network message with its
 * handler sets type 0, a local message passes its own type. setDataToView then loads the matching
 * content, keeps a working back button only for type 0, and for an unread network message asks
 * SystemService to mark it read, with HANDLER_MSGUPDATA or HANDLER_ERROR as the handler's result
 * codes.
 */
package com.solsavio.gamesdk.personcenter.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.solsavio.gamesdk.GrPlatform;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.net.model.MsgFragmentJBean;
import com.solsavio.gamesdk.net.model.MsgPoolJBean;
import com.solsavio.gamesdk.net.service.SystemService;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.statistics.util.Util;
import com.solsavio.gamesdk.utils.Constants;

/**
 * 消息界面的Fragment，显示消息详情
 */
public class GrMsgFragmentDetail extends Fragment {

/**
 * One instance is reused, so each addData call replaces what the next onCreateView displays.
 */
private static GrMsgFragmentDetail mGrMsgFragmentDetail;
private WebView mMsgContent;							//显示消息的文本域
private Button mMsgBack;								//返回Button控件
private MsgFragmentJBean.Datas mData;					//一条消息表单
private MsgPoolJBean.Datas mDataS;						//从本地显示消息表单
/**
 * Decides which of mData or mDataS is read; another value loads no content and leaves the back
 * button without a listener.
 */
private int mType = 0;									//0代表从网络传回，1代表本地
private Activity mActivity;
private Handler mMsgHandler;
private FragmentManager mManager;						//Fragment的管理器

public static GrMsgFragmentDetail getInstance() {
	if (mGrMsgFragmentDetail == null) {
		mGrMsgFragmentDetail = new GrMsgFragmentDetail();
	}
	return mGrMsgFragmentDetail;
}

/**
 * 消息界面的Fragment传递数据
 *
 * @param msgDatas
 * @param handler
 */
public void addData(MsgFragmentJBean.Datas msgDatas, Handler handler) {
	// The handler is kept only here, so the read-status request works only after this overload.
	mMsgHandler = handler;
	mData = msgDatas;
	mType = 0;
}

/**
 * 消息界面的Fragment传递数据，这是一个重载函数。
 * 本类型用在本地消息。
 *
 * @param datas
 * @param type
 */
public void addData(MsgPoolJBean.Datas datas, int type) {
	// Leaves mData and the handler unchanged; with type 1 they are not read.
	mDataS = datas;
	mType = type;
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	View view = LayoutInflater.from(getActivity()).inflate(R.layout.solsavio_msg_fragment_detail, null);
	mManager = getFragmentManager();
	mActivity = getActivity();
	findId(view);
	// Runs after findId, since it uses both views found there.
	setDataToView();
	return view;
}

@SuppressLint("SetJavaScriptEnabled")
private void setDataToView() {
	mMsgContent.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
	mMsgContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); // 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
	mMsgContent.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
	mMsgContent.getSettings().setJavaScriptEnabled(true); // 设置支持使用JavaScript
	mMsgContent.getSettings().setUseWideViewPort(true);
	mMsgContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	mMsgContent.getSettings().setLoadWithOverviewMode(true);
	mMsgContent.requestFocus();
	mMsgContent.setVerticalScrollBarEnabled(true); // 垂直方向是否可以滚动
	Log.e("solsavio", "mType : " + mType);

	// Devices at API 14 or later zoom text to 200 percent; older ones use the LARGEST size
	// constant instead.
	if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
		mMsgContent.getSettings().setTextZoom(200);
	} else {
		mMsgContent.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
	}

	// Type 0 keeps the back button wired to the back stack, while type 1 hides it.
	if (mType == 0) {
		mMsgContent.loadDataWithBaseURL(null, mData.getContent(), "text/html", "utf-8", null);
		mMsgBack.setText("返回");
		mMsgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mManager.popBackStack();
			}
		});
	} else if (mType == 1) {
		mMsgContent.loadDataWithBaseURL(null, mDataS.getContent(), "text/html", "utf-8", null);
		mMsgBack.setVisibility(View.GONE);
	}
	// Only unread network messages (read 0) trigger the request, which needs a non-null
	// GrBaseInfo.gSessionObj and the current account and uid from GrPlatform.
	if (mType == 0 && mData.getRead() == 0) {
		SystemService
		.getInstance()
		.getMsgIsAlreadyRead(GrBaseInfo.gAppId, Util.getDeviceParams(getActivity()), mMsgHandler,
		Constants.HANDLER_MSGUPDATA, Constants.HANDLER_ERROR, GrBaseInfo.gSessionObj.getSessionid(), mData.getId(),
		GrPlatform.sharedInstance().grGetAccount(mActivity), GrPlatform.sharedInstance().grGetUid());
	}
}

private void findId(View view) {
	mMsgContent = (WebView) view.findViewById(R.id.solsavio_tv_msg_content_detail);
	mMsgBack = (Button) view.findViewById(R.id.solsavio_tv_msg_back_detail);
}

}
