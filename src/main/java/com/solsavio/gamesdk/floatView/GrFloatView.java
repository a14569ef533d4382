package com.solsavio.gamesdk.floatView;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;

import com.solsavio.gamesdk.GrPlatform;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.floatView.onlistener.GrFloatMenuOnClick;
import com.solsavio.gamesdk.floatView.onlistener.GrFloatViewOntouch;
import com.solsavio.gamesdk.net.model.MsgPoolJBean;
import com.solsavio.gamesdk.net.service.SystemService;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.statistics.util.Util;
import com.solsavio.gamesdk.utils.Constants;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.widget.GrFixedPopupWindow;
import com.solsavio.gamesdk.widget.view.GrMsgDialogSFragment;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 悬浮球：闲置一段时间后变成贴边的小图标，有新消息时显示消息图标并闪烁。
 */

public class GrFloatView extends GrFixedPopupWindow {

    private static GrFloatView mInstance;

    private int mCnt;//浮标闲置计时（每100毫秒加1）
    private final int POSITIONLEFT = 10013;//浮标在左边
    private final int POSITIONRIGHT = 10022;//浮标在右边
    private int mPosition = POSITIONLEFT;//默认浮标在左边
    private boolean mIsFloatViewSmall; //浮标是否已变小

    private boolean mIsPopMenuShow;
    private Activity mContext;
    private ImageButton mFloatView;//悬浮球
    private View mParentView;
    private View mFloatLayout;
    private Timer mTimer;

    private GrFloatMenuOnClick mFloatViewOnClick;

    private MsgPoolJBean msgdata;

    public static GrFloatView getInstance() {
        if (null == mInstance) {
            mInstance = new GrFloatView();
        }
        return mInstance;
    }

    public GrFloatView() {
    }

    public void startFloatView(Activity context) {
        mContext = context;
        initView();
        startTimer();
    }

    /**
     * 初始化悬浮按钮添加
     */
    private void initView() {
        try {
            mFloatLayout = LayoutInflater.from(mContext).inflate(R.layout.solsavio_service_floatwindow, null, false);
            mFloatView = (ImageButton) mFloatLayout.findViewById(R.id.img_floatwindows);
            mParentView = ((ViewGroup) mContext.getWindow().getDecorView()).getChildAt(0);

            mFloatViewOnClick = new GrFloatMenuOnClick(mContext, mHandler, mFloatView, mParentView);
            GrFloatViewOntouch.getInstance().setGrFloatViewOntouch(mContext, mHandler, this);
            mFloatView.setOnTouchListener(GrFloatViewOntouch.getInstance());
            mFloatView.setOnClickListener(mFloatViewOnClick);
            mFloatView.setTag(false);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setContentView(mFloatLayout);
            if (!isShowing()) {
                showAtLocation(mParentView, Gravity.LEFT, 0, Util.DensityUtil.dip2px(mContext, 50.0F));
            }

            if (GrBaseInfo.gSessionObj != null && GrBaseInfo.gSessionObj.getSessionid() != null) {
                //获取有无新消息
                SystemService.getInstance().getMsgState(GrBaseInfo.gAppId, Util.getDeviceParams(mContext), mHandler, Constants.HANDLER_MSG_NOTICE, Constants.HANDLER_ERROR,
                        GrBaseInfo.gSessionObj.getSessionid(), GrPlatform.sharedInstance().grGetAccount(mContext), GrPlatform.sharedInstance().grGetUid());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 闪烁效果
     */
    private void startFlick(View view) {
        if (null == view) {
            return;
        }
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);//设置动画持续时间
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(alphaAnimation);
    }

    private boolean mIsFirLogin = true;

    /**
     * 启动定时器让小图标变小
     */
    private void startTimer() {
        GrFloatViewOntouch.getInstance().setIsFloatSmall(false);
        mCnt = 0;
        if (null != mTimer) {
            mTimer.cancel();
        }
        if(!mIsFirLogin){
            GrFloatViewOntouch.getInstance().isStartTimer(true);
        }else{
            mIsFirLogin = false;
        }

        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mCnt++;
                if (mCnt == 28) {//计时约2.8秒标记为小浮标
                    mIsFloatViewSmall = true;
                    GrFloatViewOntouch.getInstance().setIsFloatSmall(true);
                }
                if (mCnt >= 30) {//计时3秒换成贴边的小图标
                    mFloatView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mPosition == POSITIONLEFT) {
                                if ((boolean) mFloatView.getTag()) {
                                    mFloatView.setBackgroundResource(R.drawable.solsavio_toolbar_msg_smallbtn_left);
                                } else {
                                    mFloatView.setBackgroundResource(R.drawable.solsavio_toolbar_normalbtn_left);
                                }
                            } else if (mPosition == POSITIONRIGHT) {
                                GrFloatViewOntouch.getInstance().setFloatSmallPosition();
                                if ((boolean) mFloatView.getTag()) {
                                    mFloatView.setBackgroundResource(R.drawable.solsavio_toolbar_msg_smallbtn_right);
                                } else {
                                    mFloatView.setBackgroundResource(R.drawable.solsavio_toolbar_normalbtn_right);
                                }
                            }
                        }
                    });
                    cancelTimer();
                }
            }
        }, 0, 100);
    }


    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mCnt = 0;
    }

    /**
     * 销毁View
     */
    public void onDestroyFloatView() {
        if (null != mFloatViewOnClick)
            mFloatViewOnClick.destory();
        if (null != mFloatViewOnClick)
            mFloatViewOnClick.setPosition(POSITIONLEFT);
        mPosition = POSITIONLEFT;
        GrFloatViewOntouch.getInstance().setIsPopShow(false);
        GrFloatViewOntouch.getInstance().onDestory();
        cancelTimer();
        if (isShowing()){
            dismiss();

        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case POSITIONLEFT:
                case POSITIONRIGHT:
                    mPosition = msg.what;
                    mFloatViewOnClick.setPosition(mPosition);
                    startTimer();
                    break;
                case Constants.HANDLER_RUNONBACKGROUND:
                    mFloatLayout.setVisibility(View.GONE);
                    mFloatViewOnClick.setPopToHint(true);
                    break;
                case Constants.HANDLER_RUNONFOREGROUND:
                    if(!mIsFloatViewSmall) {
                        startTimer();
                    }
                    mFloatLayout.setVisibility(View.VISIBLE);
                    mFloatViewOnClick.setPopToHint(false);
                    GrFloatViewOntouch.getInstance().setIsPopShow(false);
                    break;
                case Constants.HANDLER_FLOAT_SMALL:
                    cancelTimer();
                    if ((boolean) mFloatView.getTag()) {
                        if (mPosition == POSITIONLEFT) {
                            mFloatView.setBackgroundResource(R.drawable.solsavio_toolbar_msg_normalbtn_left);
                        } else if (mPosition == POSITIONRIGHT) {
                            mFloatView.setBackgroundResource(R.drawable.solsavio_toolbar_msg_normalbtn_right);
                        }
                    } else {
                        mFloatView.setBackgroundResource(R.drawable.solsavio_toolbar_normalbtn);
                    }
                    mIsFloatViewSmall = false;
                    GrFloatViewOntouch.getInstance().setIsFloatSmall(false);
                    startTimer();
                    break;
                case Constants.HANDLER_FLOAT_MOVE:
                    cancelTimer();
                    break;
                case Constants.HANDLER_POP_AUTO_HINT:
                    mFloatViewOnClick.viewLeftAndRightDismiss();
                    break;
                case Constants.HANDLER_POPDISMISS:
                    GrFloatViewOntouch.getInstance().setIsPopShow(false);
                    break;
                case Constants.HANDLER_POP_SHOW:
                    mIsPopMenuShow = true;
                    GrFloatViewOntouch.getInstance().setIsPopShow(true);
                    cancelTimer();
                    break;
                case Constants.HANDLER_POP_HINT:
                    mIsPopMenuShow = false;
                    GrFloatViewOntouch.getInstance().setIsPopShow(false);
                    startTimer();
                    mFloatViewOnClick.cancelTimer();
                    break;

                case Constants.HANDLER_MSG_NOTICE:
                    //获取列表数据
                    msgdata = (MsgPoolJBean) msg.obj;

                    if (msgdata.getNum() == 0) {
                        return;
                    }
                    if (msgdata.getData().size() > 0) {
                        if (!ImageUtils.getStringKeyForBoolValue(mContext, "solsavio_is_show_centerview")) {
                            SystemService.getInstance().getMsgNoticeState(GrBaseInfo.gAppId, Util.getDeviceParams(mContext),
                                    GrBaseInfo.gSessionObj.getSessionid(),
                                    GrPlatform.sharedInstance().grGetAccount(mContext), GrPlatform.sharedInstance().grGetUid());
                            //弹框提示消息
                            final GrMsgDialogSFragment msgDialogSFragment = new GrMsgDialogSFragment(msgdata);
                            msgDialogSFragment.show(mContext.getFragmentManager(), "GrMsgDialogS");
                        }

                    } else {
                        //有未读消息，显示消息图标
                        if (mIsFloatViewSmall) {
                            if (mPosition == POSITIONLEFT) {
                                mFloatView.setBackgroundResource(R.drawable.solsavio_toolbar_msg_smallbtn_left);
                            } else if (mPosition == POSITIONRIGHT) {
                                mFloatView.setBackgroundResource(R.drawable.solsavio_toolbar_msg_smallbtn_right);
                            }
                        } else {
                            if (mPosition == POSITIONLEFT) {
                                mFloatView.setBackgroundResource(R.drawable.solsavio_toolbar_msg_normalbtn_left);
                            } else if (mPosition == POSITIONRIGHT) {
                                mFloatView.setBackgroundResource(R.drawable.solsavio_toolbar_msg_normalbtn_right);
                            }
                        }
                        //闪动
                        mFloatView.setTag(true);
                        startFlick(mFloatView);
                    }
                    break;
                default:
                    break;
            }
            if (mIsPopMenuShow) {
                cancelTimer();
            }
        }
    };
}
