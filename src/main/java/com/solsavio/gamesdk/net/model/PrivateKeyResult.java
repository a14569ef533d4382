package com.solsavio.gamesdk.net.model;

/**
 * 私钥（do=getprivkey），pri_k2 为 PKCS#8 私钥的 Base64 文本
 */
public class PrivateKeyResult {

    private String pri_k2;

    public String getPri_k2() {
        return pri_k2;
    }

}
