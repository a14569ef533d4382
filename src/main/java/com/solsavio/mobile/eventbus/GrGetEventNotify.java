package com.solsavio.mobile.eventbus;

/**
 * 经 EventBus 发出的通知事件，例如网页充值页关闭时的 "close"
 */
public class GrGetEventNotify {

	public GrGetEventNotify(String msg) {
	}
}
