/*
 * Drags the floating button with the finger, snaps it to the nearer screen edge on release, and
 * reports each outcome to a Handler. The single shared instance comes from getInstance and must
 * receive its handler, layout and context through setGrFloatViewOntouch before any touch arrives.
 * A touch that moves less than 10 px on both axes counts as a tap: onTouch returns false on
 * release, so the view's click listener runs. A longer drag returns true and consumes the event.
 * Dragging is ignored until the first release sets isSendMsg, and also while a popup is shown.
 */
package com.solsavio.gamesdk.floatView.onlistener;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.solsavio.gamesdk.floatView.GrFloatView;
import com.solsavio.gamesdk.statistics.util.Util;
import com.solsavio.gamesdk.utils.Constants;
import com.solsavio.gamesdk.utils.ImageUtils;

/**
 * Float button onTouch listener
 * 
 */
public class GrFloatViewOntouch implements View.OnTouchListener
{

    private Handler mHander;

    private GrFloatView mFloatLayout;

    private Context mContext;

    private int lastX, lastY;

    private int dx, dy;

    /**
     * Resting x of the button after the last snap; moves are applied as offsets from mScreenX and
     * mScreenY.
     */
    private int mScreenX;

    /**
     * Resting y, which starts at 50 dp when the listener is configured.
     */
    private int mScreenY;

    /**
     * While true, a press only posts HANDLER_FLOAT_SMALL with obj false and blocks dragging until
     * the next release.
     */
    private boolean isFloatSmall = false;

    private boolean isPopShow = false;

    /**
     * When set, the next move posts HANDLER_FLOAT_MOVE once and clears the flag.
     */
    private boolean isStartTimer = false;

    private static GrFloatViewOntouch instance;

    private boolean isSendMsg;

    public static GrFloatViewOntouch getInstance()
    {
        if (instance == null)
        {
            instance = new GrFloatViewOntouch();
            return instance;
        } else
        {
            return instance;
        }

    }

    public void setGrFloatViewOntouch(Context context, Handler handler,
            GrFloatView floatLayout)
    {

        this.mHander = handler;
        this.mFloatLayout = floatLayout;
        this.mContext = context;
        this.mScreenY = Util.DensityUtil.dip2px(context, 50);

    }

    public void setIsFloatSmall(boolean isSmall)
    {
        this.isFloatSmall = isSmall;

    }

    public void setFloatSmallPosition()
    {
        mFloatLayout.update(Util.GetScreenParams.getTotalWidth(mContext),
                mScreenY, -1, -1);
    }

    public void setIsPopShow(boolean isPopShow)
    {
        this.isPopShow = isPopShow;
    }

    /**
     * Compares the button's left edge with half the screen width; e.g. x 300 on a 1080 px screen
     * (half 540) snaps left. On the left side the x passed to update is minus the raw touch x, and
     * what becomes HANDLER_POSITION_LEFT or HANDLER_POSITION_RIGHT.
     */
    private Message floatViewToGo(View v, MotionEvent event, Message msg)
    {
        int[] v_XY = new int[2];
        v.getLocationOnScreen(v_XY);

        if (v_XY[0] < ((int) ImageUtils.getScreenWidth(this.mContext) >> 1))
        {
            mScreenX = 0;
            // Restores the 50 dp default when a reset has left y at 0.
            if (mScreenY == 0)
            {
                mScreenY = Util.DensityUtil.dip2px(mContext, 50);
            }

            this.mFloatLayout.update((int) -event.getRawX(), mScreenY, -1, -1);
            msg.what = Constants.HANDLER_POSITION_LEFT;

        } else
        {
            mScreenX = (int) ImageUtils.getScreenWidth(mContext);
            this.mFloatLayout.update(mScreenX, mScreenY, -1, -1);
            msg.what = Constants.HANDLER_POSITION_RIGHT;
        }
        return msg;
    }

    /**
     * Does nothing until a handler has been set.
     */
    public void isFloatHint(boolean isHint, int what)
    {

        if (mHander != null)
        {
            Message msg = mHander.obtainMessage();
            msg.obj = isHint;
            msg.what = what;
            mHander.sendMessage(msg);
        }
    }
    
    public void isStartTimer(boolean isStartTimer)
    {
        this.isStartTimer = isStartTimer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                if (isFloatSmall)
                {
                    Message msg = this.mHander.obtainMessage();
                    msg.what = Constants.HANDLER_FLOAT_SMALL;
                    msg.obj = false;
                    this.mHander.sendMessage(msg);
                    isSendMsg = false;
                    return true;
                }
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isStartTimer)
                {
                    Message message = this.mHander.obtainMessage();
                    message.what = Constants.HANDLER_FLOAT_MOVE;
                    this.mHander.sendMessage(message);
                    isStartTimer = false;
                }
                
                if (!isSendMsg)
                {
                    return false;
                }
                
                // 如果PopView是显示状态直接返回
                if (isPopShow)
                {
                    return false;
                }

                // The delta from the press point is added to the resting position; e.g. a press at
                // (500,300), the finger at (520,340) and a rest of (0,150) give (20,190).
                dx = (int) event.getRawX() - lastX;
                dy = (int) event.getRawY() - lastY;
                dx = dx + mScreenX;
                dy = dy + mScreenY;
                // 浮动窗口移动
                mFloatLayout.update(dx, dy, -1, -1);
                break;
            case MotionEvent.ACTION_UP:

                isSendMsg = true;
                // The last dragged y becomes the new resting y; if nothing moved, dy still holds
                // the previous drag's value.
                mScreenY = dy;
                // 重新定义坐标
                Message msg = this.mHander.obtainMessage();
                msg = floatViewToGo(v, event, msg);
                
                // Tap test on raw coordinates: a press at (500,300) and a release at (505,306)
                // differ by 5 and 6, both under 10, so obj is false.
                if ((Math.abs(((int) event.getRawX()) - lastX) < 10)
                        && (Math.abs((int) event.getRawY() - lastY) < 10))
                {

                    msg.obj = false;
                    this.mHander.sendMessage(msg);
                    return false;
                } else
                {
                    msg.obj = true;
                    this.mHander.sendMessage(msg);
                }

                return true;
        }
        return false;
    }

    /**
     * Zeroes the stored coordinates; the next left snap restores the 50 dp y.
     */
    public void onDestory()
    {
        lastX = 0;
        lastY = 0;
        dx = 0;
        dy = 0;
        mScreenX = 0;
        mScreenY = 0;
    }
}
