/*
 * Starts login behind an optional game notice. show stores the activity and listeners and fetches
 * the notice data on the shared thread pool. It then switches to the UI thread and either opens
 * GrGameNotifyActivity with the image size and address or logs in at once. An exception during the
 * fetch is treated the same as having no notice. mActivity is shared state: doLoginAfterShowNotice
 * uses the activity stored by the latest show call, so show must run first.
 */
package com.solsavio.gamesdk.gamenotice;

import android.app.Activity;
import android.content.Intent;

import com.solsavio.gamesdk.GrControlCenter;
import com.solsavio.gamesdk.SolsaVioCallBackListener;
import com.solsavio.gamesdk.activity.GrGameNotifyActivity;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.model.ShowPopImgData;
import com.solsavio.gamesdk.net.service.SystemService;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.statistics.util.Util;
import com.solsavio.gamesdk.utils.SolsaVioThreadManager;

/**
 * 登录入口：先向服务器要游戏公告（do=news），有公告（ret 为 1）时打开 GrGameNotifyActivity 显示
 * 公告图片，关闭公告后由 doLoginAfterShowNotice 继续登录；没有公告或请求失败时直接登录。
 */
public class GrShowGameNotice {

    private static final String TAG = "GrShowGameNotice";

    private static GrShowGameNotice instance;
    /**
     * Written by show and read by doLoginAfterShowNotice; it stays null until show has run.
     */
    private Activity mActivity;

    private GrShowGameNotice() {
    }

    public static GrShowGameNotice getInstance() {
        if (instance == null) {
            instance = new GrShowGameNotice();
        }
        return instance;
    }

    public void show(Activity activity, SolsaVioCallBackListener.OnLoginProcessListener listener) {
        show(activity, listener, null);
    }

    /**
     * A null listener keeps the one registered before, as GrControlCenter does for every listener.
     */
    public void show(final Activity activity, SolsaVioCallBackListener.OnLoginProcessListener listener,
                     SolsaVioCallBackListener.OnCallbackListener registerListener) {
        mActivity = activity;
        if (listener != null) {
            SolsaVioCallBackListener.mOnLoginProcessListener = listener;
        }
        GrControlCenter.getInstance().setRegisterListener(registerListener);

        // The server call runs off the main thread; runOnUiThread hands the result back so the
        // activity start and the login call happen on the UI thread.
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                ShowPopImgData data = null;
                try {
                    data = SystemService.getInstance().getShowPopImgData(GrBaseInfo.gAppId,
                            Util.getDeviceParams(activity));
                } catch (Exception e) {
                    Log.e(TAG, "show: " + e.toString());
                }
                // Copied into a final local so the inner Runnable can capture it, because data is
                // reassigned inside the try.
                final ShowPopImgData notice = data;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only ret 1 opens the notice; null data, from an exception or a null
                        // reply, and any other ret go straight to login.
                        if (notice != null && notice.getRet() == 1) {
                            Intent intent = new Intent(activity, GrGameNotifyActivity.class);
                            intent.putExtra("width", notice.getWidth());
                            intent.putExtra("height", notice.getHeight());
                            intent.putExtra("address", notice.getImg());
                            activity.startActivity(intent);
                        } else {
                            doLoginAfterShowNotice();
                        }
                    }
                });
            }
        });
    }

    public void doLoginAfterShowNotice() {
        // Calling this before any show passes a null activity to login.
        GrControlCenter.getInstance().login(mActivity, true, "");
    }
}
