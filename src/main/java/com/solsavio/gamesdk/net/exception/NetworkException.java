/*
 * Checked exception that carries the given message text and adds nothing beyond Exception.
 */
package com.solsavio.gamesdk.net.exception;

/**
 * 服务器应答的状态不是 200
 */
public class NetworkException extends Exception {

    public NetworkException(String message) {
        super(message);
    }

}
