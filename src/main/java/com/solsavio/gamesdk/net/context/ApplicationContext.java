/*
 * Holds one shared instance with the device identifier and an RSA private key; shareContext
 * creates it on first use under the class lock.
 */
package com.solsavio.gamesdk.net.context;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 网络请求共用的设备标识和 RSA 私钥
 */
public class ApplicationContext {

    private static ApplicationContext mInstance = null;

    /**
     * 设备标识：androidId + "-" + deviceId
     */
    public String UDID;
    /**
     * 加密 UDID 用的 RSA 私钥
     */
    public PrivateKey privateKey;

    public static synchronized ApplicationContext shareContext() {
        if (mInstance == null) {
            mInstance = new ApplicationContext();
        }
        return mInstance;
    }

    /**
     * 由服务器下发的私钥（PKCS#8 DER 的 Base64 文本）生成 privateKey
     */
    public void constructPrivateKey(String key) throws Exception {
        byte[] encoded = Base64.decode(key, Base64.DEFAULT);
        // If decoding or key parsing throws, privateKey keeps its previous value because the
        // assignment happens last.
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
    }

}
