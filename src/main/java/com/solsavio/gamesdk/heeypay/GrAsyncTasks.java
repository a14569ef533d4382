/*
 * Sends the Heepay order request on an AsyncTask worker thread. Back on the UI thread, it either
 * closes the pay activity with a toast or starts HeepayWechatActivity for a result.
 * GetHeepayIdTask is a non-static inner class, so it can only be created through a GrAsyncTasks
 * instance.
 */
package com.solsavio.gamesdk.heeypay;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.heepay.stub.HeepayWechatActivity;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.net.model.HeepayInfo;
import com.solsavio.gamesdk.widget.view.GrControlAllPay;

/**
 * 汇付宝支付的后台任务
 */
public class GrAsyncTasks {

    /**
     * The calling activity's onActivityResult must check for this same value, 12, to receive the
     * pay result.
     */
    private static final int REQUEST_CODE_PAY = 12;

    /**
     * 汇付宝微信支付：向服务器下单取得 token_id，再交给汇付宝微信支付页面。
     * 支付结果由 activity 的 onActivityResult 收到（extra "pay_result"）。
     */
    public class GetHeepayIdTask extends AsyncTask<Void, Void, HeepayInfo> {

        private Activity mActivity;
        private String[] mParams;
        private GrControlAllPay mPayControl;

        /**
         * @param params {serverId, payCount, userName, agentId, des}
         */
        public GetHeepayIdTask(Activity activity, String[] params, GrControlAllPay payControl) {
            mActivity = activity;
            mParams = params;
            mPayControl = payControl;
        }

        @Override
        protected HeepayInfo doInBackground(Void... voids) {
            // Runs on the worker thread; params needs at least five entries in the documented
            // order, or the indexing throws.
            return mPayControl.heepayWechatUpload(mParams[0], mParams[1], mParams[2], mParams[3],
                    mParams[4]);
        }

        @Override
        protected void onPostExecute(HeepayInfo result) {
            // 下单失败时和银联下单失败一样关闭支付中心
            if (result == null) {
                Toast.makeText(mActivity, R.string.solsavio_remote_call_failed,
                        Toast.LENGTH_SHORT).show();
                mActivity.finish();
                return;
            }
            Intent intent = new Intent(mActivity, HeepayWechatActivity.class);
            intent.putExtra("token_id", result.getToken_id());
            mActivity.startActivityForResult(intent, REQUEST_CODE_PAY);
        }
    }
}
