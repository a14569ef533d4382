package com.solsavio.gamesdk.floatView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solsavio.gamesdk.GrKeFuControl;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.floatView.onlistener.GrFloatViewOntouch;
import com.solsavio.gamesdk.statistics.util.Util;
import com.solsavio.gamesdk.utils.Constants;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.gamesdk.widget.view.GrGiftDialogFragment;
import com.solsavio.gamesdk.widget.view.GrHomeDialogFragment;
import com.solsavio.gamesdk.widget.view.GrMsgDialogFragment;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 四个按钮点击效果
 * */
public class GrMenuLeft extends PopupWindow implements View.OnClickListener,View.OnTouchListener{
	private View mMeunView;
	private RadioGroup mRGroup;
	private Timer mTimer;
	private RadioButton mRbtnHomepage;		//首页
	private RadioButton mRbtnMSG;			//消息
	private RadioButton mRbtnGift;			//礼包体验
	private RadioButton mRbtnDownload;		//客服
	private Context mContext;
	public int limitTime = 0;
	private Timer mTimerLimit;
	private Handler mHandler;
	private ImageButton mFloatView;

	public GrMenuLeft(Context context, Handler handler, ImageButton view){
		this.mContext = context;
		this.mHandler = handler;
		this.mFloatView = view;
		initMenu();
	}

	private void initMenu() {
		mMeunView = LayoutInflater.from(mContext).inflate(R.layout.solsavio_floatview_left_bg, null ,false);
		mRGroup = (RadioGroup) mMeunView.findViewById(R.id.solsavio_rg_float_radiogroup_left);
		mRbtnHomepage = (RadioButton) mMeunView.findViewById(R.id.solsavio_rbtn_float_homepage_left);
		mRbtnMSG = (RadioButton) mMeunView.findViewById(R.id.solsavio_rbtn_float_msg_left);
		mRbtnGift = (RadioButton) mMeunView.findViewById(R.id.solsavio_rbtn_float_gift_left);
		mRbtnDownload = (RadioButton) mMeunView.findViewById(R.id.solsavio_rbtn_float_suggest_left);
		setContentView(mMeunView);
		mRGroup.setOnTouchListener(this);
		mRbtnHomepage.setOnClickListener(this);
		mRbtnMSG.setOnClickListener(this);
		mRbtnGift.setOnClickListener(this);
		mRbtnDownload.setOnClickListener(this);

		this.setAnimationStyle(R.style.solsavio_MenuLeftWindowAnim);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setOutsideTouchable(true);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				limitTime = 3;
				mTimerLimit = new Timer();
				mTimerLimit.schedule(new TimerTask() {
					@Override
					public void run() {
						limitTime--;
					}
				}, 0, 100);
				Message msg = mHandler.obtainMessage();
				msg.what = Constants.HANDLER_POP_HINT;
				msg.obj = false;
				mHandler.sendMessage(msg);
			}
		});
	}

	public void cancelTimerLimit(){
		if(null != mTimerLimit){
			mTimerLimit.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		mFloatView.clearAnimation();
		mFloatView.setTag(false);
		if(Util.getIntFromMetaData(mContext, "SOLSAVIO_VERSION_TAG")==1) {
			dismiss();
			if (v == mRbtnHomepage) {
				GrHomeDialogFragment homeDialogFragment = new GrHomeDialogFragment();
				homeDialogFragment.show(((Activity) mContext).getFragmentManager(), "GrHomeDialog");
			} else if (v == mRbtnMSG) {
				GrMsgDialogFragment msgDialogFragment = new GrMsgDialogFragment();
				msgDialogFragment.show(((Activity) mContext).getFragmentManager(), "GrMsgDialog");
			} else if (v == mRbtnGift) {
				GrGiftDialogFragment giftDialogFragment = new GrGiftDialogFragment();
				giftDialogFragment.show(((Activity) mContext).getFragmentManager(), "GrGiftDialog");
			} else if (v == mRbtnDownload) {
				GrKeFuControl.createKeFuDialog(mContext).show();
			}
		}else{

			ImageUtils.setSharePreferences(mContext,"solsavio_is_show_centerview",true);
			GrChangeCenterView.toShowView(mContext, -1,600, null);
			if (v == mRbtnHomepage) {
				ImageUtils.setSharePreferences(mContext, "solsavio_personcenter_radiobutton_number",Constants.FRAGMENT_HOMEPAGE);
			} else if (v == mRbtnMSG) {
				ImageUtils.setSharePreferences(mContext, "solsavio_personcenter_radiobutton_number",Constants.FRAGMENT_MSG);
			} else if (v == mRbtnGift) {
				ImageUtils.setSharePreferences(mContext, "solsavio_personcenter_radiobutton_number",Constants.FRAGMENT_GIFT);
			} else if (v == mRbtnDownload) {
				ImageUtils.setSharePreferences(mContext, "solsavio_personcenter_radiobutton_number",Constants.FRAGMENT_DOWNLOAD);
			}
			dismiss();
			GrFloatViewOntouch.getInstance().isFloatHint(false,Constants.HANDLER_POPDISMISS);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		float x = motionEvent.getX();
		if(x > mFloatView.getLeft()){
			dismiss();
		}
		return false;
	}

	private void startTimer(){
		if(null != mTimer){
			mTimer.cancel();
		}
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				GrFloatViewOntouch.getInstance().setIsFloatSmall(true);
				cancelTimer();
			}
		},0,5*1000);
	}

	private void cancelTimer(){
		if(null != mTimer){
			mTimer.cancel();
		}
	}
}
