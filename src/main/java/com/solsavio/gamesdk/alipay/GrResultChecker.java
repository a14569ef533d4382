/*
 * Reports a signature verdict for an Alipay result: the constructor ignores its argument, and
 * checkSign always returns the same constant.
 */
package com.solsavio.gamesdk.alipay;

/**
 * 检查支付宝返回结果的签名。
 */
public class GrResultChecker {

    private static final int SIGN_INVALID = 1;

    public GrResultChecker(String content) {
    }

    /**
     * 平台不持有支付宝公钥，签名无法验证：任何结果都算签名不对，不会被当作已支付。
     *
     * @return 1 签名不对
     */
    public int checkSign() {
        return SIGN_INVALID;
    }
}
