package com.solsavio.gamesdk.alipay;

/**
 * 检查支付宝返回结果的签名。
 */
public class GrResultChecker {

    private static final int SIGN_OK = 0;
    private static final int SIGN_INVALID = 1;

    private String mContent;

    /**
     * @param content 支付宝返回的结果字符串 resultStatus={..};memo={..};result={..}
     */
    public GrResultChecker(String content) {
        mContent = content;
    }

    /**
     * 平台不持有支付宝公钥，只检查结果部分是否带 RSA 签名：
     * result={...&sign_type="RSA"&sign="..."} 且签名不为空。
     *
     * @return 1 签名缺失或不对，0 签名存在
     */
    public int checkSign() {
        String tag = ";result={";
        int start = mContent.indexOf(tag);
        int end = mContent.lastIndexOf('}');
        if (start < 0 || end < start + tag.length()) {
            return SIGN_INVALID;
        }
        String result = mContent.substring(start + tag.length(), end);
        String signTag = "&sign=\"";
        int signStart = result.indexOf(signTag);
        if (!result.contains("&sign_type=\"RSA\"") || signStart < 0) {
            return SIGN_INVALID;
        }
        String sign = result.substring(signStart + signTag.length());
        return sign.length() > 1 && sign.endsWith("\"") ? SIGN_OK : SIGN_INVALID;
    }
}
