package com.solsavio.gamesdk.alipay;

/**
 * 支付方式
 */
public enum GrPayType {
    /** 银联 */
    upmp,
    /** 微信 */
    wechat,
    /** 支付宝 */
    zhifubao
}
