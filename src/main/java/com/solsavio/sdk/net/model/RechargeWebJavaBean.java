/*
 * Read-only holder for a web pay order answer: return code, message, order id and pay page
 * address, with getters and no setters.
 */
package com.solsavio.sdk.net.model;

/**
 * 网页支付下单结果（do=heepay_upmp、do=sdk_heepay_alipay、do=wap_xw），pay_url 为支付页地址
 */
public class RechargeWebJavaBean {

    private int ret;
    private String msg;
    private String orderid;
    private String pay_url;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPay_url() {
        return pay_url;
    }

}
