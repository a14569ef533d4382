/*
 * Mutable account and password pair; the setters let records be built locally as well as by
 * parsing.
 */
package com.solsavio.gamesdk.net.model;

/**
 * 一条登录记录：帐号 u、密码 p
 */
public class LoginInfo {

    private String u;
    private String p;

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

}
