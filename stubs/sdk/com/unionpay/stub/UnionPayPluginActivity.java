package com.unionpay.stub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the UnionPay payment app/plugin. It is started for a result with the transaction
 * number ("tn") and mode, and answers in the extra "pay_result" (success / fail / cancel). No
 * payment is made here: the answer is "cancel".
 */
public class UnionPayPluginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", "cancel");
        setResult(RESULT_OK, data);
        finish();
    }
}
