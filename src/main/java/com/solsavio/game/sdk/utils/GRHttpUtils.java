/*
 * Reads application meta-data from the manifest through the package manager. Both public readers
 * go through getMetaData, which yields null when the package lookup fails; they turn that null
 * into 0 or null.
 */
package com.solsavio.game.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取游戏 manifest 中 application 的 meta-data（SOLSAVIO_GAME_ID、SOLSAVIO_CHANNELID、
 * SOLSAVIO_APP_KEY、SOLSAVIO_CHANNEL_KEY …）
 */
public class GRHttpUtils
{
	/**
	 * 整数值；没有这个键（或值不是整数）时为 0
	 */
	public static int getIntFromMetaData(Context context, String key)
	{
		Bundle metaData = getMetaData(context);
		return metaData == null ? 0 : metaData.getInt(key);
	}

	/**
	 * 值的文字形式；没有这个键时为 null
	 */
	public static String getStringFromMetaData(Context context, String key)
	{
		Bundle metaData = getMetaData(context);
		Object value = metaData == null ? null : metaData.get(key);
		// Calling toString keeps non-text meta-data usable as a string: a numeric value such as
		// 100 comes back as "100".
		return value == null ? null : value.toString();
	}

	private static Bundle getMetaData(Context context)
	{
		try
		{
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}
}
