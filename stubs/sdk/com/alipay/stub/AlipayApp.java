package com.alipay.stub;

import android.app.Activity;

/**
 * Stand-in for the Alipay app, which takes an order string, lets the user pay and answers with a
 * result string "resultStatus={..};memo={..};result={..}". No payment is made here: the answer is
 * "not paid" (6001, cancelled by the user). Test code may set {@link #paid} to get the answer of
 * a paid order (9000, with the order and its sign).
 */
public class AlipayApp {

    public static boolean paid = false;

    public static String pay(Activity activity, String orderInfo) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo
                    + "&success=\"true\"&sign_type=\"RSA\"&sign=\"stand-in\"}";
        }
        return "resultStatus={6001};memo={操作已经取消。};result={}";
    }
}
