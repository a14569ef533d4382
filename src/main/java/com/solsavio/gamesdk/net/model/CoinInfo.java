/*
 * exchange_rate is kept as a string, so callers must parse it before doing arithmetic.
 */
package com.solsavio.gamesdk.net.model;

/**
 * 游戏币信息（do=gameInfo），exchange_rate 为一元兑换的游戏币数
 */
public class CoinInfo {

    private String exchange_rate;
    private int ret;

    public String getExchange_rate() {
        return exchange_rate;
    }

    public int getRet() {
        return ret;
    }

}
