/*
 * Handles taps on the floating toolbar button. Each click records the button's screen position and
 * builds the left and right menus on first use. Then, for the side stored by setPosition, it
 * either closes that side's menu if it is open, opens the message screen if the button's Boolean
 * tag marks an unread notice, or shows the menu. Showing a menu starts a timer that posts
 * HANDLER_POP_AUTO_HINT to the shared handler after about five seconds. Every click ends by
 * sending one message to that handler, and the button's tag must hold a Boolean before any click.
 */
package com.solsavio.gamesdk.floatView.onlistener;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;

import com.solsavio.gamesdk.GrPlatform;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.floatView.GrMenuLeft;
import com.solsavio.gamesdk.floatView.GrMenuRight;
import com.solsavio.gamesdk.net.service.SystemService;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.statistics.util.Util;
import com.solsavio.gamesdk.utils.Constants;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.gamesdk.widget.view.GrMsgDialogFragment;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 点击浮动按钮，弹出PopWindow，计时器判断PopWindow是否存在
 * 
 */
public class GrFloatMenuOnClick implements View.OnClickListener
{
    /**
     * The constants are compared against mPosition in onClick. The right-hand case is labelled
     * HANDLER_POSITION_RIGHT, which is the value GrFloatViewOntouch sends for the right edge, not RIGHT.
     */
    private final int RIGHT = 10003;
    private final int LEFT = 10013;
    /**
     * Defaults to LEFT, so clicks open the left menu until setPosition passes another value; a
     * value matching neither case shows nothing but the message is still sent.
     */
    private int mPosition = LEFT;

    private Context mContext;
    private Handler mHandler;
    private ImageButton mFloatView;
    private Timer mTimer;
    /**
     * Ticks counted by the auto-hint timer; startTimer and cancelTimer both reset it to 0.
     */
    private int mCnt;
    private GrMenuLeft mViewLeft;
    private GrMenuRight mViewRight;
    private View mParentView;
    /**
     * Button position on screen, filled by getPoint; v_XY[1] decides how far the menu is lifted
     * above the parent view.
     */
    private int[] v_XY;
    private int[] v_XY_v;

    public GrFloatMenuOnClick(Context context, Handler handler, ImageButton floatView, View parentView)
    {
        this.mContext = context;
        this.mHandler = handler;
        this.mFloatView = floatView;
        this.mParentView = parentView;
    }

    public void setPosition(int mPosition)
    {
        this.mPosition = mPosition;
    }

    /**
     * isHint is not read; the call only dismisses whichever menu is currently showing.
     */
    public void setPopToHint(boolean isHint)
    {
        if (mViewLeft != null && mViewLeft.isShowing())
        {
            mViewLeft.dismiss();
        }
        if (mViewRight != null && mViewRight.isShowing())
        {
            mViewRight.dismiss();
        }
    }

    public void destory()
    {
        if (mViewLeft != null && mViewLeft.isShowing())
        {
            mViewLeft.dismiss();
        }
        if (mViewRight != null && mViewRight.isShowing())
        {
            mViewRight.dismiss();
        }
    }

    /**
     * The task runs every 100 ms starting at 0 ms, so the 50th tick comes about 4.9 s after the
     * call; it then posts HANDLER_POP_AUTO_HINT with obj true and stops its own timer. Any earlier
     * timer is cancelled first, so only one counts at a time.
     */
    public void startTimer()
    {
        mCnt = 0;
        if (this.mTimer != null)
        {
            mTimer.cancel();
        }

        mTimer = new Timer();

        this.mTimer.schedule(new TimerTask()
        {

            @Override
            public void run()
            {
                // Runs on the Timer's background thread; only the Handler message reaches the
                // handler's own thread.
                mCnt++;
                if (mCnt >= 50)
                {

                    Message msg = mHandler.obtainMessage();
                    msg.obj = true;
                    msg.what = Constants.HANDLER_POP_AUTO_HINT;
                    mHandler.sendMessage(msg);
                    cancelTimer();
                }
            }
        }, 0, 100);
    }

    public void cancelTimer()
    {
        if (mTimer != null)
        {
            mTimer.cancel();
        }
        mCnt = 0;
    }

    /**
     * Unlike destory, this dismisses both menus without checking isShowing first.
     */
    public void viewLeftAndRightDismiss()
    {
        if (mViewLeft != null)
        {
            mViewLeft.dismiss();
        }
        if (mViewRight != null)
        {
            mViewRight.dismiss();
        }
    }

    @Override
    public void onClick(View v)
    {
        // Must run first, because both show branches read v_XY[1].
        getPoint();
        Message msg = mHandler.obtainMessage();
        // The menus are built on the first click and reused after that.
        if (mViewLeft == null)
        {
            mViewLeft = new GrMenuLeft(mContext, mHandler, mFloatView);
        }
        if (mViewRight == null)
        {
            mViewRight = new GrMenuRight(mContext, mHandler, mFloatView);
        }
        // 判断悬浮窗位置是否更改
        switch (mPosition)
        {
            case LEFT:
                // 执行左侧菜单
                if (mViewLeft != null && mViewLeft.isShowing())
                {
                    mViewLeft.dismiss();
                    checkMsgState(msg);
                }
                else
                {
                    // An unread notice takes priority: checkMsgState opens the message screen and
                    // the menu is not shown.
                    if (!checkMsgState(msg))
                    {
                        // The menu opens only when its limitTime is zero or below; it is set back
                        // to 3 right after showing.
                        if (mViewLeft.limitTime <= 0)
                        {
                            if (((Boolean) mFloatView.getTag()))
                            {
                                mFloatView
                                        .setBackgroundResource(R.drawable.solsavio_toolbar_msg_normalbtn_left);
                            }
                            else
                            {
                                mFloatView
                                        .setBackgroundResource(R.drawable.solsavio_toolbar_normalbtn);
                            }
                            // Offsets: x is 60% of the button width, and y lifts the menu by the
                            // distance from the button's top to the screen bottom; e.g. width 100,
                            // total height 1920 and button y 800 give (60, -1120).
                            mViewLeft.showAsDropDown(
                                    mParentView,
                                    mFloatView.getWidth() * 12 / 20,
                                    -(Util.GetScreenParams
                                            .getTotalHeight(mContext) - v_XY[1]));

                            mViewLeft.limitTime = 3;
                            mViewLeft.cancelTimerLimit();
                            msg.obj = true;
                            msg.what = Constants.HANDLER_POP_SHOW;
                            startTimer();
                        }
                    }

                }
                break;
            case Constants.HANDLER_POSITION_RIGHT:
                // 执行右侧菜单
                if (mViewRight != null && mViewRight.isShowing())
                {
                    mViewRight.dismiss();
                    checkMsgState(msg);
                }
                else
                {
                    if (!checkMsgState(msg))
                    {
                        if (mViewRight.limitTime <= 0)
                        {
                            if ((Boolean) mFloatView.getTag())
                            {
                                mFloatView
                                        .setBackgroundResource(R.drawable.solsavio_toolbar_msg_normalbtn_right);
                            }
                            else
                            {
                                mFloatView
                                        .setBackgroundResource(R.drawable.solsavio_toolbar_normalbtn);
                            }

                            // x puts the menu near the right edge at total width minus 4.55 button
                            // widths, e.g. 1080 - 455 = 625 for a 100 px button; y is computed as
                            // on the left.
                            mViewRight
                                    .showAsDropDown(
                                            mParentView,
                                            Util.GetScreenParams
                                                    .getTotalWidth(mContext)
                                                    - ((int) (mFloatView
                                                            .getWidth() * 4.55)),
                                            -(Util.GetScreenParams
                                                    .getTotalHeight(mContext) - v_XY[1]));

                            mViewRight.limitTime = 3;
                            mViewRight.cancelTimerLimit();
                            msg.obj = true;
                            msg.what = Constants.HANDLER_POP_SHOW;
                            startTimer();
                        }
                    }

                }

                break;
        }
        // Sent on every click; unless a menu was just shown, its what is 0 and obj is null.
        mHandler.sendMessage(msg);
    }

    private void getPoint()
    {
        this.v_XY = new int[2];
        this.mFloatView.getLocationOnScreen(this.v_XY);
        this.v_XY_v = new int[2];
        this.mParentView.getLocationOnScreen(this.v_XY_v);
    }

    /**
     * Returns true only when the tag marked an unread notice. In that case it clears the tag and
     * the animation, resets the background, asks the server for fresh notice state and opens the
     * message view, so onClick skips the menu.
     */
    private boolean checkMsgState(Message msg)
    {
        boolean _flag = false;
        if ((Boolean) mFloatView.getTag())
        {
            mFloatView.clearAnimation();
            mFloatView.setTag(false);
            mFloatView.setBackgroundResource(R.drawable.solsavio_toolbar_normalbtn);
            // 重新获取服务器数据
            SystemService.getInstance().getMsgNoticeState(
                    GrBaseInfo.gAppId,
                    Util.getDeviceParams(mContext),
                    GrBaseInfo.gSessionObj.getSessionid(),
                    GrPlatform.sharedInstance().grGetAccount(mContext),
                    GrPlatform.sharedInstance().grGetUid());
            // A meta-data value of 1 selects the dialog, which needs mContext to be an Activity.
            // Any other value opens the center view on the message tab and asks the touch
            // listener's handler to hide the popup hint.
            if (Util.getIntFromMetaData(mContext, "SOLSAVIO_VERSION_TAG") == 1)
            {
                GrMsgDialogFragment msgDialogFragment = new GrMsgDialogFragment();
                msgDialogFragment.show(((Activity) mContext).getFragmentManager(), "GrMsgDialog");
            }
            else
            {
                GrChangeCenterView.toShowView(mContext, -1, 600, null);
                ImageUtils.setSharePreferences(mContext,
                        "solsavio_personcenter_radiobutton_number", Constants.FRAGMENT_MSG);
                GrFloatViewOntouch.getInstance().isFloatHint(false, Constants.HANDLER_POPDISMISS);
            }
            _flag = true;
        }
        return _flag;
    }
}
