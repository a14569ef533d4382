package com.alipay.stub;

import android.app.Activity;

/**
 * Stand-in for the Alipay app, which takes an order string, lets the user pay and answers with a
 * result string "resultStatus={..};memo={..};result={..}". No payment is made here: the answer is
 * "not paid" (6001, cancelled by the user).
 */
public class AlipayApp {

    public static String pay(Activity activity, String orderInfo) {
        return "resultStatus={6001};memo={操作已经取消。};result={}";
    }
}
