package com.solsavio.mobile.base;

import android.content.Context;
import android.content.res.Resources;

/**
 * 资源id池：按名称在运行时查找 gr_* 资源的id。init 之前所有id都是 0。
 */
public final class R {

	private static String layoutType = "layout";
	private static String idType = "id";
	private static String styleType = "style";
	private static String stringType = "string";
	private static String drawableType = "drawable";
	private static String colorType = "color";

	public static void init(Context context) {
		Resources resource = context.getResources();
		String packName = context.getPackageName();

		layout.gr_forgetpwd = resource.getIdentifier("gr_forgetpwd", layoutType, packName);
		layout.gr_pay_frame_ysdk = resource.getIdentifier("gr_pay_frame_ysdk", layoutType, packName);
		layout.gr_pay_intercept_ysdk = resource.getIdentifier("gr_pay_intercept_ysdk", layoutType, packName);
		layout.gr_register = resource.getIdentifier("gr_register", layoutType, packName);
		layout.gr_setpwd = resource.getIdentifier("gr_setpwd", layoutType, packName);
		layout.gr_web_recharge = resource.getIdentifier("gr_web_recharge", layoutType, packName);

		id.gr_account_forgetpwd_log_dialog = resource.getIdentifier("gr_account_forgetpwd_log_dialog", idType, packName);
		id.gr_account_register_account_dialog = resource.getIdentifier("gr_account_register_account_dialog", idType, packName);
		id.gr_account_register_log_dialog = resource.getIdentifier("gr_account_register_log_dialog", idType, packName);
		id.gr_account_register_password_dialog = resource.getIdentifier("gr_account_register_password_dialog", idType, packName);
		id.gr_cbox_register_agreement = resource.getIdentifier("gr_cbox_register_agreement", idType, packName);
		id.gr_code_forgetpwd_dialog = resource.getIdentifier("gr_code_forgetpwd_dialog", idType, packName);
		id.gr_dialog_title_bar_button = resource.getIdentifier("gr_dialog_title_bar_button", idType, packName);
		id.gr_dialog_title_bar_button_left = resource.getIdentifier("gr_dialog_title_bar_button_left", idType, packName);
		id.gr_forget_password_layout = resource.getIdentifier("gr_forget_password_layout", idType, packName);
		id.gr_forgetpwd_account_dialog = resource.getIdentifier("gr_forgetpwd_account_dialog", idType, packName);
		id.gr_forgetpwd_phone_dialog = resource.getIdentifier("gr_forgetpwd_phone_dialog", idType, packName);
		id.gr_getcode_forgetpwd_dialog = resource.getIdentifier("gr_getcode_forgetpwd_dialog", idType, packName);
		id.gr_online_service_forgetpwd = resource.getIdentifier("gr_online_service_forgetpwd", idType, packName);
		id.gr_pay_intercept_msg = resource.getIdentifier("gr_pay_intercept_msg", idType, packName);
		id.gr_pay_intercept_okButtom = resource.getIdentifier("gr_pay_intercept_okButtom", idType, packName);
		id.gr_register_del_account_dialog = resource.getIdentifier("gr_register_del_account_dialog", idType, packName);
		id.gr_register_del_password_dialog = resource.getIdentifier("gr_register_del_password_dialog", idType, packName);
		id.gr_setpwd_account_dialog = resource.getIdentifier("gr_setpwd_account_dialog", idType, packName);
		id.gr_setpwd_del_account_dialog = resource.getIdentifier("gr_setpwd_del_account_dialog", idType, packName);
		id.gr_setpwd_del_password_dialog = resource.getIdentifier("gr_setpwd_del_password_dialog", idType, packName);
		id.gr_setpwd_log_dialog = resource.getIdentifier("gr_setpwd_log_dialog", idType, packName);
		id.gr_setpwd_password_dialog = resource.getIdentifier("gr_setpwd_password_dialog", idType, packName);
		id.gr_tv_register_agreement = resource.getIdentifier("gr_tv_register_agreement", idType, packName);
		id.gr_web_recharge = resource.getIdentifier("gr_web_recharge", idType, packName);
		id.gr_web_recharge_close = resource.getIdentifier("gr_web_recharge_close", idType, packName);
		id.gr_web_recharge_layout = resource.getIdentifier("gr_web_recharge_layout", idType, packName);
		id.gr_ysdk_dialog_title_bar_button_close = resource.getIdentifier("gr_ysdk_dialog_title_bar_button_close", idType, packName);
		id.gr_ysdk_dialog_title_bar_titletext = resource.getIdentifier("gr_ysdk_dialog_title_bar_titletext", idType, packName);
		id.gr_ysdk_pay_game_coin = resource.getIdentifier("gr_ysdk_pay_game_coin", idType, packName);
		id.gr_ysdk_pay_part_layout_alipay = resource.getIdentifier("gr_ysdk_pay_part_layout_alipay", idType, packName);
		id.gr_ysdk_pay_part_layout_phonecard = resource.getIdentifier("gr_ysdk_pay_part_layout_phonecard", idType, packName);
		id.gr_ysdk_pay_part_layout_qqcard = resource.getIdentifier("gr_ysdk_pay_part_layout_qqcard", idType, packName);
		id.gr_ysdk_pay_part_layout_qqcoin = resource.getIdentifier("gr_ysdk_pay_part_layout_qqcoin", idType, packName);
		id.gr_ysdk_pay_part_layout_qqwallet = resource.getIdentifier("gr_ysdk_pay_part_layout_qqwallet", idType, packName);
		id.gr_ysdk_pay_part_layout_weichat = resource.getIdentifier("gr_ysdk_pay_part_layout_weichat", idType, packName);
		id.gr_ysdk_pay_rmb_coin = resource.getIdentifier("gr_ysdk_pay_rmb_coin", idType, packName);

		style.gr_LoginDialog = resource.getIdentifier("gr_LoginDialog", styleType, packName);
		style.gr_LoginDialog_red = resource.getIdentifier("gr_LoginDialog_red", styleType, packName);
		style.gr_PayDialog_ysdk = resource.getIdentifier("gr_PayDialog_ysdk", styleType, packName);
		style.gr_dialogWindowAnim = resource.getIdentifier("gr_dialogWindowAnim", styleType, packName);

		string.gr_error_input = resource.getIdentifier("gr_error_input", stringType, packName);
		string.gr_is_logining = resource.getIdentifier("gr_is_logining", stringType, packName);
		string.gr_is_registering = resource.getIdentifier("gr_is_registering", stringType, packName);
		string.gr_network_error = resource.getIdentifier("gr_network_error", stringType, packName);
		string.gr_progress_wait = resource.getIdentifier("gr_progress_wait", stringType, packName);
		string.gr_register_success = resource.getIdentifier("gr_register_success", stringType, packName);

		drawable.gr_alipay_land = resource.getIdentifier("gr_alipay_land", drawableType, packName);
		drawable.gr_alipay_port = resource.getIdentifier("gr_alipay_port", drawableType, packName);

		color.gr_black = resource.getIdentifier("gr_black", colorType, packName);
	}

	public static final class layout {
		public static int gr_forgetpwd;
		public static int gr_pay_frame_ysdk;
		public static int gr_pay_intercept_ysdk;
		public static int gr_register;
		public static int gr_setpwd;
		public static int gr_web_recharge;
	}

	public static final class id {
		public static int gr_account_forgetpwd_log_dialog;
		public static int gr_account_register_account_dialog;
		public static int gr_account_register_log_dialog;
		public static int gr_account_register_password_dialog;
		public static int gr_cbox_register_agreement;
		public static int gr_code_forgetpwd_dialog;
		public static int gr_dialog_title_bar_button;
		public static int gr_dialog_title_bar_button_left;
		public static int gr_forget_password_layout;
		public static int gr_forgetpwd_account_dialog;
		public static int gr_forgetpwd_phone_dialog;
		public static int gr_getcode_forgetpwd_dialog;
		public static int gr_online_service_forgetpwd;
		public static int gr_pay_intercept_msg;
		public static int gr_pay_intercept_okButtom;
		public static int gr_register_del_account_dialog;
		public static int gr_register_del_password_dialog;
		public static int gr_setpwd_account_dialog;
		public static int gr_setpwd_del_account_dialog;
		public static int gr_setpwd_del_password_dialog;
		public static int gr_setpwd_log_dialog;
		public static int gr_setpwd_password_dialog;
		public static int gr_tv_register_agreement;
		public static int gr_web_recharge;
		public static int gr_web_recharge_close;
		public static int gr_web_recharge_layout;
		public static int gr_ysdk_dialog_title_bar_button_close;
		public static int gr_ysdk_dialog_title_bar_titletext;
		public static int gr_ysdk_pay_game_coin;
		public static int gr_ysdk_pay_part_layout_alipay;
		public static int gr_ysdk_pay_part_layout_phonecard;
		public static int gr_ysdk_pay_part_layout_qqcard;
		public static int gr_ysdk_pay_part_layout_qqcoin;
		public static int gr_ysdk_pay_part_layout_qqwallet;
		public static int gr_ysdk_pay_part_layout_weichat;
		public static int gr_ysdk_pay_rmb_coin;
	}

	public static final class style {
		public static int gr_LoginDialog;
		public static int gr_LoginDialog_red;
		public static int gr_PayDialog_ysdk;
		public static int gr_dialogWindowAnim;
	}

	public static final class string {
		public static int gr_error_input;
		public static int gr_is_logining;
		public static int gr_is_registering;
		public static int gr_network_error;
		public static int gr_progress_wait;
		public static int gr_register_success;
	}

	public static final class drawable {
		public static int gr_alipay_land;
		public static int gr_alipay_port;
	}

	public static final class color {
		public static int gr_black;
	}
}
