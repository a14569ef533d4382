/*
 * A single token string that GetHeepayIdTask passes on as the token_id extra.
 */
package com.solsavio.gamesdk.net.model;

/**
 * 汇付宝微信支付下单结果（do=sdk_heepay_wx）
 */
public class HeepayInfo {

    private String token_id;

    public String getToken_id() {
        return token_id;
    }
}
