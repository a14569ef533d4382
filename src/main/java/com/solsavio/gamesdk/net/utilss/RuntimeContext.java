package com.solsavio.gamesdk.net.utilss;

/**
 * Holds the process-wide debug switch and logger. Messages are dropped until both are set.
 */
public class RuntimeContext {

private static DebuggerAble g_debugger;					//平台的文本日志控制对象
private static boolean g_isDebug = false;				//是否为调试模式
public final static String SOLSAVIO_LOG_TAG = "SolsavioSDK";	//get the debug msg in the console to filter strings

public static void setDebugger(DebuggerAble debugger) {
	g_debugger = debugger;
}

public static DebuggerAble getDebugger() {
	return g_debugger;
}

public static void setDebug(boolean isDebug) {
	g_isDebug = isDebug;
}

/**
 * 输出模式为调试模式时，输出调试文件内容
 *
 * @param aParentMethod
 * @param aMsg
 */
public static void writeDebugMsg(String aParentMethod, String aMsg) {
	// Nothing is written unless debug mode is on and a debugger has been set.
	if (g_isDebug && g_debugger != null) {
		g_debugger.writeDebugMsg(aParentMethod, aMsg);
	}
}

/**
 * 输出模式为调试模式时，输出debug日志信息
 *
 * @param aParentMethod
 * @param aMsg
 */
public static void writeInfoMsg(String aParentMethod, String aMsg) {
	if (g_isDebug && g_debugger != null) {
		g_debugger.writeInfoMsg(aParentMethod, aMsg);
	}
}

}
