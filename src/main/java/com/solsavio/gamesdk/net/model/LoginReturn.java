/*
 * Carries the login reply fields. Only sessionid, bindPhone and fcm have setters, so those three
 * can change after parsing, while ret, error, msg, uname and uid stay as received.
 */
package com.solsavio.gamesdk.net.model;

/**
 * 登录结果（do=login），也是当前会话；bindPhone、fcm 为 "1" 表示已绑定手机、已实名
 */
public class LoginReturn {

    private int ret;
    private int error;
    private String msg;
    private String sessionid;
    private String uname;
    private String uid;
    /**
     * These are strings, not booleans: compare with "1", and expect null when the key is missing.
     */
    private String bindPhone;
    private String fcm;

    public int getRet() {
        return ret;
    }

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getUname() {
        return uname;
    }

    public String getUid() {
        return uid;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getFcm() {
        return fcm;
    }

    public void setFcm(String fcm) {
        this.fcm = fcm;
    }

}
