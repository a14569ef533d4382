/*
 * Shows a gift list inside a child fragment, with a progress bar until data arrives. onCreate
 * takes the child FragmentManager and begins a transaction. onCreateView sizes the content
 * container from the display, shows the progress bar and asks SystemService.getGiftData to fetch,
 * passing mGiftHandler together with HANDLER_GIFT and HANDLER_ERROR as reply codes. The handler
 * swaps in the spinner's place for every message. On HANDLER_GIFT it hands the data to the shared
 * GrPersonCenterFrgmentGift and commits the pending transaction that places it in the container.
 * HANDLER_AFTERGETGIFTREFRESH only keeps newer data, and HANDLER_GIFT_CLOSE dismisses. Each
 * dismissal writes false to the "solsavio_is_show_centerview" preference.
 */
package com.solsavio.gamesdk.widget.view;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solsavio.gamesdk.GrPlatform;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.model.GiftFragmentJBean;
import com.solsavio.gamesdk.net.service.SystemService;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.personcenter.fragment.GrPersonCenterFrgmentGift;
import com.solsavio.gamesdk.statistics.util.Util;
import com.solsavio.gamesdk.utils.Constants;
import com.solsavio.gamesdk.utils.ImageUtils;

public class GrGiftDialogFragment extends DialogFragment implements View.OnClickListener{
	
	private static final String TAG = "GrGiftDialog";
	/**
	 * Set by every construction. The close message and close button dismiss through it.
	 */
	private static GrGiftDialogFragment instance ;
	public static GrGiftDialogFragment getInstance(){
		return instance;
	}
	
	public GrGiftDialogFragment(){
		instance = this;
	}
	
	private FragmentManager mFragManager;
	/**
	 * Begun in onCreate and committed at most once in the HANDLER_GIFT case, after which it is set
	 * to null.
	 */
	private FragmentTransaction mTransaction;
	private RelativeLayout mFragment;

	private ImageView mBackBtn;
	private ImageView mCloseBtn;
	private LinearLayout mPragressBar;

	private GiftFragmentJBean mGiftData;
	/**
	 * Records the what of the last message handled.
	 */
	private int HandleWhat_statu;
	
	
	@SuppressLint("HandlerLeak") 
	private Handler mGiftHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Done before the switch, so any code, including ones no case matches, hides the
			// spinner and reveals the container.
			mFragment.setVisibility(View.VISIBLE);
			mPragressBar.setVisibility(View.GONE);
			HandleWhat_statu = msg.what;
			switch (msg.what) {
			// HANDLER_GIFT is the code passed to getGiftData below as the first code argument.
			case Constants.HANDLER_GIFT:
				mGiftData = (GiftFragmentJBean) msg.obj;
				// The child gets this same handler, which gives it a way to post messages back to
				// this switch.
				GrPersonCenterFrgmentGift.getInstance().addDataToFragment(mGiftData, mGiftHandler);
				GrPersonCenterFrgmentGift.getInstance().setmManager(mFragManager);
				mTransaction.replace(R.id.solsavio_personcenter_fragment, GrPersonCenterFrgmentGift.getInstance());

				// Once the host is destroyed the commit is skipped and the transaction is kept.
				// commitAllowingStateLoss lets the commit go through even after state has been
				// saved.
				if (mFragManager.isDestroyed()){
					Log.i("threadcontrol", "this activity has been destoryed but the thread is continue then don't commit");
				}else {
					mTransaction.commitAllowingStateLoss();
					mTransaction = null;
				}
				break;
			case Constants.HANDLER_AFTERGETGIFTREFRESH:
				mGiftData = (GiftFragmentJBean) msg.obj;
				break;
			case Constants.HANDLER_GIFT_CLOSE:
				if(instance!=null){
					instance.dismiss();
				}
				break;
			default:
				break;
			}
		}
	};
	private ViewGroup.LayoutParams mLayoutParams  = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		mFragManager = getChildFragmentManager();
		mTransaction =mFragManager.beginTransaction();
		setStyle(STYLE_NORMAL,R.style.solsavio_LoginDialog_red);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.solsavio_gift, container);
		WindowManager wm = getDialog().getWindow().getWindowManager();

		// Integer arithmetic. On a 1920x1080 landscape display the container is 1080 wide and
		// 1080*7/10 = 756 tall. On 1080x1920 portrait it matches the parent's width and is
		// 1920*3/5 = 1152 tall.
		int width  = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		if (width > height){
			setViewSize(new RelativeLayout.LayoutParams(height , (height * 7 / 10)));
		}else {
			setViewSize(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (height * 3 / 5)));
		}
		mBackBtn = (ImageView) view.findViewById(R.id.solsavio_dialog_title_bar_button_left);
		mCloseBtn = (ImageView) view.findViewById(R.id.solsavio_dialog_title_bar_button_right);
		mPragressBar = (LinearLayout) view.findViewById(R.id.solsavio_ll_login_progress);
		mFragment = (RelativeLayout) view.findViewById(R.id.solsavio_personcenter_fragment);
		// Has to follow setViewSize above, otherwise the container would keep the wrap-content
		// defaults.
		mFragment.setLayoutParams(mLayoutParams);
		mPragressBar.setVisibility(View.VISIBLE);
		mCloseBtn.setVisibility(View.VISIBLE);
		mBackBtn.setVisibility(View.GONE);
		mCloseBtn.setOnClickListener(this);
		// Passes the session id, stored account and uid. The result comes back later as a message
		// to mGiftHandler, not as a return value.
		SystemService.getInstance().getGiftData(GrBaseInfo.gAppId, Util.getDeviceParams(getActivity()),
				mGiftHandler, Constants.HANDLER_GIFT, Constants.HANDLER_ERROR,
				GrBaseInfo.gSessionObj.getSessionid(), GrPlatform.sharedInstance().grGetAccount(getActivity()) ,
				GrPlatform.sharedInstance().grGetUid() );

		Log.i(TAG, "onCreateView");
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v == mCloseBtn) {
			if(instance!=null){
				instance.dismiss();
			}
		}
	}
	
	public void setViewSize(ViewGroup.LayoutParams lp){
		mLayoutParams = lp;
		Log.i(TAG, "setViewSize");
	}
	

	@Override
	public void dismiss() {
		super.dismiss();
		// Runs after super.dismiss, and getActivity is used to write the preference.
		ImageUtils.setSharePreferences(getActivity(), "solsavio_is_show_centerview",false);
		
	}
	
}
