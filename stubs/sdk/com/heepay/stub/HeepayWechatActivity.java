package com.heepay.stub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Heepay WeChat payment page. It is started for a result with the order's
 * "token_id" and answers in the extra "pay_result", as the host reads pay results. No payment is
 * made here: the answer is "cancel".
 */
public class HeepayWechatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", "cancel");
        setResult(RESULT_OK, data);
        finish();
    }
}
