/*
 * Checked exception with a fixed message and no cause or custom text.
 */
package com.solsavio.gamesdk.net.exception;

/**
 * 请求超时（状态 408）
 */
public class TimeoutException extends Exception {

    public TimeoutException() {
        super("请求超时");
    }

}
