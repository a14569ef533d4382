/*
 * Groups single-method callbacks that one SDK screen passes to another. Each method takes no
 * arguments, so an implementer learns only that the event happened and gets no data with it.
 */
package com.solsavio.gamesdk;

/**
 * SDK 内部界面之间的回调
 */
public class GrListeners {

    /** 绑定手机成功 */
    public interface OnBindPhoneSucListener {
        void onBindPhoneSucListener();
    }

    /** 通过手机重设密码成功 */
    public interface OnChangePwdUsePhoneListener {
        void onChangePwdUsePhoneListener();
    }

    /** 选定了支付方式 */
    public interface OnClickKindChooseListener {
        void onClickKindChooseListener();
    }

    /** 确认下载游戏 */
    public interface OnSureDownLoadListener {
        void onSureDownLoadListener();
    }

    /** 登录请求已发出 */
    public interface OnLoginSendListener {
        void onLoginSendListenr();
    }
}
