/*
 * Shows a dialog that fetches the message list in the background and then places the shared
 * message-list fragment in its content area. onCreate begins a child-fragment transaction.
 * onCreateView sizes the content area, shows the progress indicator and starts the request with
 * mMsgHandler as the reply target. When the reply arrives, the handler hides the indicator, hands
 * the data to the list fragment and commits the transaction that onCreate began. The most recently
 * constructed dialog is kept in a static field, which getInstance and the close button both use.
 */
package com.solsavio.gamesdk.widget.view;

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
import com.solsavio.gamesdk.net.model.MsgFragmentJBean;
import com.solsavio.gamesdk.net.service.SystemService;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.personcenter.fragment.GrPersonCenterFrgmentMSG;
import com.solsavio.gamesdk.statistics.util.Util;
import com.solsavio.gamesdk.utils.Constants;
import com.solsavio.gamesdk.utils.ImageUtils;

public class GrMsgDialogFragment extends DialogFragment implements View.OnClickListener {
    
	private static final String TAG = "GrMsgDialogFragment";

	/**
	 * Assigned in the constructor, so it refers to the last dialog created rather than to
	 * whichever one is showing.
	 */
	private static GrMsgDialogFragment instance;

	private ImageView mBackBtn;
	private ImageView mCloseBtn;
	private RelativeLayout mFragment;
	private LinearLayout mPragressBar;

	private FragmentTransaction mTransaction;
	private FragmentManager mFragManager;

	/**
	 * Starts as wrap-content, but onCreateView replaces it through setViewSize before applying it
	 * to the content area.
	 */
	private ViewGroup.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	
	private MsgFragmentJBean mMsgData;//新的消息池
	
	public static GrMsgDialogFragment getInstance() {
		return instance;
	}

	/**
	 * A Handler built without a Looper uses the constructing thread's looper. Every message
	 * reveals the content area and hides the progress indicator before the switch, including the
	 * error code given to the request.
	 */
	private Handler mMsgHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			mFragment.setVisibility(View.VISIBLE);
			mPragressBar.setVisibility(View.GONE);
			
			switch (msg.what){
			case Constants.HANDLER_MSG:
				mMsgData = (MsgFragmentJBean) msg.obj;
				// The same handler is passed on, so the list fragment can post further messages
				// back to this dialog.
				GrPersonCenterFrgmentMSG.getInstance().addData(mMsgData, mMsgHandler);
				GrPersonCenterFrgmentMSG.getInstance().setmManager(mFragManager);
				mTransaction.replace(R.id.solsavio_personcenter_fragment, GrPersonCenterFrgmentMSG.getInstance());
				// Committing on a destroyed manager throws, so a reply that arrives after the
				// activity is gone is dropped here. One that arrives while it is in the background
				// is committed all the same.
				if(mFragManager.isDestroyed()){
					Log.i("threadcontrol", "this activity has been destoryed but the thread is continue then don't commit");
					return;
				}
	            mTransaction.commitAllowingStateLoss();
	            // A committed transaction cannot be committed again, so the reference is dropped
	            // once it has been used.
	            mTransaction = null;
				break;
			// Both update codes only replace mMsgData; the fragment already on screen is not
			// touched here.
			case Constants.HANDLER_MSGUPDATA:
				mMsgData = (MsgFragmentJBean) msg.obj;
	            break;
			case Constants.HANDLER_MSGUPDATAREFRESH:
				mMsgData = (MsgFragmentJBean) msg.obj;
	            break;
			default: 
				break;
			}
		}
	};
	
	/**
	 * The framework recreates fragments through a no-argument constructor; each construction makes
	 * getInstance return the new object.
	 */
	public GrMsgDialogFragment() {
		instance = this;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		
		mFragManager = getChildFragmentManager();
		// The transaction begun here stays open until mMsgHandler receives HANDLER_MSG.
		mTransaction = mFragManager.beginTransaction();
		
		setStyle(DialogFragment.STYLE_NORMAL, R.style.solsavio_LoginDialog_red); 
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.solsavio_msg, container);
        
        WindowManager wm = getDialog().getWindow().getWindowManager();  
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Landscape keeps a box based on the screen height; for example, 1920x1080 gives 1080 wide
        // by 756 high. Portrait 1080x1920 gives full width by 1152 high.
        if(width > height){
        	setViewSize(new RelativeLayout.LayoutParams(height, height * 7 / 10));
        }else{
        	setViewSize(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height * 3 / 5));	
        }

		mBackBtn = (ImageView) view.findViewById(R.id.solsavio_dialog_title_bar_button_left);
		mCloseBtn = (ImageView) view.findViewById(R.id.solsavio_dialog_title_bar_button_right);
		mPragressBar = (LinearLayout) view.findViewById(R.id.solsavio_ll_login_progress);
		
		mFragment = (RelativeLayout) view.findViewById(R.id.solsavio_personcenter_fragment);
		mFragment.setLayoutParams(mLayoutParams);
		mPragressBar.setVisibility(View.VISIBLE);
		
		mCloseBtn.setVisibility(View.VISIBLE);
		mBackBtn.setVisibility(View.GONE);
		
		mCloseBtn.setOnClickListener(this);
		
		// A request starts on every onCreateView, and the reply comes back to mMsgHandler as
		// HANDLER_MSG or HANDLER_ERROR.
		SystemService.getInstance().getMsgData(GrBaseInfo.gAppId, Util.getDeviceParams(getActivity()), 
				mMsgHandler, Constants.HANDLER_MSG,Constants.HANDLER_ERROR, GrBaseInfo.gSessionObj.getSessionid(),GrPlatform.sharedInstance().grGetAccount(getActivity())
	            	,GrPlatform.sharedInstance().grGetUid());
		Log.i(TAG,"onCreateView");
		return view;
	}
	
	public void onClick(View v){
		// Dismisses through the static instance, which is this dialog when only one has been
		// created.
		if(v == mCloseBtn && instance != null){
			instance.dismiss();
		}
	}
	
	public void setViewSize(ViewGroup.LayoutParams params){
		mLayoutParams = params;
		Log.i(TAG,"setViewSize");
	}
	
	@Override
	public void dismiss() {
	    super.dismiss();
	    
	    // Every dismissal stores false under solsavio_is_show_centerview.
	    ImageUtils.setSharePreferences(getActivity(), "solsavio_is_show_centerview", false);
	}
}
