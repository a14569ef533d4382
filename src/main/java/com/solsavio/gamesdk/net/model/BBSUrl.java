/*
 * Three forum page addresses stored as strings. Each getter returns null when the reply omitted
 * that key, because missing keys keep Java defaults.
 */
package com.solsavio.gamesdk.net.model;

/**
 * 论坛地址（do=bbsUrl）
 */
public class BBSUrl {

    private String notice_url;
    private String exchange_url;
    private String feedback_url;

    public String getNotice_url() {
        return notice_url;
    }

    public String getExchange_url() {
        return exchange_url;
    }

    public String getFeedback_url() {
        return feedback_url;
    }

}
