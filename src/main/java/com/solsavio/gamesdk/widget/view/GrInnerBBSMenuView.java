/*
 * Builds a forum menu page inside the framed SDK view. Three rows each open view 601 with one of
 * three static forum URLs. On every resume the page refreshes the game-area label and calls
 * getBBS, which fetches the URLs on a background AsyncTask behind a progress dialog. The URLs are
 * kept in static fields, so later instances reuse them, and a null result sets all three to
 * DEFAULT_BBS_URL. pause dismisses the dialog and cancels the task, clearing the static in-flight
 * flag so the next resume can fetch again.
 */
package com.solsavio.gamesdk.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solsavio.gamesdk.GrLoginControl;
import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.custom.CustProgressDialog;
import com.solsavio.gamesdk.net.model.BBSUrl;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.gamesdk.widget.GrFrameInnerView;
import com.solsavio.gamesdk.widget.GrTransferInfo;

/**
 * 论坛菜单页面
 * 
 */
public class GrInnerBBSMenuView extends GrFrameInnerView implements
		View.OnClickListener {
	private View mFrameView;
	private TextView mTitleLeftButton;
	private TextView mTitleTextView;

	private TextView mGameName;
	private RelativeLayout mGuide;
	private RelativeLayout mExchange;
	private RelativeLayout mFeedback;

	/**
	 * These are static, so values fetched by one instance carry over to any later instance in the
	 * process. They stay null until the first fetch completes, so a row tapped before then passes
	 * null to view 601.
	 */
	public static String NOTICE_URL = null;
	public static String EXCHANGE_URL = null;
	public static String FEEDBACK_URL = null;

	// 访问失败时使用的地址
	public static String DEFAULT_BBS_URL = "http://m.bbs-site.example/forum.php";
	/**
	 * This static guard is shared by all instances. It is set before the task starts and cleared
	 * in onPostExecute or cancelAsyncTask, so only one fetch runs at a time.
	 */
	private static boolean isGetingUrl = false;// 是否正在请求链接
	/**
	 * This flag belongs to each instance and starts true, so every new instance fetches once on
	 * its first resume even when the static URLs are already filled. It becomes false only after a
	 * non-null result.
	 */
	private boolean isDefaultUrl = true;// 当前是否为默认链接

	private ScrollView mScrollView;

	private Dialog mProgressdialog = null;

	private AsyncTask<Void, Integer, BBSUrl> mAsyncTask;

	public GrInnerBBSMenuView(Context context) {
		super(context);
	}

	@Override
	protected void initVariable() {
		isTitleVisible = false;
		isScrollView = false;
	}

	@Override
	protected View getBaseView(LayoutInflater inflater) {
		mFrameView = inflater.inflate(R.layout.solsavio_pay_frame, null);
		View myView = inflater.inflate(R.layout.solsavio_show_home_menu, null);
		mScrollView = (ScrollView) mFrameView
				.findViewById(R.id.solsavio_frame_scroll);
		// The frame's scroll view is emptied and given the menu layout, so the returned view
		// carries the frame's title bar around the menu body.
		mScrollView.removeAllViews();
		mScrollView.addView(myView);
		return mFrameView;
	}

	@Override
	protected void initChildView(View view) {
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
		mTitleTextView.setText(R.string.solsavio_bbs);

		mGameName = (TextView) view.findViewById(R.id.solsavio_bbs_game_name);

		mGuide = (RelativeLayout) view.findViewById(R.id.solsavio_home_game_guide);
		mGuide.setOnClickListener(this);

		mExchange = (RelativeLayout) view
				.findViewById(R.id.solsavio_home_game_exchange);
		mExchange.setOnClickListener(this);

		mFeedback = (RelativeLayout) view.findViewById(R.id.solsavio_home_feedback);
		mFeedback.setOnClickListener(this);

	}

	@Override
	protected void resume(boolean isFromPopupView, int key) {
		// The label is the game name, looked up by resource key, followed by the forum-area
		// suffix. It is rebuilt on every resume.
		mGameName.setText(ImageUtils.getStringKeyForValue(getContext(),
				"solsavio_game_name")
				+ getContext().getString(R.string.solsavio_bbs_game_area));
		getBBS();
	}

	@Override
	public void onClick(View v) {
		// All three rows open view key 601 and differ only in the URL element. A click on any
		// other view still navigates, without a URL.
		GrTransferInfo info = new GrTransferInfo(601);
		if (v == mGuide) {
			info.addElement("home_bbs_url", NOTICE_URL);
		} else if (v == mExchange) {
			info.addElement("home_bbs_url", EXCHANGE_URL);
		} else if (v == mFeedback) {
			info.addElement("home_bbs_url", FEEDBACK_URL);
		}
		GrChangeCenterView.toShowNextView(601, info);
	}

	// 获取论坛地址
	public void getBBS() {
		// A fetch is needed when the URLs are still defaults or any of them is empty. For example,
		// after a null result isDefaultUrl is true, so every resume tries again.
		if (isDefaultUrl || TextUtils.isEmpty(NOTICE_URL)
				|| TextUtils.isEmpty(EXCHANGE_URL)
				|| TextUtils.isEmpty(FEEDBACK_URL)) {
			// A call made while a fetch is running, from this instance or another, does nothing,
			// so no second dialog appears.
			if (!isGetingUrl) {
				isGetingUrl = true;
				mProgressdialog = new CustProgressDialog(getContext(),
						R.style.solsavio_LoginDialog, getContext().getString(
								R.string.solsavio_is_loading));
				mProgressdialog.show();
				mAsyncTask = new AsyncTask<Void, Integer, BBSUrl>() {
					@Override
					protected BBSUrl doInBackground(Void... params) {
						return GrLoginControl.getInstance().getBBSAdress(
								GrBaseInfo.gAppId);
					}

					@Override
					protected void onPostExecute(BBSUrl bbsUrl) {
						CommonFunctionUtils.cancelDialog(mProgressdialog);
						isGetingUrl = false;
						if (bbsUrl != null) {
							NOTICE_URL = bbsUrl.getNotice_url();
							EXCHANGE_URL = bbsUrl.getExchange_url();
							FEEDBACK_URL = bbsUrl.getFeedback_url();
							isDefaultUrl = false;
						} else {
							NOTICE_URL = DEFAULT_BBS_URL;
							EXCHANGE_URL = DEFAULT_BBS_URL;
							FEEDBACK_URL = DEFAULT_BBS_URL;
							isDefaultUrl = true;
						}
						super.onPostExecute(bbsUrl);
					}

				};
				mAsyncTask.execute();
			}
		}
	}

	/**
	 * Returns whether cancel succeeded. It always clears the task reference and the static flag,
	 * even when no task exists, so an interrupted fetch never blocks later ones.
	 */
	private boolean cancelAsyncTask() {
		boolean flag = false;
		if (mAsyncTask != null) {
			flag = mAsyncTask.cancel(true);
		}
		mAsyncTask = null;
		isGetingUrl = false;
		return flag;
	}

	@Override
	protected void pause() {
		// The dialog is closed here because a successfully cancelled task skips onPostExecute,
		// which normally closes it; the URLs keep their previous values.
		CommonFunctionUtils.cancelDialog(mProgressdialog);
		cancelAsyncTask();
		super.pause();
	}
}
