package com.solsavio.gamesdk.utils;

import java.util.regex.Pattern;

/**
 * 手机号码格式检查
 */
public class PhoneFormatCheckUtils {

    /** 中国大陆手机号：1 开头、第二位 3 到 9，共 11 位数字 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * @return 是中国大陆手机号码时为 true
     */
    public static boolean isPhoneLegal(String phone) {
        return PHONE.matcher(phone).matches();
    }

}
