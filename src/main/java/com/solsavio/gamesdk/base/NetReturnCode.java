/*
 * Holds integer result codes shared across the SDK, grouped by feature. Apart from the two exit
 * codes, each is an offset from NET_RETURN_CODE_BASE (-100), and offsets 1 to 37 each appear once,
 * so these codes run from -99 to -63 without clashing.
 */
package com.solsavio.gamesdk.base;

public final class NetReturnCode {

    /**
     * These two lie far outside the -99 to -63 range, so they cannot be mistaken for any code
     * built on the base.
     */
    public static final int EXIT_FAIL = -10000;
    public static final int EXIT_SUCCESS = 100001;

    /**
     * 返回码
     */
    public static final int NET_RETURN_CODE_BASE = -100; // 基础
    public static final int NET_RETURN_NET_ERROR = NET_RETURN_CODE_BASE + 1; // 网络异常
    public static final int NET_RETURN_SERVER_MSG = NET_RETURN_CODE_BASE + 2; // 服务器返回信息

    /**
     * login
     */
    public static final int LOGIN_SUCCESS = NET_RETURN_CODE_BASE + 5;
    public static final int LOGIN_ERROR_PARAM = NET_RETURN_CODE_BASE + 3;// 参数异常
    public static final int LOGIN_ERROR_FORMAT = NET_RETURN_CODE_BASE + 4;// 格式异常
    public static final int REGISTER_SUCCESS = NET_RETURN_CODE_BASE + 9;
    public static final int REGISTER_ERROR_UNKNOWN = NET_RETURN_CODE_BASE + 8;
    public static final int REGISTER_ERROR_FORMAT = NET_RETURN_CODE_BASE + 7;
    public static final int REGISTER_ALREADY_EXIST = NET_RETURN_CODE_BASE + 6; // 账号已经存在

    /**
     * change psw or find psw
     */
    public static final int FIND_SUCCESS = NET_RETURN_CODE_BASE + 15;
    public static final int FIND_EMAIL_NO_BIND = NET_RETURN_CODE_BASE + 13;
    public static final int FIND_OTHER_ERROR = NET_RETURN_CODE_BASE + 14;
    public static final int MODIFY_PASSWORD_SUCCESS = NET_RETURN_CODE_BASE + 17;
    public static final int MODIFY_PASSWORD_FAIL = NET_RETURN_CODE_BASE + 16;

    /**
     * logout
     */
    public static final int LOGOUT_ACCOUNT_SUCCESS = NET_RETURN_CODE_BASE + 19;
    public static final int LOGOUT_ACCOUNT_FAIL = NET_RETURN_CODE_BASE + 18;
    /**
     * bind
     */
    public static final int BIND_SUCCESS = NET_RETURN_CODE_BASE + 12;
    public static final int BIND_ACCOUNT_ALREADY = NET_RETURN_CODE_BASE + 10;
    public static final int BIND_OTHER_ERROR = NET_RETURN_CODE_BASE + 11;

    /**
     * 支付
     */

    public static final int PAY_WILL_START = NET_RETURN_CODE_BASE + 20;
    public static final int PAY_SUCCESS = NET_RETURN_CODE_BASE + 21;
    public static final int PAY_FAILED = NET_RETURN_CODE_BASE + 22;
    public static final int PAY_PARAMS_LACK = NET_RETURN_CODE_BASE + 23;
    public static final int PAY_SIGN_ERROR = NET_RETURN_CODE_BASE + 24; // 签名错误
    public static final int PAY_ORDER_SUBMIT = NET_RETURN_CODE_BASE + 25; // 订单已经提交

    /**
     * 支付宝支付
     */

    public static final int PAY_ZHIFUBAO_SUCCESS = NET_RETURN_CODE_BASE + 29;
    public static final int PAY_ZHIFUBAO_FAIL = NET_RETURN_CODE_BASE + 28;
    public static final int PAY_ZHIFUBAO_FLAG = NET_RETURN_CODE_BASE + 27;
    public static final int PAY_ZHIFUBAO_UPDATE_FLAG = NET_RETURN_CODE_BASE + 26;

    /**
     * 游戏更新
     */
    public static final int UPDATE_RECOMMEND_LOADING = NET_RETURN_CODE_BASE + 37;
    public static final int UPDATE_FORCES_LOADING = NET_RETURN_CODE_BASE + 36;
    public static final int UPDATE_HAVE_NEW_VERSION = NET_RETURN_CODE_BASE + 35;
    public static final int UPDATE_IS_LOADING = NET_RETURN_CODE_BASE + 34;
    public static final int UPDATE_CHECK_FAIL = NET_RETURN_CODE_BASE + 33;
    public static final int UPDATE_CANCEL_UPDATE = NET_RETURN_CODE_BASE + 32;
    public static final int UPDATE_NO_SDCARD = NET_RETURN_CODE_BASE + 31;
    public static final int UPDATE_NO_NEW_VERSION = NET_RETURN_CODE_BASE + 30;

}
