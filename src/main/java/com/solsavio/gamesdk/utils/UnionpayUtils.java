package com.solsavio.gamesdk.utils;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.stub.UnionPayPluginActivity;

/**
 * 银联支付：把交易流水号交给银联支付插件。支付结果由 activity 的 onActivityResult 收到，
 * extra "pay_result" 为 success / fail / cancel。
 */
public class UnionpayUtils {

    private static final int REQUEST_CODE_PAY = 10;

    /**
     * @param tn   交易流水号（订单号）
     * @param mode "00" 正式环境，"01" 测试环境
     */
    public static void pay(Activity activity, String tn, String mode) {
        Intent intent = new Intent(activity, UnionPayPluginActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE_PAY);
    }
}
