package com.solsavio.game.sdk;

/**
 * 渠道初始化结果，GRSDKListener.onInitResult 的参数
 */
public class GRInitResult
{
}
