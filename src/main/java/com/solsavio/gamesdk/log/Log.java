/*
 * Gates info and debug output behind a static flag that only setDebugMode turns on; nothing here
 * turns it off again. setDebugMode also installs a DebuggerAble in RuntimeContext that forwards to
 * d and i, so network debug lines obey the same flag.
 */
package com.solsavio.gamesdk.log;

import com.solsavio.gamesdk.net.utilss.DebuggerAble;
import com.solsavio.gamesdk.net.utilss.RuntimeContext;

/**
 * SDK 日志。i、d 只在调用 setDebugMode 之后输出，e 总是输出。
 */
public class Log {

    private static boolean mDebug = false;

    /**
     * 打开调试日志，网络层（RuntimeContext）的调试信息也一并经这里输出
     */
    public static void setDebugMode() {
        // Set before the debugger is installed, so forwarded messages are printed rather than
        // dropped.
        mDebug = true;
        RuntimeContext.setDebugger(new DebuggerAble() {
            @Override
            public void writeDebugMsg(String parentMethod, String msg) {
                d(parentMethod, msg);
            }

            @Override
            public void writeInfoMsg(String parentMethod, String msg) {
                i(parentMethod, msg);
            }
        });
        RuntimeContext.setDebug(true);
    }

    public static void i(String tag, String msg) {
        if (mDebug) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (mDebug) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

}
