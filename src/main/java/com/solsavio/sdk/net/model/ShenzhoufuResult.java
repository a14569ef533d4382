package com.solsavio.sdk.net.model;

/**
 * 神州付充值结果（do=shenzhoufu）
 */
public class ShenzhoufuResult {

}
