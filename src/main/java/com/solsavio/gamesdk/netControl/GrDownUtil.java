package com.solsavio.gamesdk.netControl;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 自带回调的异步数据请求封装类
 */
public class GrDownUtil {

/**
 * A shared pool: at most 10 requests run at once and the rest queue.
 */
private static ExecutorService es = Executors.newFixedThreadPool(10);		//带回调的请求执行服务
public static final int TYPE_JSON = 0;				// 标记：字符串byte形式
public static final int TYPE_IMAGE = 1;				// 标记：图像byte形式

/**
 * 请求数据
 *
 * @param context					请求体上下文
 * @param dataHandler				数据处理Handler
 * @param type						获取的目标类型
 * @param url						Url地址
 * @param onDownCompelet			实现了OnDownCompelet接口的对象
 */
public static void down(final Context context, final Handler dataHandler, final int type, final String url, final OnDownCompelet onDownCompelet) {
	es.execute(new Runnable() {

		@Override
		public void run() {
			Object tmp = null;
			// Any other type leaves the result null, and the callback still runs with it.
			switch (type) {
				case TYPE_JSON:	// String
					tmp = GrHttpUtil.getJSON(url, dataHandler, context);
					break;
				case TYPE_IMAGE:	// Bitmap
					tmp = GrHttpUtil.getBitmap(url, dataHandler, context);
					break;
			}
			final Object result = tmp;
			final int length = GrHttpUtil.mTotalLength.get();
			// The callback runs on the looper of the static handler, which is bound to the thread
			// that loaded this class. The length is this download's, read on its own thread.
			handler.post(new Runnable() {
				public void run() {
					onDownCompelet.downCompelet(url, result, length, context);
				}
			});
		}
	});
}

/**
 * 异步数据请求成功后调用类
 *
 */
public interface OnDownCompelet {

	/**
	 * 数据请求后返回，该方法处理网络获取到的内容
	 *
	 * @param url					链接地址
	 * @param object				从网络获取到的内容
	 * @param length				文件内容总长度
	 * @param context
	 */
	public void downCompelet(String url, Object object, int length, Context context);
}

/**
 * 一个Handler对象
 */
static Handler handler = new Handler();

}
