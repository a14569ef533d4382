package com.solsavio.gamesdk.net.net;

/**
 * 一次 HTTP 请求的结果
 */
public class HttpCallResult {

    /**
     * HTTP 状态码；超时为 408，没有收到任何应答时为 -1
     */
    public int state;
    /**
     * 应答内容，没有应答内容时为 null
     */
    public String result;

}
