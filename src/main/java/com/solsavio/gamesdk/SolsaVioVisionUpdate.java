/*
 * checkUpdate runs the server query on the SDK thread pool. It then either reports a code to the
 * listener or, for a newer version, marks the update state in shared preferences and switches to
 * the UI thread to show the dialog. Codes reach the listener only through sendEmptyMessage, so
 * they arrive in callback on the main thread. The dialog uses mActivity, while the query, the
 * preference write and runOnUiThread use the activity passed to checkUpdate.
 */
package com.solsavio.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solsavio.gamesdk.base.CommonFunctionUtils;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.model.GrNewAppVersionInfo;
import com.solsavio.gamesdk.net.service.SystemService;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.service.GrDownLoadGameService;
import com.solsavio.gamesdk.utils.Constants;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.utils.SolsaVioThreadManager;

/**
 * 版本检查。服务器（update.php）比较 SDK 版本，ret 为 1 表示有新版本：此时显示更新对话框，并把
 * "solsavio_sdkversion_update_state" 置为 1，登录流程在它为 0 之前不会开始。没有新版本或选择
 * 以后再说时，监听收到 0，可以继续登录；检查失败时收到 -1，状态保持 0，同样可以登录。
 */
public class SolsaVioVisionUpdate {

    private static final String TAG = "SolsaVioVisionUpdate";

    private final Activity mActivity;
    private final SolsaVioCallBackListener.OnCallbackListener mListener;

    public SolsaVioVisionUpdate(Activity activity, SolsaVioCallBackListener.OnCallbackListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void checkUpdate(final Activity activity) {
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                GrNewAppVersionInfo info = null;
                try {
                    // Any exception from the query, such as a network failure, is logged and
                    // leaves info null, which takes the -1 branch below.
                    info = SystemService.getInstance().checkAppUpdate(GrBaseInfo.gAppId,
                            GrPlatform.sharedInstance().getVersion(), CommonFunctionUtils.getAgentId(activity),
                            CommonFunctionUtils.getSiteId(activity), activity.getPackageName());
                } catch (Exception e) {
                    Log.e(TAG, "checkUpdte: " + e.toString());
                }
                if (info == null) {
                    tellListener(-1);
                } else if (info.getRet() == 1) {
                    final GrNewAppVersionInfo newVersion = info;
                    // The state is written before the dialog is shown, so login stays held from
                    // this point even if the dialog never appears.
                    ImageUtils.setSharePreferences(activity, Constants.SOLSAVIO_SDKVERSION_UPDATE_STATE, 1);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showUpdateDialog(newVersion);
                        }
                    });
                } else {
                    tellListener(0);
                }
            }
        });
    }

    /**
     * 立即更新：新版本交给下载服务，状态保持 1；以后再说：状态回到 0，通知监听。
     */
    private void showUpdateDialog(final GrNewAppVersionInfo info) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.solsavio_version_update, null);
        ((TextView) view.findViewById(R.id.solsavio_version_update)).setText(info.getContent());
        // The dialog cannot be dismissed by back or by a tap outside it, so one of the two buttons
        // has to be chosen.
        new AlertDialog.Builder(mActivity)
                .setTitle(mActivity.getString(R.string.solsavio_find_new_version) + info.getVersion())
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.solsavio_update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mActivity, GrDownLoadGameService.class);
                        intent.putExtra("name", ImageUtils.getApplicationName(mActivity) + info.getVersion());
                        intent.putExtra("url", info.getUrl());
                        intent.putExtra("filename", mActivity.getPackageName() + info.getVersion() + ".apk");
                        intent.putExtra("path", Constants.SOLSAVIO_PATH);
                        // Choosing to update only starts the download service; the listener is not
                        // told, so the state stays 1.
                        mActivity.startService(intent);
                    }
                })
                .setNegativeButton(R.string.solsavio_update_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ImageUtils.setSharePreferences(mActivity, Constants.SOLSAVIO_SDKVERSION_UPDATE_STATE, 0);
                        // Clearing the state before telling the listener means a login started
                        // from the callback already finds it at 0.
                        tellListener(0);
                    }
                })
                .show();
    }

    private void tellListener(int code) {
        if (mListener != null) {
            // With a null listener every outcome is silent; otherwise the code, for example -1
            // after a failed query, is posted as msg.what.
            mListener.sendEmptyMessage(code);
        }
    }
}
