/*
 * The callback pair RuntimeContext writes to; Log.setDebugMode installs one that forwards to Log.d
 * and Log.i.
 */
package com.solsavio.gamesdk.net.utilss;

/**
 * 接收 RuntimeContext 的调试日志
 */
public interface DebuggerAble {

	void writeDebugMsg(String parentMethod, String msg);

	void writeInfoMsg(String parentMethod, String msg);

}
