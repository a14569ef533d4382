/*
 * Base for callbacks taking a tag and typed data, also carrying an optional result string and a
 * one-way destroyed flag.
 */
package com.solsavio.gamesdk.widget;

public abstract class GrCallbackListener<T> {

	private boolean destroy = false;

	public abstract void callback(int tag, T data);
	private String mResult;

	public void setResult(String result) {
		mResult = result;
	}

	public String getResult() {
		return mResult;
	}
	public void destroy() {
		this.destroy = true;
	}

	public boolean isDestroy() {
		return destroy;
	}
}
