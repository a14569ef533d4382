/*
 * ret is a string here, so success means comparing with "1", not with the integer 1.
 */
package com.solsavio.gamesdk.net.model;

/**
 * 领取礼包结果（do=get_gamecode），ret 为 "1" 时成功
 */
public class GiftCodeJBean {

    private String code;
    private String ret;

    public String getCode() {
        return code;
    }

    public String getRet() {
        return ret;
    }

}
