/*
 * Stores two app settings in SharedPreferences from a pooled background thread. The host
 * application's display name is saved first and unconditionally. Then the coin exchange info is
 * fetched for the game id read from manifest meta-data. A null answer or any exception leaves the
 * coin info saved earlier in place, and exceptions are only logged.
 */
package com.solsavio.mobile.service;

import android.app.Activity;

import com.solsavio.game.sdk.utils.GRHttpUtils;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.model.CoinInfo;
import com.solsavio.gamesdk.net.service.SystemService;
import com.solsavio.gamesdk.utils.Constants;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.utils.SolsaVioThreadManager;

/**
 * 获取app配置信息：游戏名称（宿主应用名）和服务器上的游戏币兑换比例，存入 SharedPreferences
 */
public class GrAppInfoService {
	private static final String TAG = "GrAppInfoService";

	private Activity mActivity;

	public GrAppInfoService(Activity activity) {
		mActivity = activity;
	}

	/**
	 * 在后台线程取得配置信息。服务器没有答复或 ret 不为 1 时，之前保存的兑换比例保持不变。
	 */
	public void getAppInfoThread() {
		// Nothing is returned or posted back, so a caller cannot tell when the preferences have
		// been written.
		SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				ImageUtils.setSharePreferences(mActivity, Constants.GAME_NAME, ImageUtils.getApplicationName(mActivity));
				try {
					CoinInfo coinInfo = SystemService.getInstance().getGameCoinInfo(
							GRHttpUtils.getIntFromMetaData(mActivity, "SOLSAVIO_GAME_ID") + "");
					if (coinInfo != null) {
						ImageUtils.setCoinInfoToSharePreferences(mActivity, coinInfo);
					}
				} catch (Exception e) {
					Log.e(TAG, "getAppInfoThread exception:" + e.toString());
				}
			}
		});
	}
}
