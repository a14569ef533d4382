/*
 * Holds compile-time constants shared across the SDK: integer codes under FRAGMENT_ and HANDLER_
 * prefixes, string keys, a download folder path and two web addresses. Every field is static final
 * and set from a literal, so the compiler copies each value into the classes that read it, and a
 * changed value only reaches those classes once they are rebuilt.
 */
package com.solsavio.gamesdk.utils;

public class Constants
{
	/**
	 * The FRAGMENT_ codes run from 10009 to 10012, filling the gap between HANDLER_DOWNLOAD at
	 * 10008 and HANDLER_POSITION_LEFT at 10013, so no FRAGMENT_ value equals any HANDLER_ value.
	 */
	public static final int FRAGMENT_HOMEPAGE  = 10009; /* 基本信息 */
	public static final int FRAGMENT_MSG = 10010; /* 消息Fragment */
	public static final int FRAGMENT_GIFT = 10011;/* 礼包*/
	public static final int FRAGMENT_DOWNLOAD = 10012;
	/**
	 * HANDLER_ values are not listed in numeric order: HANDLER_POSITION_RIGHT is 10022 while the
	 * entries after it resume at 10013, so a new code has to be checked against every value in the
	 * class, not just the neighbouring ones.
	 */
	public static final int HANDLER_FLOATPOSITION = 10000;	/* 悬浮窗定位 */
	public static final int HANDLER_ATTACHTOVIEW = 10001;
	public static final int HANDLER_RUNONBACKGROUND = 10002;
	public static final int HANDLER_POPSHOW_RIGHT = 10003;
	public static final int HANDLER_PERSONCENTER = 10004;	/* 个人中心 */
	public static final int HANDLER_MSG = 10005;/* 消息 */
	public static final int HANDLER_MSGUPDATA = 10006;
	public static final int HANDLER_GIFT= 10007;/* 礼包 */
	public static final int HANDLER_DOWNLOAD= 10008;/* 下载 */
	public static final int HANDLER_POSITION_RIGHT= 10022;/* 右定位 */
	public static final int HANDLER_POSITION_LEFT = 10013;/* 左定位 */
	public static final int HANDLER_AFTERGITGIFT = 10014;/* 领取礼包后的回调 */
	public static final int HANDLER_MSGUPDATAREFRESH = 10015;/* 更新消息后的刷新 */
	public static final int HANDLER_AFTERGETGIFTREFRESH = 10016;/* 更新礼包后的刷新 */
	public static final int HANDLER_RUNONFOREGROUND = 10017;
	public static final int HANDLER_ATTACHLEAVEVIEW = 10018;/* 离开当前的类，重新显示悬浮轴按钮 */
	public static final int HANDLER_BIND_PHONE = 10019;/* 跳转到绑定手机页面 */
	public static final int HANDLER_POP_SHOW = 10020;/* pop显示情况 */
	public static final int HANDLER_FLOAT_SMALL = 10021;/* 记录悬浮轴是否被放置到左右边缘 */
	public static final int HANDLER_FLOAT_MOVE = 10023;/* 记录悬浮轴在退出用户中心时移动多少 */
	public static final int HANDLER_POPDISMISS = 10024;/* 记录退到后台 */
	public static final int HANDLER_POPSHOW_LEFT = 100023;/* pop左显示 */
	public static final int HANDLER_MSG_NOTICE = 100050;
	public static final int HANDLER_POP_HINT = 10025;/* pop点击提示隐藏 */
	public static final int HANDLER_POP_AUTO_HINT = 10026;/* pop自动提示隐藏 */
	public static final int HANDLER_GIFTPOP = 10013;
	public static final int HANDLER_GIFT_CLOSE = 100071;
	/**
	 * The only negative code, so it can never equal any of the positive FRAGMENT_ or HANDLER_
	 * values.
	 */
	public static final int HANDLER_ERROR = -10000;
	/**
	 * No two string constants share a value, and string comparison is case-sensitive, so this
	 * upper-case value and SOLSAVIO_CHANNELID stay distinct from any lower-case key with similar
	 * wording.
	 */
	public static final String SOLSAVIO_VERSION_TAG = "SOLSAVIO_VERSION_TAG";
	public static final String SOLSAVIO_KFADDRESS_URL = "solsavio_kfaddress_url";/* 保存customerAddress */
	/**
	 * Starts and ends with a slash, so a base directory without a trailing slash and a file name
	 * can be joined around it without adding separators.
	 */
	public static final String SOLSAVIO_PATH = "/SolsavioDownload/";
	public static final String SOLSAVIO_LOGIN = "solsavio_login";
	public static final String SOLSAVIO_PHONE_BATTERY = "solsavio_phone_battery";
	public static final String SOLSAVIO_ACCOUNT = "solsavio_account";
	public static final String SOLSAVIO_PASSWORD = "solsavio_password";
	public static final String SOLSAVIO_IS_AUTO_LOGIN = "solsavio_is_auto_login";
	public static final String SOLSAVIO_CHANNELID = "SOLSAVIO_CHANNELID";
	public static final String SOLSAVIO_RECHARGE_NUMBER = "solsavio_recharge_number";
	public static final String SOLSAVIO_KFADDRESS_PHONENUM = "solsavio_kfaddress_phonenum";
	public static final String SOLSAVIO_KFQQADDRESS_URL = "solsavio_kfqqaddress_url";
	public static final String SOLSAVIO_LAST_IMG_PATH = "solsavio_last_img_path";
	public static final String SOLSAVIO_IMAGE_LENGTH = "solsavio_image_length";
	/**
	 * The value ends in camel case, platformType, unlike the all-lowercase keys around it; any
	 * lookup must use the same capitalisation.
	 */
	public static final String SOLSAVIO_LGOIN_PLATFORMTYPE = "solsavio_login_platformType";
	public static final String SOLSAVIO_IS_LOGIN_FIRST = "solsavio_islogin_first";
	public static final String SOLSAVIO_IS_RESTART_SWITCH = "solsavio_is_restart_switch_account";
	public static final String SOLSAVIO_NOT_BIND_LAST_TIME = "solsavio_not_bind_last_time";
	public static final String SOLSAVIO_CALLBACK = "solsavio_callback";
	public static final String SOLSAVIO_LAST_POP_STUTE = "solsavio_last_pop_stute";
	public static final String SOLSAVIO_CHECKBOX_STUTE_TEMP = "solsavio_checkbox_stute_temp";
	public static final String SOLSAVIO_IS_UPLOAD_SERVER = "solsavio_is_upload";/* 记录是否已经上传设备信息 */
	public static final String SOLSAVIO_IS_SHOW_CENTERVIEW = "solsavio_is_show_centerview";
	/**
	 * Unlike most keys here, the value carries no solsavio_ prefix.
	 */
	public static final String SOLSAVIO_ROLENAME = "game_role";
	public static final String SOLSAVIO_KFADDRESS_STATE = "solsavio_kfaddress_state";
	public static final String SOLSAVIO_PAY_PRICE = "solsavio_pay_price";
	public static final String SOLSAVIO_PHONE_BIND = "solsavio_phone_bind";
	/**
	 * The GAME_ constants hold values with the solsavio_ prefix even though their names do not.
	 */
	public static final String GAME_COIN_EXCHANGE_RATE = "solsavio_exchange_rate";
	public static final String GAME_COIN_NAME = "solsavio_coin_name";
	public static final String GAME_ID = "solsavio_game_id";
	public static final String GAME_NAME = "solsavio_game_name";
	public static final String GAME_KEY = "solsavio_game_key";
	public static final String GAME_RATE = "solsavio_rate";
	public static final String SOLSAVIO_SDKVERSION_UPDATE_STATE = "solsavio_sdkversion_update_state";/* 记录sdk有没有更新 */
	public static final String SOLSAVIO_PERSONCENTER_RADIOBUTTON_NUMBER = "solsavio_personcenter_radiobutton_number";/*中心页radiobutton的选择 */
	public static final String server_url = "https://msp.alipay.com/x.htm";
	public static final String return_url = "http://pay.vendor.example/api_v2/sdk/rsync_alipay.php";
}
