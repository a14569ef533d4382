/*
 * Shared reply shape that also carries a session id. Only ret and msg have setters, so callers can
 * build or adjust a result locally; error and sessionid come only from parsing.
 */
package com.solsavio.gamesdk.net.model;

/**
 * 通用接口结果，ret 为 1 时成功，否则 error 为错误码
 */
public class CommenHttpResult {

    private int ret;
    private String msg;
    private int error;
    private String sessionid;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getError() {
        return error;
    }

    public String getSessionid() {
        return sessionid;
    }

}
