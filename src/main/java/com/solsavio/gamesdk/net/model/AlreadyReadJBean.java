/*
 * Single-field reply; if ret is absent it stays 0, which does not count as success.
 */
package com.solsavio.gamesdk.net.model;

/**
 * 消息已读结果（do=notice_read），ret 为 1 时成功
 */
public class AlreadyReadJBean {

    private int ret;

    public int getRet() {
        return ret;
    }

}
