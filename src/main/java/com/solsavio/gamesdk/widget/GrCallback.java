/*
 * Pairs an integer tag with a listener so both travel as one object.
 */
package com.solsavio.gamesdk.widget;

public class GrCallback {

	public int mTag;

	public GrCallbackListener<?> mCallbackListener;

	public GrCallback(int tag, GrCallbackListener<?> listener) {
		this.mTag = tag;
		this.mCallbackListener = listener;
	}
}
