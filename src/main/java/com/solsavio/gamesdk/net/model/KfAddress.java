/*
 * Support contact reply. ret and state are ints that default to 0 when absent; the other fields
 * are address and phone strings.
 */
package com.solsavio.gamesdk.net.model;

/**
 * 客服地址（kf.php）；state 为 2 时打开 QQ 客服
 */
public class KfAddress {

    private int ret;
    private String phonenum;
    private String contact_url;
    private String qq_url;
    private int state;

    public int getRet() {
        return ret;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public String getContact_url() {
        return contact_url;
    }

    public String getQq_url() {
        return qq_url;
    }

    public int getState() {
        return state;
    }

}
