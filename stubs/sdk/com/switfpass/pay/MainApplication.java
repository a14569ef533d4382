package com.switfpass.pay;

/**
 * Stand-in for the SwiftPass pay SDK's constants class: the trade types a request may carry.
 */
public class MainApplication {

    /** WeChat payment through the H5 (wap) page */
    public static final String PAY_WX_WAP = "pay.weixin.wappay";
}
