/*
 * Generated account name and password, both plain strings with getters only.
 */
package com.solsavio.gamesdk.net.model;

/**
 * 快速注册分配的帐号（do=fastreg）
 */
public class FastRegResult {

    private String uname;
    private String pwd;

    public String getUname() {
        return uname;
    }

    public String getPwd() {
        return pwd;
    }

}
