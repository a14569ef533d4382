/*
 * Same ret, error and msg shape as CommenHttpResult, but without setters or a session id.
 */
package com.solsavio.gamesdk.net.model;

/**
 * 注册结果（do=reg），ret 为 1 时成功，否则 error 为错误码
 */
public class RegisterModel {

    private int ret;
    private int error;
    private String msg;

    public int getRet() {
        return ret;
    }

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

}
