/*
 * Runs an Alipay payment off the UI thread and hands the raw result string back through the
 * caller's Handler. It also raises a flag shared in GrBaseInfo before the message is posted.
 */
package com.solsavio.gamesdk.alipay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.stub.AlipayApp;
import com.solsavio.gamesdk.net.status.GrBaseInfo;

/**
 * 把订单交给支付宝付款。
 */
public class GrMobileSecurePayer {

    /**
     * 支付宝处理订单时会一直等待用户操作，所以在后台线程中调用；支付结果字符串
     * （resultStatus={..};memo={..};result={..}）以 msg.what = what、msg.obj = 结果
     * 发给 handler，在 handler 的线程（主线程）中处理；结果已交给 handler，关闭支付中心时不再报告取消。
     */
    public void pay(final String orderInfo, final Handler handler, final int what,
            final Activity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks this worker thread until AlipayApp.pay returns its result string.
                String result = AlipayApp.pay(activity, orderInfo);
                // Set before sendMessage, so the flag is already true when the handler's thread
                // reads the result.
                GrBaseInfo.gIsPayCallback = true;
                handler.sendMessage(handler.obtainMessage(what, result));
            }
        }).start();
    }
}
