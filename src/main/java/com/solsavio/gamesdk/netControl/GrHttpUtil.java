/*
 * Downloads a URL fully into memory on the calling thread, then decodes it as UTF-8 text or as a
 * bitmap. Failures are logged and signalled by a null return plus an empty message with what 0
 * sent to the optional handler. The byte count of the last successful download is kept per thread
 * in mTotalLength, which is reset to 0 at every start.
 */
package com.solsavio.gamesdk.netControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.solsavio.gamesdk.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * GrDownUtil 用的同步下载：在调用线程上执行，请在后台线程调用
 */
public class GrHttpUtil {

	private static final String TAG = "GrHttpUtil";
	private static final int TIMEOUT = 15000;

	/**
	 * 本线程最近一次成功下载的内容长度（字节），下载失败时为 0
	 */
	public static final ThreadLocal<Integer> mTotalLength = ThreadLocal.withInitial(() -> 0);

	/**
	 * 下载文本（按 UTF-8 解码）。失败时返回 null，并向 handler（不为 null 时）发送一条空消息。
	 */
	public static String getJSON(String url, Handler handler, Context context) {
		byte[] data = download(url, handler);
		return data == null ? null : new String(data, StandardCharsets.UTF_8);
	}

	/**
	 * 下载图片。失败（含内容不是图片）时返回 null，并向 handler（不为 null 时）发送一条空消息。
	 */
	public static Bitmap getBitmap(String url, Handler handler, Context context) {
		byte[] data = download(url, handler);
		if (data == null) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		// A body that is not an image still counts as downloaded, so mTotalLength keeps its byte
		// count even though null is returned.
		if (bitmap == null && handler != null) {
			handler.sendEmptyMessage(0);
		}
		return bitmap;
	}

	private static byte[] download(String url, Handler handler) {
		mTotalLength.set(0);
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			// Any status other than 200 is thrown into the catch below, so it is handled exactly
			// like a network failure.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				in.close();
			}
			mTotalLength.set(out.size());
			return out.toByteArray();
		} catch (Exception e) {
			Log.e(TAG, "download " + url + " exception:" + e.toString());
			if (handler != null) {
				handler.sendEmptyMessage(0);
			}
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

}
