package com.switfpass.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.switfpass.pay.bean.RequestMsg;

/**
 * Stand-in for the SwiftPass pay SDK's entry point and its H5 (WeChat wap) pay page. The page is
 * started for a result on the caller's activity and answers in the extra "pay_result", as the
 * host reads pay results. No payment is made here: the answer is "cancel".
 */
public class PayPlugin extends Activity {

    private static final int REQUEST_CODE_PAY = 11;

    public static void unifiedH5Pay(Activity activity, RequestMsg msg) {
        activity.startActivityForResult(new Intent(activity, PayPlugin.class), REQUEST_CODE_PAY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", "cancel");
        setResult(RESULT_OK, data);
        finish();
    }
}
