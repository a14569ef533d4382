package com.solsavio.gamesdk.net.model;

/**
 * 登录时密码的形式：no 为明文，md5 为已取 MD5 的密码
 */
public enum EncryptType {
    no, md5
}
