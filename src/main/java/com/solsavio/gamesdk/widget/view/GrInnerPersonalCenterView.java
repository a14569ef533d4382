/*
 * Shows an account-center screen whose four radio tabs swap fragments into one container, with
 * gift and message lists fetched in the background. resume starts both requests through
 * SystemService with mPersonHandler as the reply target. It then re-selects the tab saved in
 * shared preferences by calling performClick. onClick builds a fragment transaction for the chosen
 * tab, but the message and gift tabs show a progress layout until their data has arrived. When a
 * reply lands, mPersonHandler caches it and clicks the tab again if that tab is still the one
 * waiting; initChildView has to run first, since the other methods use the views and fragment
 * manager it looks up.
 */
package com.solsavio.gamesdk.widget.view;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solsavio.gamesdk.GrControlCenter;
import com.solsavio.gamesdk.GrPlatform;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.fragmentdialog.GrDialogFragment;
import com.solsavio.gamesdk.net.model.GiftFragmentJBean;
import com.solsavio.gamesdk.net.model.MsgFragmentJBean;
import com.solsavio.gamesdk.net.service.SystemService;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.personcenter.fragment.GrPersonCenterFrgmentDownLoad;
import com.solsavio.gamesdk.personcenter.fragment.GrPersonCenterFrgmentGift;
import com.solsavio.gamesdk.personcenter.fragment.GrPersonCenterFrgmentHomePage;
import com.solsavio.gamesdk.personcenter.fragment.GrPersonCenterFrgmentMSG;
import com.solsavio.gamesdk.statistics.util.Util;
import com.solsavio.gamesdk.utils.Constants;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.gamesdk.widget.GrFrameInnerView;

import java.util.ArrayList;
import java.util.List;

public class GrInnerPersonalCenterView extends GrFrameInnerView implements
		View.OnClickListener {
	private Activity mActivity;
	private View mFrameView;
	private ScrollView mScrollView;
	private FragmentManager mFragManager;
	private RadioButton mRbtnDownLoad, mRbtnMSG, mRbtnHomePage, mRbtnGift = null;
	private List<RadioButton> mRbtList = null;
	private int mPage;
	private TextView mTitleTextView;
	private TextView mTitleLeftButton;
	private FragmentTransaction mTransaction = null;
	private String mGame_id, mDevice_id;
	private MsgFragmentJBean mMsgData;
	private GiftFragmentJBean mGiftData;
	private LinearLayout mPragressBar;
	private RelativeLayout mFragment;
	/**
	 * Holds Constants.HANDLER_ERROR once any request has failed; from then on initChildView and
	 * onClick keep the progress layout hidden.
	 */
	private int HandleWhat_statu;

	public GrInnerPersonalCenterView(Context context) {
		super(context);
		// The context is cast straight to Activity, so only an Activity can be passed in; it
		// supplies the fragment manager, the screen height and finish().
		mActivity = (Activity) context;

	}

	@Override
	protected View getBaseView(LayoutInflater layoutInflater) {
		mFrameView = layoutInflater.inflate(R.layout.solsavio_pay_frame, null);
		View view = layoutInflater.inflate(R.layout.solsavio_personal_center,
				null);
		mScrollView = (ScrollView) mFrameView
				.findViewById(R.id.solsavio_frame_scroll);
		mScrollView.removeAllViews();
		mScrollView.addView(view);
		return mFrameView;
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
		// Steps back in the view stack and then finishes the hosting activity as well.
		mTitleLeftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GrChangeCenterView.back(getContext());
				mActivity.finish();

			}
		});
		mPragressBar = (LinearLayout) view
				.findViewById(R.id.solsavio_ll_login_progress);
		if (HandleWhat_statu == Constants.HANDLER_ERROR) {
			mPragressBar.setVisibility(View.GONE);
		}
		mFragment = (RelativeLayout) view
				.findViewById(R.id.solsavio_personcenter_fragment);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFragment
				.getLayoutParams();
		// The fragment container is sized to the screen height less 45dp; if 45dp comes to 135 px,
		// a 1920 px screen gives a 1785 px container.
		layoutParams.height = (int) ImageUtils.getScreenHeight(mActivity)
				- Util.DensityUtil
						.dip2px(mActivity, 45.0F);
		mFragment.setLayoutParams(layoutParams);
		mTitleTextView = (TextView) view
				.findViewById(R.id.solsavio_title_bar_title);
		mTitleTextView.setText("账号管理");
		TextView currentText = (TextView) view.findViewById(R.id.solsavio_current_account);
		currentText.setText(GrControlCenter.getInstance().getAccount(getContext()));
		mRbtnDownLoad = (RadioButton) view.findViewById(R.id.solsavio_personcenter_bbs);
		mRbtnMSG = (RadioButton) view.findViewById(R.id.solsavio_personcenter_msg);
		mRbtnHomePage = (RadioButton) view.findViewById(R.id.solsavio_personcenter_homepage);
		mRbtnGift = (RadioButton) view.findViewById(R.id.solsavio_personcenter_gift);
		// The list must be filled before any click, since changeRbtnStatu walks it to clear the
		// other tabs.
		addRadioButtonToList();
		mRbtnDownLoad.setOnClickListener(this);
		mRbtnMSG.setOnClickListener(this);
		mRbtnHomePage.setOnClickListener(this);
		mRbtnGift.setOnClickListener(this);
		mFragManager = mActivity.getFragmentManager();
	}

	@Override
	protected void resume(boolean isFromPopupView, int transferInfoID) {
		// A false result means one of the two request calls threw, for example on a null
		// gSessionObj; the data itself arrives later through mPersonHandler.
		if (!initPersonData()) {
			dialog(mActivity, "会话已丢失,请重新登录!");
		} else {
			int num = ImageUtils.getIntKeyForValue(mActivity, "solsavio_personcenter_radiobutton_number");
			switch (num) {
			case Constants.FRAGMENT_HOMEPAGE:
				mRbtnHomePage.performClick();
				break;
			case Constants.FRAGMENT_MSG:
				mRbtnMSG.performClick();
				break;
			case Constants.FRAGMENT_GIFT:
				mRbtnGift.performClick();
				break;
			case Constants.FRAGMENT_DOWNLOAD:
				mRbtnDownLoad.performClick();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		changeRbtnStatu(v);
		mTransaction = mFragManager.beginTransaction();
		// -1 marks no page, and it is what gets saved if v is none of the four tabs.
		mPage = -1;
		if (v == mRbtnDownLoad) {
			mPage = Constants.FRAGMENT_DOWNLOAD;
			mTransaction
					.replace(R.id.solsavio_personcenter_fragment,
							GrPersonCenterFrgmentDownLoad.getInstance());
		} else if (v == mRbtnMSG) {
			mPage = Constants.FRAGMENT_MSG;
			// Without cached data the transaction stays empty and the spinner is shown; when
			// HANDLER_MSG arrives the handler clicks this tab again, and that second pass takes
			// this branch.
			if (mMsgData != null) {
				GrPersonCenterFrgmentMSG.getInstance().addData(mMsgData,
						mPersonHandler);
				mTransaction.replace(R.id.solsavio_personcenter_fragment,
						GrPersonCenterFrgmentMSG.getInstance());
			} else {
				mPragressBar.setVisibility(View.VISIBLE);
				mFragment.setVisibility(View.GONE);
			}
		} else if (v == mRbtnHomePage) {
			mPage = Constants.FRAGMENT_HOMEPAGE;
			// Only this tab makes the container visible itself; the data tabs rely on
			// mPersonHandler, which shows it on every reply.
			mFragment.setVisibility(View.VISIBLE);
			mTransaction.replace(R.id.solsavio_personcenter_fragment,
					GrPersonCenterFrgmentHomePage.getInstance());
		} else if (v == mRbtnGift) {
			mPage = Constants.FRAGMENT_GIFT;
			if (mGiftData != null) {
				GrPersonCenterFrgmentGift.getInstance().addDataToFragment(
						mGiftData, mPersonHandler);
				mTransaction.replace(R.id.solsavio_personcenter_fragment,
						GrPersonCenterFrgmentGift.getInstance());
			} else {
				mPragressBar.setVisibility(View.VISIBLE);
				mFragment.setVisibility(View.GONE);
			}
		}
		if (HandleWhat_statu == Constants.HANDLER_ERROR) {
			mPragressBar.setVisibility(View.GONE);
		}
		// Saving the page here is what lets resume reopen the same tab next time.
		ImageUtils.setSharePreferences(getContext(), "solsavio_personcenter_radiobutton_number",mPage);
		// A destroyed manager means the hosting activity is gone, so the transaction is dropped;
		// commitAllowingStateLoss keeps a commit made after the state was saved from throwing.
		if (mFragManager.isDestroyed()) {
			Log.i("threadcontrol",
					"this activity has been destoryed but the thread is continue then don't commit");
		} else {
			mTransaction.commitAllowingStateLoss();
			mTransaction = null;
		}
	}

	private void addRadioButtonToList() {
		mRbtList = new ArrayList<RadioButton>();
		mRbtList.add(mRbtnHomePage);
		mRbtList.add(mRbtnMSG);
		mRbtList.add(mRbtnGift);
		mRbtList.add(mRbtnDownLoad);
	}

	/**
	 * Clears every tab other than view so only the clicked one stays checked; the clicked button
	 * keeps the state its own click gave it.
	 */
	private void changeRbtnStatu(View view) {
		if (mRbtList != null) {
			for (int i = 0; i < mRbtList.size(); i++) {
				if (mRbtList.get(i) != view) {
					mRbtList.get(i).setChecked(false);
				}
			}
		}
	}

	/**
	 * Fires the gift request and then the message request; both use HANDLER_ERROR as the failure
	 * code, so either one failing is recorded the same way. Returns true as soon as both calls
	 * return, before any reply.
	 */
	private boolean initPersonData() {
		mGame_id = GrBaseInfo.gAppId;
		mDevice_id = Util.getDeviceParams(getContext());
		boolean networkState = false;
		try {
			SystemService.getInstance().getGiftData(mGame_id, mDevice_id,
					mPersonHandler, Constants.HANDLER_GIFT, Constants.HANDLER_ERROR,
					GrBaseInfo.gSessionObj.getSessionid(),
					GrPlatform.sharedInstance().grGetAccount(mActivity),
					GrPlatform.sharedInstance().grGetUid());
			SystemService.getInstance().getMsgData(mGame_id, mDevice_id,
					mPersonHandler, Constants.HANDLER_MSG, Constants.HANDLER_ERROR,
					GrBaseInfo.gSessionObj.getSessionid(),
					GrPlatform.sharedInstance().grGetAccount(mActivity),
					GrPlatform.sharedInstance().grGetUid());
			networkState = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return networkState;
	}

	private void dialog(Activity ctx, String info) {
		GrDialogFragment dialog = new GrDialogFragment(info);
		dialog.show(ctx.getFragmentManager(), "");

	}

	/**
	 * Created during field initialization, so it is bound to the looper of the thread that
	 * constructs the view, and replies are handled there.
	 */
	private Handler mPersonHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Every reply, an error included, hides the progress layout and shows the container
			// again.
			mFragment.setVisibility(View.VISIBLE);
			mPragressBar.setVisibility(View.GONE);
			// HANDLER_ERROR is the failure code passed to the data requests; a later reply does not clear it
			if (msg.what == Constants.HANDLER_ERROR) {
				HandleWhat_statu = msg.what;
			}
			switch (msg.what) {
			case Constants.HANDLER_MSG:// msg
				mMsgData = ((MsgFragmentJBean) msg.obj);
				// Re-clicking only while mPage still names the message tab means a reply for a tab
				// the user has left just fills the cache.
				if (mPage == Constants.FRAGMENT_MSG) {
					mRbtnMSG.performClick();
				}
				break;
			// The update and refresh codes only replace the cached bean; the fragments got
			// mPersonHandler through addData and addDataToFragment, and the new bean reaches them
			// on the next click of their tab.
			case Constants.HANDLER_MSGUPDATA:// msg
				mMsgData = (MsgFragmentJBean) msg.obj;
				break;
			case Constants.HANDLER_AFTERGETGIFTREFRESH:
				mGiftData = (GiftFragmentJBean) msg.obj;
				break;
			case Constants.HANDLER_GIFT:// gift
				mGiftData = (GiftFragmentJBean) msg.obj;
				if (mPage == Constants.FRAGMENT_GIFT) {
					mRbtnGift.performClick();
				}
				break;
			case Constants.HANDLER_MSGUPDATAREFRESH:
				mMsgData = ((MsgFragmentJBean) msg.obj);
				break;
			default:
				break;
			}
		}
	};

}
