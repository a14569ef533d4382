/*
 * Order reply shared by two payment routes. All five fields are strings with getters only, so only
 * reflection can set them, for example JsonUtility, which matches JSON keys to field names.
 */
package com.solsavio.gamesdk.net.model;

/**
 * 支付下单结果（do=unionpay、do=wft_wx）
 */
public class AlipayOrderResult {

    private String msg;
    private String orderid;
    private String token_id;
    private String partnerid;
    private String notify_url;

    public String getMsg() {
        return msg;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getToken_id() {
        return token_id;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getNotify_url() {
        return notify_url;
    }

}
