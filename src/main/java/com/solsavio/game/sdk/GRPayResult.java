package com.solsavio.game.sdk;

/**
 * 渠道支付结果，GRSDKListener.onPayResult 的参数
 */
public class GRPayResult
{
}
