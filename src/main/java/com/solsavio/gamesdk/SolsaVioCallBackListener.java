package com.solsavio.gamesdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Holds the listeners the game registers. The SDK reports result codes to them either directly or
 * with sendEmptyMessage(code), which reaches the listener method on the main thread with the code
 * as msg.what.
 */
public class SolsaVioCallBackListener {

    public static OnPayProcessListener mOnPayProcessListener;
    public static OnExitPlatformListener mExitPlatformListener;
    public static OnCallbackListener mLogoutListener;
    public static OnCallbackListener mChangePasswordListener;
    public static OnLoginProcessListener mOnLoginProcessListener;
    public static OnCallbackListener mRegisterListener;

    /**
     * 登录监听。-81、-82 是注销结果（注销成功、失败），交给 finishLogoutProcess；其余是登录结果
     * （0 成功），交给 finishLoginProcess。
     */
    public static abstract class OnLoginProcessListener extends Handler {

        public OnLoginProcessListener() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -81 || msg.what == -82) {
                finishLogoutProcess(msg.what);
            } else {
                finishLoginProcess(msg.what);
            }
        }

        public abstract void finishLoginProcess(int code);

        public abstract void finishLogoutProcess(int code);
    }

    /**
     * 支付监听：0 成功，-150 失败，-152 取消或关闭支付中心。
     */
    public static abstract class OnPayProcessListener extends Handler {

        public OnPayProcessListener() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            finishPayProcess(msg.what);
        }

        public abstract void finishPayProcess(int code);
    }

    /**
     * 通用结果监听（注销、修改密码、注册、版本检查）。
     */
    public static abstract class OnCallbackListener extends Handler {

        public OnCallbackListener() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            callback(msg.what);
        }

        public abstract void callback(int code);
    }

    /**
     * 退出平台（关闭 SDK 界面）监听
     */
    public interface OnExitPlatformListener {
        void onExitPlatform();
    }
}
