/*
 * Converts the broadcast's level and scale extras to a whole percentage and saves it through
 * ImageUtils.
 */
package com.solsavio.gamesdk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.solsavio.gamesdk.utils.Constants;
import com.solsavio.gamesdk.utils.ImageUtils;

/**
 * 电量变化（ACTION_BATTERY_CHANGED）时把电量百分比存入 "solsavio_phone_battery"。
 */
public class GrBatteryReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Integer division truncates: level 2 of scale 3 gives 66, and missing extras fall back to
        // 0 of 100, giving 0.
        ImageUtils.setSharePreferences(context, Constants.SOLSAVIO_PHONE_BATTERY, level * 100 / scale);
    }
}
