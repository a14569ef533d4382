/*
 * Copies the bundled asset WXPayEntryActivity.txt byte for byte into the app's private files
 * directory as WXPayEntryActivity.java. createPackage is the only public entry point and passes
 * straight to wirteData. wirteData opens the asset through getInputStr and streams it out in 1 KB
 * chunks, logging I/O errors instead of rethrowing them. getInstance lazily creates one shared
 * instance under a class-level lock.
 */
package com.solsavio.gamesdk.createpackage;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 给微信回调的类
 */
public class GrCreatePackage {
	
	private final String TAG = "GrCreatePackage";
	/** 这个类只用这一个实例 */
	private static  GrCreatePackage mCreatePackage;

	public GrCreatePackage() {

	}

	/**
	 * Synchronized and static, so two threads calling at once get the same instance; the public
	 * constructor still lets callers build others.
	 */
	public synchronized static GrCreatePackage getInstance() {

		if (mCreatePackage == null) {
			mCreatePackage = new GrCreatePackage();
		}
		return mCreatePackage;
	}

	/**
	 * 创建微信回调类
	 * @param activity
	 */
	public void createPackage(Activity activity) {
		wirteData(activity);
	}

	private void wirteData(Activity activity) {
		int len;
		// Try-with-resources closes both streams even when the copy fails midway. FileOutputStream
		// opened without append truncates any earlier file at this path.
		try (InputStream is = getInputStr(activity);
				OutputStream os = new FileOutputStream(activity.getFilesDir() + "/WXPayEntryActivity.java")) {
			byte[] buffer = new byte[1024];
			// read returns -1 only at end of stream, and the last chunk can be shorter than the
			// buffer, so only len bytes are written. For example, a 2500-byte asset becomes writes
			// of 1024, 1024 and 452 bytes.
			while ((len = is.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
			Log.i(TAG, "写入完成！");
		} catch (FileNotFoundException e) {
			Log.i(TAG, "IO异常！");
			e.printStackTrace();
		} catch (IOException e) {
			Log.i(TAG, "IO异常！");
			e.printStackTrace();
		}
	}

	// 获取资产中的文件流
	private InputStream getInputStr(Activity activity) {
		AssetManager assetManager = activity.getAssets();
		InputStream is = null;
		try {
			is = assetManager.open("WXPayEntryActivity.txt");
		} catch (IOException e) {
			Log.i("GrCreatePackage", "出异常了");
		}
		// Returns null when the asset cannot be opened; the failure is only logged here.
		return is;
	}

	// 创建目的地文件夹：项目包名(游戏项目的包名)/wxapii/，返回的是空路径的文件
	private File getOutputFile(Activity activity) {
		File dirFile = null;
		String packageName = activity.getPackageName();
		// For package a.b.c this gives the relative path "a/b/c/wxapii/". mkdir creates only the
		// last level, and the method returns File("") whatever happens.
		String desPath = packageName.replace(".", "/") + "/wxapii/";
		File desPathDir = new File(desPath);
		Log.i("GrCreatePackage", "desPath=" + desPath);
		if (!desPathDir.exists()) {
			desPathDir.mkdir();
		}
		dirFile = new File("");
		Log.i("GrCreatePackage", "dirFile=" + dirFile.toString());
		return dirFile;
	}

}
