package com.solsavio.gamesdk.base;

import android.content.Context;
import android.content.res.Resources;

/**
 * 资源id池：按名称在运行时查找资源id。
 */
public final class R {

    private static String layoutType = "layout";
    private static String idType = "id";
    private static String drawableType = "drawable";
    private static String styleType = "style";
    private static String animType = "anim";
    private static String stringType = "string";
    private static String attrType = "attr";
    private static String dimenType = "dimen";
    private static String colorType = "color";
    private static String stringArrayType = "array";

    public static void init(Context context) {
        Resources resource = context.getResources();
        String packName = context.getPackageName();

        // layout
        layout.solsavio_exit_fragment = resource.getIdentifier("solsavio_exit_fragment", layoutType, packName);
        layout.solsavio_tip_dialogfragment= resource.getIdentifier("solsavio_tip_dialogfragment", layoutType, packName);
        // 游客右侧布局
        layout.solsavio_floatview_right_bg    = resource.getIdentifier("solsavio_floatview_right_bg", layoutType, packName);
        // 游客左侧布局
        layout.solsavio_floatview_left_bg    = resource.getIdentifier("solsavio_floatview_left_bg", layoutType, packName);
        // 悬浮框
        layout.solsavio_service_floatwindow = resource.getIdentifier("solsavio_service_floatwindow", layoutType, packName);
        layout.solsavio_floatview_popumenu = resource.getIdentifier("solsavio_floatview_popumenu", layoutType, packName);
        // 首页--游戏--游戏福利领取布局框
        layout.solsavio_getgiftcode_pop = resource.getIdentifier("solsavio_getgiftcode_pop", layoutType, packName);
        // 首页--游戏--确认下载框
        layout.solsavio_downloadgame_sure = resource.getIdentifier("solsavio_downloadgame_sure", layoutType, packName);
        // 个人中心--游戏介绍
        layout.solsavio_personcenter_gameintroduce= resource.getIdentifier("solsavio_personcenter_gameintroduce", layoutType, packName);
        // 个人中心--私信--详情
        layout.solsavio_msg_fragment_detail= resource.getIdentifier("solsavio_msg_fragment_detail", layoutType, packName);
        // 个人中心--礼包--详情
        layout.solsavio_gift_fragment_detail= resource.getIdentifier("solsavio_gift_fragment_detail", layoutType, packName);
        // 个人中心--礼包、下载  列表详情显示frame
        layout.solsavio_listview_fragment_personcenter_gift = resource.getIdentifier("solsavio_listview_fragment_personcenter_gift", layoutType, packName);
        layout.solsavio_notificationbar = resource.getIdentifier("solsavio_notificationbar", layoutType, packName);
        layout.solsavio_listview_fragment_personcenter_download = resource.getIdentifier("solsavio_listview_fragment_personcenter_download", layoutType, packName);
        layout.solsavio_listview_fragment_personcenter_msg = resource.getIdentifier("solsavio_listview_fragment_personcenter_msg", layoutType, packName);
        // 个人中心--私信fragment
        layout.solsavio_personcenter_msg_fragment = resource.getIdentifier("solsavio_personcenter_msg_fragment", layoutType, packName);
        // 个人中心--首页
        layout.solsavio_personcenter_homepage_fragment = resource.getIdentifier("solsavio_personcenter_homepage_fragment", layoutType, packName);
        // 个人中心--礼包
        layout.solsavio_personcenter_gift_fragment = resource.getIdentifier("solsavio_personcenter_gift_fragment", layoutType, packName);
        // 个人中心--下载
        layout.solsavio_personcenter_download_fragment = resource.getIdentifier("solsavio_personcenter_download_fragment", layoutType, packName);


        // 用于延迟下载
        layout.solsavio_deeplink_float =
            resource.getIdentifier("solsavio_deeplink_float", layoutType, packName);
        // 快速注册
        layout.solsavio_account_register_quick =
            resource.getIdentifier("solsavio_account_register_quick", layoutType, packName);
        // 找回密码
        layout.solsavio_forget_password = resource.getIdentifier("solsavio_forget_password", layoutType,
            packName);
        // 处理内容区域的显示
        layout.solsavio_frame = resource.getIdentifier("solsavio_frame", layoutType, packName);
        //游戏
        layout.solsavio_game_content = resource.getIdentifier("solsavio_game_content", layoutType,
            packName);
        //所有模块的容器 游戏，客服，礼包，私信，首页，显示在一起
        layout.solsavio_game_main = resource.getIdentifier("solsavio_game_main", layoutType, packName);
        // 登录模块
        layout.solsavio_login = resource.getIdentifier("solsavio_login", layoutType, packName);
        // 客服
        layout.solsavio_kefu = resource.getIdentifier("solsavio_kefu", layoutType, packName);
        // 礼包
        layout.solsavio_gift = resource.getIdentifier("solsavio_gift", layoutType, packName);
        // 私信
        layout.solsavio_msg = resource.getIdentifier("solsavio_msg", layoutType, packName);
        // 首页
        layout.solsavio_homepage = resource.getIdentifier("solsavio_homepage", layoutType, packName);
        // 修改密码
        layout.solsavio_changepwd = resource.getIdentifier("solsavio_changepwd", layoutType, packName);
        // 修改手机
        layout.solsavio_bindingphone = resource.getIdentifier("solsavio_bindingphone", layoutType,
            packName);
        // 防成年人
        layout.solsavio_fcm = resource.getIdentifier("solsavio_fcm", layoutType, packName);
        // 登录历史列表
        layout.solsavio_login_history_popup = resource
            .getIdentifier("solsavio_login_history_popup", layoutType, packName);

        // 网络错误
        layout.solsavio_network_error = resource.getIdentifier("solsavio_network_error", layoutType,
            packName);
        // pay的支付模块的容器
        layout.solsavio_pay_frame = resource.getIdentifier("solsavio_pay_frame", layoutType, packName);
        // 个人中心（按id类型查找）
        layout.solsavio_personcenter_frame = resource.getIdentifier("solsavio_personcenter_frame", idType,
            packName);
        // 注册
        layout.solsavio_register = resource.getIdentifier("solsavio_register", layoutType, packName);
        // 注册页面支持用户协议
        layout.solsavio_register_title = resource.getIdentifier("solsavio_register_title", layoutType,
            packName);
        // 免充值设置密码界面
        layout.solsavio_set_password = resource.getIdentifier("solsavio_set_password", layoutType,
            packName);
        // 主菜单
        layout.solsavio_show_home_menu = resource.getIdentifier("solsavio_show_home_menu", layoutType,
            packName);
        // 标题栏
        layout.solsavio_title_bar = resource.getIdentifier("solsavio_title_bar", layoutType, packName);
        // layout_webview 包含RelativeLayout与WebView
        layout.solsavio_webview_frame = resource.getIdentifier("solsavio_webview_frame", layoutType,
            packName);
        // 注册协议页面
        layout.solsavio_register_agreement = resource
            .getIdentifier("solsavio_register_agreement", layoutType, packName);
        // 更新版本
        layout.solsavio_version_update = resource
            .getIdentifier("solsavio_version_update", layoutType, packName);

        // 个人中心
        layout.solsavio_personal_center = resource.getIdentifier("solsavio_personal_center",
            layoutType, packName);
        layout.solsavio_changepwd_layout = resource.getIdentifier("solsavio_changepwd_layout",
            layoutType, packName);
        layout.solsavio_bindingphone_layout = resource.getIdentifier("solsavio_bindingphone_layout",
            layoutType, packName);
        layout.solsavio_fcm_layout = resource.getIdentifier("solsavio_fcm_layout",
            layoutType, packName);
        layout.solsavio_forgetpwd_layout = resource.getIdentifier("solsavio_forgetpwd_layout",
            layoutType, packName);
        // 支付点钟界面
        layout.solsavio_pay_fragement_center = resource.getIdentifier("solsavio_pay_fragement_center",
            layoutType, packName);
        // 支付方式界面
        layout.solsavio_pay_fragement_kinds = resource.getIdentifier("solsavio_pay_fragement_kinds",
            layoutType, packName);

        layout.solsavio_pay_fragement_money = resource
            .getIdentifier("solsavio_pay_fragement_money", layoutType, packName);
        layout.solsavio_float_mark = resource
            .getIdentifier("solsavio_float_mark", layoutType, packName);
        layout.solsavio_gamenotice = resource
            .getIdentifier("solsavio_gamenotice", layoutType, packName);
        layout.solsavio_web_recharge = resource
            .getIdentifier("solsavio_web_recharge", layoutType, packName);
        layout.solsavio_pay_intercept = resource
            .getIdentifier("solsavio_pay_intercept", layoutType, packName);
        // 在线客服
        layout.solsavio_online_service = resource
                .getIdentifier("solsavio_online_service", layoutType, packName);
        // 找回密码
        layout.solsavio_forgetpwd = resource.getIdentifier("solsavio_forgetpwd", layoutType, packName);
        //找回密码渲染界面
        layout.solsavio_forgetpwd_part = resource.getIdentifier("solsavio_forgetpwd_part", layoutType, packName);
        // 免充值设置密码
        layout.solsavio_setpwd = resource.getIdentifier("solsavio_setpwd", layoutType, packName);
        // 免充值设置密码,二次进入
        layout.solsavio_setpwd_part = resource.getIdentifier("solsavio_setpwd_part", layoutType, packName);


        // id
        id.solsavio_deeplink_IB = resource.getIdentifier("solsavio_deeplink_IB", idType, packName);
        //solsavio_dialog_title_bar.xml
        id.solsavio_dialog_title_bar_button_left = resource
            .getIdentifier("solsavio_dialog_title_bar_button_left", idType, packName);
        id.solsavio_dialog_title_bar_button_right = resource
            .getIdentifier("solsavio_dialog_title_bar_button_right", idType, packName);
        //realname activity,防成年yan
        id.solsavio_realname_edit = resource.getIdentifier("solsavio_realname_edit", idType, packName);
        id.solsavio_idCard = resource.getIdentifier("solsavio_idCard", idType, packName);
        id.solsavio_fcm_confirm_btn = resource.getIdentifier("solsavio_fcm_confirm_btn", idType, packName);
        //exit fragment
        id.solsavio_exit_cencal = resource.getIdentifier("solsavio_exit_cencal", idType, packName);
        id.solsavio_exit_sure = resource.getIdentifier("solsavio_exit_sure", idType, packName);
        // 悬浮菜单左右两侧
        id.solsavio_rg_float_radiogroup_right = resource
            .getIdentifier("solsavio_rg_float_radiogroup_right", idType, packName);
        id.solsavio_rbtn_float_homepage_right = resource
            .getIdentifier("solsavio_rbtn_float_homepage_right", idType, packName);
        id.solsavio_rbtn_float_msg_right = resource
            .getIdentifier("solsavio_rbtn_float_msg_right", idType, packName);
        id.solsavio_rbtn_float_gift_right = resource
            .getIdentifier("solsavio_rbtn_float_gift_right", idType, packName);
        id.solsavio_rbtn_float_suggest_right = resource
            .getIdentifier("solsavio_rbtn_float_suggest_right", idType, packName);
        id.solsavio_rg_float_radiogroup_left = resource
            .getIdentifier("solsavio_rg_float_radiogroup_left", idType, packName);
        id.solsavio_rbtn_float_homepage_left = resource
            .getIdentifier("solsavio_rbtn_float_homepage_left", idType, packName);
        id.solsavio_rbtn_float_msg_left = resource
            .getIdentifier("solsavio_rbtn_float_msg_left", idType, packName);
        id.solsavio_rbtn_float_gift_left = resource
            .getIdentifier("solsavio_rbtn_float_gift_left", idType, packName);
        id.solsavio_rbtn_float_suggest_left = resource
            .getIdentifier("solsavio_rbtn_float_suggest_left", idType, packName);

        // 注册页面的的输入账号、输入密码框
        id.solsavio_account_register_account = resource
            .getIdentifier("solsavio_account_register_account", idType, packName);
        id.solsavio_account_register_password = resource
            .getIdentifier("solsavio_account_register_password", idType, packName);
        id.solsavio_account_register_account_dialog = resource
            .getIdentifier("solsavio_account_register_account_dialog", idType, packName);
        id.solsavio_account_register_password_dialog = resource
            .getIdentifier("solsavio_account_register_password_dialog", idType, packName);
        // 显示密码
        id.solsavio_account_register_show_password = resource
            .getIdentifier("solsavio_account_register_show_password", idType, packName);
        // 注册按钮
        id.solsavio_register_button = resource
            .getIdentifier("solsavio_register_button", idType, packName);
        // 快速登陆
        id.solsavio_register_login_button = resource
            .getIdentifier("solsavio_register_login_button", idType, packName);
        //solsavio_password.xml
        id.solsavio_password_method_one = resource
            .getIdentifier("solsavio_password_method_one", idType, packName);
        id.solsavio_password_method_two = resource
            .getIdentifier("solsavio_password_method_two", idType, packName);
        id.solsavio_password_i_know = resource
            .getIdentifier("solsavio_password_i_know", idType, packName);
        // 顶栏
        id.solsavio_topbar = resource.getIdentifier("solsavio_topbar", idType, packName);
        // 标题面板
        id.solsavio_titlepanel = resource.getIdentifier("solsavio_titlepanel", idType, packName);
        //传递过来游戏的时候用的，
        id.solsavio_content = resource.getIdentifier("solsavio_content", idType, packName);
        // 网页标题栏
        id.solsavio_webview_title_bar = resource
            .getIdentifier("solsavio_webview_title_bar", idType, packName);
        id.solsavio_game_main = resource.getIdentifier("solsavio_game_main", idType, packName);
        // 进度条
        id.solsavio_web_load_progress = resource
            .getIdentifier("solsavio_web_load_progress", idType, packName);
        /**
         * 判断和加载错误布局
         */
        id.solsavio_game_error_layout = resource
            .getIdentifier("solsavio_game_error_layout", idType, packName);

        // 提示框
        id.solsavio_tip_dialogfragment_msg = resource
            .getIdentifier("solsavio_tip_dialogfragment_msg", idType, packName);
        id.solsavio_tip_dialogfragment_cancel_btn= resource
            .getIdentifier("solsavio_tip_dialogfragment_cancel_btn", idType, packName);
        id.solsavio_tip_dialogfragment_confirm_btn = resource
            .getIdentifier("solsavio_tip_dialogfragment_confirm_btn", idType, packName);


        // 登录界面的用户名和密码框
        id.solsavio_account_layout = resource
            .getIdentifier("solsavio_account_layout", idType, packName);
        id.solsavio_account_layout_dialog = resource
            .getIdentifier("solsavio_account_layout_dialog", idType, packName);
        id.solsavio_account_login_account = resource
            .getIdentifier("solsavio_account_login_account", idType, packName);
        id.solsavio_account_login_password = resource
            .getIdentifier("solsavio_account_login_password", idType, packName);
        // 我点击以后，就会弹出我软件登陆的历史记录
        id.solsavio_account_login_more = resource
            .getIdentifier("solsavio_account_login_more", idType, packName);
        // 忘记密码控件容器
        id.solsavio_forget_password_layout = resource
            .getIdentifier("solsavio_forget_password_layout", idType, packName);
        // 登陆界面忘记密码
        id.solsavio_login_forget_password = resource
            .getIdentifier("solsavio_login_forget_password", idType, packName);
        // 登陆界面没有账号，快速注册提示
        id.solsavio_account_login_reg_tips = resource
            .getIdentifier("solsavio_account_login_reg_tips", idType, packName);
        // 登陆界面注册入口
        id.solsavio_account_login_reg = resource
            .getIdentifier("solsavio_account_login_reg", idType, packName);

        // 登陆界面的登陆按钮
        id.solsavio_account_login_log = resource
            .getIdentifier("solsavio_account_login_log", idType, packName);
        id.solsavio_account_register_log_dialog = resource
            .getIdentifier("solsavio_account_register_log_dialog", idType, packName);

        // 登陆按钮请稍等一下进度条
        id.solsavio_login_progress = resource
            .getIdentifier("solsavio_login_progress", idType, packName);
        // 正在请求远程登陆进度提示框
        id.solsavio_login_remote = resource
            .getIdentifier("solsavio_login_remote", idType, packName);

        //注册界面进度框
        id.solsavio_register_progress = resource
            .getIdentifier("solsavio_register_progress", idType, packName);
        // 正在请求远程注册进度提示框
        id.solsavio_register_remote = resource
            .getIdentifier("solsavio_register_remote", idType, packName);
        // 删除当前历史使用的账号
        id.solsavio_login_del_account = resource
            .getIdentifier("solsavio_login_del_account", idType, packName);
        // 删除当前要记录的密码
        id.solsavio_login_del_password = resource
            .getIdentifier("solsavio_login_del_password", idType, packName);
        id.solsavio_register_del_account_dialog = resource
            .getIdentifier("solsavio_register_del_account_dialog", idType, packName);
        id.solsavio_register_del_password_dialog = resource
            .getIdentifier("solsavio_register_del_password_dialog", idType, packName);
        // 使用账号的历史记录的列表
        id.solsavio_history_account = resource
            .getIdentifier("solsavio_history_account", idType, packName);
        // 输入账号时，可以选择当前的账号
        id.solsavio_account_is_select = resource
            .getIdentifier("solsavio_account_is_select", idType, packName);
        // 电话
        id.solsavio_kefu_phone_layout_dialog = resource
            .getIdentifier("solsavio_kefu_phone_layout_dialog", idType, packName);
        id.solsavio_kefu_phone_tv_dialog = resource
            .getIdentifier("solsavio_kefu_phone_tv_dialog", idType, packName);
        // 游戏客服SDK VERSION
        id.solsavio_kefu_sdkversion= resource
                .getIdentifier("solsavio_kefu_sdkversion", idType, packName);
        // 在线客服
        id.solsavio_kefu_online_layout_dialog = resource
            .getIdentifier("solsavio_kefu_online_layout_dialog", idType, packName);
        // 游戏无法登录
        // 图片
        id.solsavio_error_image = resource
            .getIdentifier("solsavio_error_image", idType, packName);
        // 描述文字
        id.solsavio_error_desc = resource.getIdentifier("solsavio_error_desc", idType, packName);

        // 公共的登出账号按钮
        id.solsavio_logout_account = resource
            .getIdentifier("solsavio_logout_account", idType, packName);
        // 登出账号信息框--当前登陆用户信息框
        id.solsavio_current_account = resource
            .getIdentifier("solsavio_current_account", idType, packName);

        //支付平台
        id.solsavio_pay_title_bar_layout = resource
            .getIdentifier("solsavio_pay_title_bar_layout", idType, packName);
        //包括支付宝微信等栏目
        id.solsavio_alipayButton = resource.getIdentifier("solsavio_alipayButton", idType, packName);
        id.solsavio_weChatButton = resource.getIdentifier("solsavio_weChatButton", idType, packName);
        id.solsavio_upmpButton = resource.getIdentifier("solsavio_upmpButton", idType, packName);
        // 充值汇率
        id.solsavio_show_exchange_rate_text = resource
            .getIdentifier("solsavio_show_exchange_rate_text", idType, packName);
        //     确定购买
        id.solsavio_sure_button = resource.getIdentifier("solsavio_sure_button", idType, packName);
        //个人中心
        id.solsavio_personcenter_homepage= resource.getIdentifier("solsavio_personcenter_homepage", idType, packName);
        id.solsavio_personcenter_msg= resource.getIdentifier("solsavio_personcenter_msg", idType, packName);
        id.solsavio_personcenter_gift= resource.getIdentifier("solsavio_personcenter_gift", idType, packName);
        id.solsavio_personcenter_bbs= resource.getIdentifier("solsavio_personcenter_bbs", idType, packName);

        // 充值页面
        id.solsavio_frame_scroll = resource.getIdentifier("solsavio_frame_scroll", idType, packName);
        id.solsavio_scrollview_pay_fragment = resource
            .getIdentifier("solsavio_scrollview_pay_fragment", idType, packName);

        // 帮助界面的viewpage
        id.solsavio_help_scroll = resource.getIdentifier("solsavio_help_scroll", idType, packName);
        id.solsavio_help_change = resource.getIdentifier("solsavio_help_change", idType, packName);

        id.solsavio_icon_show_2 = resource.getIdentifier("solsavio_icon_show_2", idType, packName);
        id.solsavio_text_2 = resource.getIdentifier("solsavio_text_2", idType, packName);
        id.solsavio_icon_2 = resource.getIdentifier("solsavio_icon_2", idType, packName);
        id.solsavio_icon_show = resource.getIdentifier("solsavio_icon_show", idType, packName);
        id.solsavio_text = resource.getIdentifier("solsavio_text", idType, packName);
        id.solsavio_icon = resource.getIdentifier("solsavio_icon", idType, packName);

        // 如果只有本地对话框，则只显示进度条和提示文字
        id.solsavio_login_progress_dialog = resource
            .getIdentifier("solsavio_login_progress_dialog", idType, packName);
        // 登陆页面居中启用的是一个Dialog导入进入
        id.solsavio_login_remote_dialog = resource
            .getIdentifier("solsavio_login_remote_dialog", idType, packName);
        id.solsavio_progressdialog_content = resource
            .getIdentifier("solsavio_progressdialog_content", idType, packName);
        // 免充值快速登陆,传入的参数
        id.solsavio_account_register_quick = resource
            .getIdentifier("solsavio_account_register_quick", idType, packName);

        id.solsavio_set_password_old = resource
            .getIdentifier("solsavio_set_password_old", idType, packName);
        id.solsavio_set_password_new = resource
            .getIdentifier("solsavio_set_password_new", idType, packName);
        id.solsavio_set_password_confirm = resource
            .getIdentifier("solsavio_set_password_confirm", idType, packName);

        // home frame
        id.solsavio_home_game_guide = resource
            .getIdentifier("solsavio_home_game_guide", idType, packName);
        id.solsavio_home_game_exchange = resource
            .getIdentifier("solsavio_home_game_exchange", idType, packName);
        id.solsavio_home_feedback = resource.getIdentifier("solsavio_home_feedback", idType, packName);
        id.solsavio_bbs_game_icon = resource.getIdentifier("solsavio_bbs_game_icon", idType, packName);

        id.solsavio_title_bar_button_left = resource.getIdentifier("solsavio_title_bar_button_left",
            idType, packName);
        id.solsavio_title_bar_title = resource.getIdentifier("solsavio_title_bar_title", idType, packName);
        id.solsavio_title_bar_progressbar = resource.getIdentifier("solsavio_title_bar_progressbar",
            idType, packName);
        id.solsavio_title_left_btn_id = resource
            .getIdentifier("solsavio_title_left_btn_id", idType, packName);
        id.solsavio_title_progress_bar_id = resource
            .getIdentifier("solsavio_title_progress_bar_id", idType, packName);
        id.solsavio_title_right_btn_id = resource
            .getIdentifier("solsavio_title_right_btn_id", idType, packName);
        id.solsavio_title_txt_id = resource.getIdentifier("solsavio_title_txt_id", idType, packName);
        // 过程控制
        id.solsavio_webview_goForward = resource
            .getIdentifier("solsavio_webview_goForward", idType, packName);
        id.solsavio_webview_goBack = resource.getIdentifier("solsavio_webview_goBack", idType, packName);
        id.solsavio_webview_control = resource
            .getIdentifier("solsavio_webview_control", idType, packName);
        id.solsavio_bbs_game_name = resource.getIdentifier("solsavio_bbs_game_name", idType, packName);
        // 程序业务逻辑
        id.solsavio_webview_layout = resource.getIdentifier("solsavio_webview_layout", idType, packName);
        id.solsavio_title = resource.getIdentifier("solsavio_title", idType, packName);
        // 更新版本
        id.solsavio_version_update = resource
            .getIdentifier("solsavio_version_update", idType, packName);
        id.solsavio_progress_tip = resource.getIdentifier("solsavio_progress_tip", idType, packName);
        id.solsavio_time = resource.getIdentifier("solsavio_time", idType, packName);

        // 个人中心
        // 个人信息框
        id.solsavio_personal_center_changebindphone_layout= resource.getIdentifier("solsavio_personal_center_changebindphone_layout", idType, packName);
        id.solsavio_personal_center_fcm_layout= resource.getIdentifier("solsavio_personal_center_fcm_layout", idType, packName);
        // 手机绑定
        id.solsavio_personal_center_changebindphone_status = resource.getIdentifier("solsavio_personal_center_changebindphone_status", idType, packName);
        // 防成年状态
        id.solsavio_personal_center_fcm_status = resource.getIdentifier("solsavio_personal_center_fcm_status", idType, packName);
        // 修改密码 solsavio_personal_center_changepwd_layout
        id.solsavio_personal_center_changepwd_layout= resource.getIdentifier("solsavio_personal_center_changepwd_layout", idType, packName);
        // 修改个人信息
        id.solsavio_personal_center_persondata_layout= resource.getIdentifier("solsavio_personal_center_persondata_layout", idType, packName);
        //修改个人密码
        id.solsavio_changepwd_confirm_btn= resource.getIdentifier("solsavio_changepwd_confirm_btn", idType, packName);
        // 修改密码-确认密码
        id.solsavio_changepwd_confirm_pwd = resource.getIdentifier("solsavio_changepwd_confirm_pwd", idType, packName);
        // 修改密码-新密码
        id.solsavio_changepwd_new_pwd = resource.getIdentifier("solsavio_changepwd_new_pwd", idType, packName);
        // 修改密码-旧密码
        id.solsavio_changepwd_old_pwd = resource.getIdentifier("solsavio_changepwd_old_pwd", idType, packName);
        // 手机绑定的验证码两个button  solsavio_bindingphone_code_btn
        //验证码 倒计时
        id.solsavio_bindingphone_code_btn = resource.getIdentifier("solsavio_bindingphone_code_btn", idType, packName);
        // 验证码输入
        id.solsavio_bindingphone_code_edit = resource.getIdentifier("solsavio_bindingphone_code_edit", idType, packName);
        id.solsavio_bindingphone_phone_Btn = resource.getIdentifier("solsavio_bindingphone_phone_Btn", idType, packName);
        //电话输入框
        id.solsavio_bindingphone_phone_edit = resource.getIdentifier("solsavio_bindingphone_phone_edit", idType, packName);
        //提示信息
        id.solsavio_bindingphone_tips= resource.getIdentifier("solsavio_bindingphone_tips", idType, packName);


        // 这是找回密码
        // 输入账号输入框 solsavio_forgetpwd_account_edit
        id.solsavio_forgetpwd_account_edit = resource.getIdentifier("solsavio_forgetpwd_account_edit", idType, packName);
        id.solsavio_forgetpwd_code_btn = resource.getIdentifier("solsavio_forgetpwd_code_btn", idType, packName);
        // 输入验证码输入框
        id.solsavio_forgetpwd_code_edit = resource.getIdentifier("solsavio_forgetpwd_code_edit", idType, packName);
        // 投诉电话
        id.solsavio_forgetpwd_phone_btn = resource.getIdentifier("solsavio_forgetpwd_phone_btn", idType, packName);
        id.solsavio_forgetpwd_phone_edit = resource.getIdentifier("solsavio_forgetpwd_phone_edit", idType, packName);

        // 支付界面
        // 支付方式
        id.solsavio_pay_kinds = resource.getIdentifier("solsavio_pay_kinds", idType, packName);
        // 支付金额
        id.solsavio_pay_money = resource.getIdentifier("solsavio_pay_money", idType, packName);
        id.solsavio_pay_fragment_pay_money = resource.getIdentifier("solsavio_pay_fragment_pay_money", idType, packName);
        id.solsavio_pay_fragment_pay_game= resource.getIdentifier("solsavio_pay_fragment_pay_game", idType, packName);
        id.solsavio_pay_fragment_pay_account= resource.getIdentifier("solsavio_pay_fragment_pay_account", idType, packName);
        id.solsavio_pay_account_layout= resource.getIdentifier("solsavio_pay_account_layout", idType, packName);
        id.solsavio_phone_qq= resource.getIdentifier("solsavio_phone_qq", idType, packName);
        id.solsavio_pay_game_layout= resource.getIdentifier("solsavio_pay_game_layout", idType, packName);

        // 在线客服
        //包括密码找回的一些东西
        //与在线客服页面没有共用
        id.solsavio_online_service_forgetpwd = resource.getIdentifier("solsavio_online_service_forgetpwd", idType, packName);
        id.solsavio_forgetpwd_account_dialog = resource.getIdentifier("solsavio_forgetpwd_account_dialog", idType, packName);
        id.solsavio_forgetpwd_phone_dialog = resource.getIdentifier("solsavio_forgetpwd_phone_dialog", idType, packName);
        id.solsavio_code_forgetpwd_dialog = resource.getIdentifier("solsavio_code_forgetpwd_dialog", idType, packName);
        id.solsavio_getcode_forgetpwd_dialog = resource.getIdentifier("solsavio_getcode_forgetpwd_dialog", idType, packName);
        id.solsavio_account_forgetpwd_log_dialog= resource.getIdentifier("solsavio_account_forgetpwd_log_dialog", idType, packName);

        // 设置密码
        id.solsavio_setpwd_account_dialog = resource.getIdentifier("solsavio_setpwd_account_dialog", idType, packName);
        id.solsavio_setpwd_del_account_dialog = resource.getIdentifier("solsavio_setpwd_del_account_dialog", idType, packName);
        id.solsavio_setpwd_password_dialog = resource.getIdentifier("solsavio_setpwd_password_dialog", idType, packName);
        id.solsavio_setpwd_del_password_dialog = resource.getIdentifier("solsavio_setpwd_del_password_dialog", idType, packName);
        id.solsavio_setpwd_log_dialog = resource.getIdentifier("solsavio_setpwd_log_dialog", idType, packName);

        // 浮窗
        id.solsavio_floatPersoncenter= resource.getIdentifier("solsavio_floatPersoncenter", idType, packName);
        id.solsavio_floatClose= resource.getIdentifier("solsavio_floatClose", idType, packName);


        // 未安装微信 FLOAT
        id.solsavio_pay_intercept_msg= resource.getIdentifier("solsavio_pay_intercept_msg", idType, packName);
        id.solsavio_pay_intercept_okButtom= resource.getIdentifier("solsavio_pay_intercept_okButtom", idType, packName);

        // solsavio_online_service
        id.solsavio_webview_online_service= resource.getIdentifier("solsavio_webview_online_service", idType, packName);
        // solsavio_webview_register_agreement
        id.solsavio_webview_register_agreement= resource.getIdentifier("solsavio_webview_register_agreement", idType, packName);
        // layout_gamenotice
        id.solsavio_img_gamenotife= resource.getIdentifier("solsavio_img_gamenotife", idType, packName);
        id.solsavio_tv_noticetitle= resource.getIdentifier("solsavio_tv_noticetitle", idType, packName);
        id.solsavio_img_closegamenotice= resource.getIdentifier("solsavio_img_closegamenotice", idType, packName);

        // solsavio_account_layout
        id.solsavio_cbox_showpwd= resource.getIdentifier("solsavio_cbox_showpwd", idType, packName);
        id.solsavio_cbox_register_agreement= resource.getIdentifier("solsavio_cbox_register_agreement", idType, packName);
        id.solsavio_tv_register_agreement= resource.getIdentifier("solsavio_tv_register_agreement", idType, packName);
        id.solsavio_ll_login_progress= resource.getIdentifier("solsavio_ll_login_progress", idType, packName);
        id.solsavio_personcenter_fragment= resource.getIdentifier("solsavio_personcenter_fragment", idType, packName);
        id.solsavio_personcenter_fragment_dialog= resource.getIdentifier("solsavio_personcenter_fragment_dialog", idType, packName);
        // 私信界面
        id.solsavio_msg_img= resource.getIdentifier("solsavio_msg_img", idType, packName);
        id.solsavio_tv_msg_title= resource.getIdentifier("solsavio_tv_msg_title", idType, packName);
        id.solsavio_tv_msg_date= resource.getIdentifier("solsavio_tv_msg_date", idType, packName);
        id.solsavio_msg_gotomsg= resource.getIdentifier("solsavio_msg_gotomsg", idType, packName);
        id.solsavio_tv_msg_content= resource.getIdentifier("solsavio_tv_msg_content", idType, packName);
        // 个人中心
        id.solsavio_listview_fragment_msg= resource.getIdentifier("solsavio_listview_fragment_msg", idType, packName);
        // 下载
        id.solsavio_listview_fragment_download= resource.getIdentifier("solsavio_listview_fragment_download", idType, packName);
        id.solsavio_img_gameicon= resource.getIdentifier("solsavio_img_gameicon", idType, packName);
        id.solsavio_tv_gamename= resource.getIdentifier("solsavio_tv_gamename", idType, packName);
        id.solsavio_tv_game_introduce= resource.getIdentifier("solsavio_tv_game_introduce", idType, packName);
        // downlaod
        id.solsavio_btn_download= resource.getIdentifier("solsavio_btn_download", idType, packName);
        id.solsavio_tv_notify_percentum= resource.getIdentifier("solsavio_tv_notify_percentum", idType, packName);
        id.solsavio_pb_notify= resource.getIdentifier("solsavio_pb_notify", idType, packName);
        id.solsavio_tv_notify_apkname= resource.getIdentifier("solsavio_tv_notify_apkname", idType, packName);
        id.solsavio_tv_notify_apklength= resource.getIdentifier("solsavio_tv_notify_apklength", idType, packName);
        id.solsavio_tv_notify_speed= resource.getIdentifier("solsavio_tv_notify_speed", idType, packName);
        id.solsavio_img_notify_gameicon= resource.getIdentifier("solsavio_img_notify_gameicon", idType, packName);
        // gift
        id.solsavio_radiogroup_gift= resource.getIdentifier("solsavio_radiogroup_gift", idType, packName);
        id.solsavio_rbtn_gift_allgift= resource.getIdentifier("solsavio_rbtn_gift_allgift", idType, packName);
        id.solsavio_rbtn_gift_alreadygift= resource.getIdentifier("solsavio_rbtn_gift_alreadygift", idType, packName);
        id.solsavio_ll_getgiftdata= resource.getIdentifier("solsavio_ll_getgiftdata", idType, packName);
        id.solsavio_listview_fragment_gift= resource.getIdentifier("solsavio_listview_fragment_gift", idType, packName);
        id.solsavio_gift_gameicon= resource.getIdentifier("solsavio_gift_gameicon", idType, packName);
        id.solsavio_tv_gift_name= resource.getIdentifier("solsavio_tv_gift_name", idType, packName);
        id.solsavio_tv_gift_surplus= resource.getIdentifier("solsavio_tv_gift_surplus", idType, packName);
        id.solsavio_tv_gift_deadline= resource.getIdentifier("solsavio_tv_gift_deadline", idType, packName);
        id.solsavio_btn_getgift= resource.getIdentifier("solsavio_btn_getgift", idType, packName);
        // gift detail
        id.solsavio_gift_gameicon_detail= resource.getIdentifier("solsavio_gift_gameicon_detail", idType, packName);
        id.solsavio_tv_gift_name_detail= resource.getIdentifier("solsavio_tv_gift_name_detail", idType, packName);
        id.solsavio_tv_gift_surplus_detail= resource.getIdentifier("solsavio_tv_gift_surplus_detail", idType, packName);
        id.solsavio_tv_gift_deadline_detail= resource.getIdentifier("solsavio_tv_gift_deadline_detail", idType, packName);
        id.solsavio_tv_back_detail= resource.getIdentifier("solsavio_tv_back_detail", idType, packName);
        id.solsavio_tv_gift_content_detail= resource.getIdentifier("solsavio_tv_gift_content_detail", idType, packName);
        id.solsavio_btn_lookforgamecode= resource.getIdentifier("solsavio_btn_lookforgamecode", idType, packName);
        id.solsavio_tv_gift_getgift_detail= resource.getIdentifier("solsavio_tv_gift_getgift_detail", idType, packName);
        // msg detail
        id.solsavio_tv_msg_account_detail= resource.getIdentifier("solsavio_tv_msg_account_detail", idType, packName);
        id.solsavio_tv_msg_content_detail= resource.getIdentifier("solsavio_tv_msg_content_detail", idType, packName);
        id.solsavio_tv_msg_from_detail= resource.getIdentifier("solsavio_tv_msg_from_detail", idType, packName);
        id.solsavio_tv_msg_date_detail= resource.getIdentifier("solsavio_tv_msg_date_detail", idType, packName);
        id.solsavio_tv_msg_back_detail= resource.getIdentifier("solsavio_tv_msg_back_detail", idType, packName);
        // personcenter_gameintroduce
        id.solsavio_img_detail_gameicon= resource.getIdentifier("solsavio_img_detail_gameicon", idType, packName);
        id.solsavio_tv_detail_gamename= resource.getIdentifier("solsavio_tv_detail_gamename", idType, packName);
        id.solsavio_tv_detail_gameintroduce= resource.getIdentifier("solsavio_tv_detail_gameintroduce", idType, packName);
        id.solsavio_img_detail_back= resource.getIdentifier("solsavio_img_detail_back", idType, packName);
        // 提示开始下载框
        id.solsavio_img_icon_suregame= resource.getIdentifier("solsavio_img_icon_suregame", idType, packName);
        id.solsavio_tv_gamename_suregame= resource.getIdentifier("solsavio_tv_gamename_suregame", idType, packName);
        id.solsavio_download_cencal= resource.getIdentifier("solsavio_download_cencal", idType, packName);
        id.solsavio_download_sure= resource.getIdentifier("solsavio_download_sure", idType, packName);
        // 领取礼包
        id.solsavio_relat_gifttitle= resource.getIdentifier("solsavio_relat_gifttitle", idType, packName);
        id.solsavio_relat_giftcode= resource.getIdentifier("solsavio_relat_giftcode", idType, packName);
        id.solsavio_relat_getgift_getting = resource.getIdentifier("solsavio_relat_getgift_getting", idType, packName);

        // 获取的到礼包码后的显示页面
        id.solsavio_img_icon_giftdetail = resource.getIdentifier("solsavio_img_icon_giftdetail", idType, packName);
        id.solsavio_giftname_detail = resource.getIdentifier("solsavio_giftname_detail", idType, packName);
        id.solsavio_tv_giftcode = resource.getIdentifier("solsavio_tv_giftcode", idType, packName);
        id.solsavio_getgiftcode_copy = resource.getIdentifier("solsavio_getgiftcode_copy", idType, packName);
        // LeftBar
        id.solsavio_rl_float_layout = resource.getIdentifier("solsavio_rl_float_layout", idType, packName);
        id.solsavio_rg_float_radiogroup = resource.getIdentifier("solsavio_rg_float_radiogroup", idType, packName);
        id.solsavio_rbtn_float_homepage = resource.getIdentifier("solsavio_rbtn_float_homepage", idType, packName);
        id.solsavio_rbtn_float_msg=     resource.getIdentifier("solsavio_rbtn_float_msg", idType, packName);
        id.solsavio_rbtn_float_gift=    resource.getIdentifier("solsavio_rbtn_float_gift", idType, packName);
        id.solsavio_rbtn_float_suggest= resource.getIdentifier("solsavio_rbtn_float_suggest", idType, packName);
        // 波纹
        id.solsavio_ripplebackground = resource.getIdentifier("solsavio_ripplebackground", idType, packName);
        id.img_floatwindows= resource.getIdentifier("img_floatwindows", idType, packName);

        id.solsavio_web_recharge= resource.getIdentifier("solsavio_web_recharge", idType, packName);
        id.solsavio_webview_alipay_hint= resource.getIdentifier("solsavio_webview_alipay_hint", idType, packName);

        id.solsavio_contorl_center_promtlayout = resource.getIdentifier("solsavio_contorl_center_promtlayout", idType, packName);
        id.solsavio_contorl_center_inputlayout = resource.getIdentifier("solsavio_contorl_center_inputlayout", idType, packName);
        id.solsavio_contorl_center_clauselayout= resource.getIdentifier("solsavio_contorl_center_clauselayout", idType, packName);
        id.solsavio_contorl_center_buttomlayout= resource.getIdentifier("solsavio_contorl_center_buttomlayout", idType, packName);
        id.solsavio_btn_lookforgamecode_port = resource.getIdentifier("solsavio_btn_lookforgamecode_port", idType, packName);
        id.view_center_line = resource.getIdentifier("view_center_line", idType, packName);

        id.solsavio_consumer_hotline = resource.getIdentifier("solsavio_consumer_hotline", idType, packName);
        id.solsavio_online_service = resource.getIdentifier("solsavio_online_service", idType, packName);
        // string

        string.solsavio_fcm_title= resource.getIdentifier("solsavio_fcm_title", stringType, packName);
        //注册时账号提示
        string.solsavio_account_input_hint = resource.getIdentifier("solsavio_account_input_hint", stringType, packName);
        string.solsavio_check_sign_failed = resource.getIdentifier("solsavio_check_sign_failed", stringType, packName);
        // 安装确认
        string.solsavio_confirm_install = resource.getIdentifier("solsavio_confirm_install", stringType, packName);
        /**
         * 帐号尽量用英文或数字！(6-25位，不能有中文)
         */
        string.solsavio_solsavioAcount_check = resource.getIdentifier("solsavio_solsavioAcount_check", stringType, packName);
        //登陆界面左侧按钮文字
        string.solsavio_account_login_button_left = resource.getIdentifier("solsavio_account_login_button_left", stringType, packName);
        // 登陆界面的忘记密码
        string.solsavio_account_login_tip_forget_password = resource.getIdentifier("solsavio_account_login_tip_forget_password", stringType, packName);
        // 等待对话框显示
        string.solsavio_progress_wait= resource.getIdentifier("solsavio_progress_wait", stringType, packName);
        // 登录界面标题
        string.solsavio_account_login_title = resource.getIdentifier("solsavio_account_login_title", stringType, packName);
        // 账号输入提示文字
        string.solsavio_account_register_hint_account= resource.getIdentifier("solsavio_account_register_hint_account", stringType, packName);
        //注册时密码提示
        string.solsavio_account_register_hint_password= resource.getIdentifier("solsavio_account_register_hint_password", stringType, packName);
        string.solsavio_is_logining = resource.getIdentifier("solsavio_is_logining", stringType, packName);
        // "请重新登录"的字符串资源
        string.solsavio_activity_relogin = resource.getIdentifier("solsavio_activity_relogin", stringType, packName);
        // "密码不能为空"字符串
        string.solsavio_password_null= resource.getIdentifier("solsavio_password_null", stringType, packName);
        // 消费查询
        string.solsavio_pay_button_view_consumes = resource.getIdentifier("solsavio_pay_button_view_consumes", stringType, packName);

        //commonpayaccountsactivity   返回
        string.solsavio_topbar_ret= resource.getIdentifier("solsavio_topbar_ret", stringType, packName);
        //solsavio_set_password_password  密码
        string.solsavio_set_password_password= resource.getIdentifier("solsavio_set_password_password", stringType, packName);
        string.solsavio_set_password_password_hint= resource.getIdentifier("solsavio_set_password_password_hint", stringType, packName);
        // 确定
        string.solsavio_set_password_submit= resource.getIdentifier("solsavio_set_password_submit", stringType, packName);
        string.solsavio_password_input_hint= resource.getIdentifier("solsavio_password_input_hint", stringType, packName);
        // "远程调用失败"的字符串资源
        string.solsavio_remote_call_failed= resource.getIdentifier("solsavio_remote_call_failed", stringType, packName);
        string.solsavio_check_update_fail= resource.getIdentifier("solsavio_check_update_fail", stringType, packName);
        string.solsavio_check_update_network_error= resource.getIdentifier("solsavio_check_update_network_error", stringType, packName);
        string.solsavio_checking_update= resource.getIdentifier("solsavio_checking_update", stringType, packName);
        string.solsavio_error_no_sdcard= resource.getIdentifier("solsavio_error_no_sdcard", stringType, packName);
        string.solsavio_error_sdcard_overflow= resource.getIdentifier("solsavio_error_sdcard_overflow", stringType, packName);
        string.solsavio_find_new_version= resource.getIdentifier("solsavio_find_new_version", stringType, packName);
        string.solsavio_img_desc= resource.getIdentifier("solsavio_img_desc", stringType, packName);
        string.solsavio_is_updated= resource.getIdentifier("solsavio_is_updated", stringType, packName);
        // "网络情况不给力，请检查网络设置"的字符串资源
        string.solsavio_network_error= resource.getIdentifier("solsavio_network_error", stringType, packName);
        // "密码格式有误"的字符串资源
        string.solsavio_error_input = resource.getIdentifier("solsavio_error_input", stringType, packName);
        // "你还没有登录"的字符串资源
        string.solsavio_no_login = resource.getIdentifier("solsavio_no_login", stringType, packName);
        // "正在加载中"的字符串资源
        string.solsavio_is_loading = resource.getIdentifier("solsavio_is_loading", stringType, packName);
        // "正在检查中"的字符串资源
        string.solsavio_is_checking = resource.getIdentifier("solsavio_is_checking", stringType, packName);
        // "登录失败"的字符串资源
        string.solsavio_loginfail = resource.getIdentifier("solsavio_loginfail", stringType, packName);
        string.solsavio_register_account = resource.getIdentifier("solsavio_register_account", stringType, packName);
        string.solsavio_register_account_prompt= resource.getIdentifier("solsavio_register_account_prompt", stringType, packName);
        string.solsavio_register_success= resource.getIdentifier("solsavio_register_success", stringType, packName);
        string.solsavio_register_password= resource.getIdentifier("solsavio_register_password", stringType, packName);
        // 取消
        string.solsavio_show_cancel= resource.getIdentifier("solsavio_show_cancel", stringType, packName);
        // 确定
        string.solsavio_show_ensure= resource.getIdentifier("solsavio_show_ensure", stringType, packName);
        string.solsavio_title_back= resource.getIdentifier("solsavio_title_back", stringType, packName);
        // "退出"的字符串资源
        string.solsavio_title_exit= resource.getIdentifier("solsavio_title_exit", stringType, packName);
        string.solsavio_update_cancel= resource.getIdentifier("solsavio_update_cancel", stringType, packName);
        string.solsavio_update_is_loading= resource.getIdentifier("solsavio_update_is_loading", stringType, packName);
        string.solsavio_update_prompt= resource.getIdentifier("solsavio_update_prompt", stringType, packName);
        string.solsavio_upgrade_now= resource.getIdentifier("solsavio_upgrade_now", stringType, packName);
        string.solsavio_update_downloading= resource.getIdentifier("solsavio_update_downloading", stringType, packName);
        string.solsavio_gaorephone= resource.getIdentifier("solsavio_gaorephone", stringType, packName);
        string.solsavio_register_text= resource.getIdentifier("solsavio_register_text", stringType, packName);
        string.solsavio_is_registering= resource.getIdentifier("solsavio_is_registering", stringType, packName);
        string.solsavio_register_already_exist= resource.getIdentifier("solsavio_register_already_exist", stringType, packName);
        string.solsavio_input_form_error= resource.getIdentifier("solsavio_input_form_error", stringType, packName);

        string.solsavio_unknown_error= resource.getIdentifier("solsavio_unknown_error", stringType, packName);
        string.solsavio_important_update= resource.getIdentifier("solsavio_important_update", stringType, packName);
        string.solsavio_version_force_normal_2= resource.getIdentifier("solsavio_version_force_normal_2", stringType, packName);
        string.solsavio_version_force_normal= resource.getIdentifier("solsavio_version_force_normal", stringType, packName);
        string.solsavio_version_intro_normal_2= resource.getIdentifier("solsavio_version_intro_normal_2", stringType, packName);
        string.solsavio_version_intro_normal= resource.getIdentifier("solsavio_version_intro_normal", stringType, packName);
        string.solsavio_update_tip= resource.getIdentifier("solsavio_update_tip", stringType, packName);
        string.solsavio_update_not_wifi_tip= resource.getIdentifier("solsavio_update_not_wifi_tip", stringType, packName);
        string.solsavio_update_now= resource.getIdentifier("solsavio_update_now", stringType, packName);
        string.solsavio_cancel= resource.getIdentifier("solsavio_cancel", stringType, packName);
        // 1进度条正在为您下载
        string.solsavio_app_download_progress_1= resource.getIdentifier("solsavio_app_download_progress_1", stringType, packName);
        // 2进度条正在为您下载
        string.solsavio_app_download_progress_2= resource.getIdentifier("solsavio_app_download_progress_2", stringType, packName);
        // 3进度条正在为您下载
        string.solsavio_app_download_progress_3= resource.getIdentifier("solsavio_app_download_progress_3", stringType, packName);
        string.solsavio_version_update_download_percent= resource.getIdentifier("solsavio_version_update_download_percent", stringType, packName);
        // 下载完成是否安装
        string.solsavio_downapp_finish_instant= resource.getIdentifier("solsavio_downapp_finish_instant", stringType, packName);
        //  是否立即安装
        string.solsavio_downapp_install_confirm_title= resource.getIdentifier("solsavio_downapp_install_confirm_title", stringType, packName);
        // 立即安装
        string.solsavio_instant= resource.getIdentifier("solsavio_instant", stringType, packName);

        string.solsavio_version_update_loaded= resource.getIdentifier("solsavio_version_update_loaded", stringType, packName);
        string.solsavio_version_update_loading= resource.getIdentifier("solsavio_version_update_loading", stringType, packName);
        string.solsavio_version_download_progress= resource.getIdentifier("solsavio_version_download_progress", stringType, packName);
        string.solsavio_version_download_progress_2= resource.getIdentifier("solsavio_version_download_progress_2", stringType, packName);

        string.solsavio_bbs= resource.getIdentifier("solsavio_bbs", stringType, packName);
        string.solsavio_bbs_game_area= resource.getIdentifier("solsavio_bbs_game_area", stringType, packName);
        // "确认支付"的字符串资源
        string.solsavio_sure_pay = resource.getIdentifier("solsavio_sure_pay", stringType, packName);
        // 支付中心
        string.solsavio_pay_center = resource.getIdentifier("solsavio_pay_center", stringType, packName);
        // 选中文字的格式
        string.solsavio_pay_title_format = resource.getIdentifier("solsavio_pay_title_format", stringType, packName);
        //支付金额  元
        string.solsavio_pay_money_yuan = resource.getIdentifier("solsavio_pay_money_yuan", stringType, packName);
        // "您将获得"的字符串资源
        string.solsavio_pay_you_will = resource.getIdentifier("solsavio_pay_you_will", stringType, packName);
        string.solsavio_alipay_fail = resource.getIdentifier("solsavio_alipay_fail", stringType, packName);
        //"支付宝"的字符串资源
        string.solsavio_pay_alipay = resource.getIdentifier("solsavio_pay_alipay", stringType, packName);
        // 微信
        string.solsavio_pay_wechat = resource.getIdentifier("solsavio_pay_wechat", stringType, packName);
        string.solsavio_pay_mobile= resource.getIdentifier("solsavio_pay_mobile", stringType, packName);
        string.solsavio_pay_unicom= resource.getIdentifier("solsavio_pay_unicom", stringType, packName);
        string.solsavio_pay_telcom= resource.getIdentifier("solsavio_pay_telcom", stringType, packName);
        // "捷盈卡"的字符串资源
        string.solsavio_pay_jcard = resource.getIdentifier("solsavio_pay_jcard", stringType, packName);
        string.solsavio_pay_upmp = resource.getIdentifier("solsavio_pay_upmp", stringType, packName);
        string.solsavio_error_parameters = resource.getIdentifier("solsavio_error_parameters", stringType, packName);
        string.solsavio_error_pay_input= resource.getIdentifier("solsavio_error_pay_input", stringType, packName);
        // "正在支付中"的字符串资源
        string.solsavio_is_paying= resource.getIdentifier("solsavio_is_paying", stringType, packName);
        // "忘记密码"的字符串资源
        string.solsavio_forget_password= resource.getIdentifier("solsavio_forget_password", stringType, packName);
        string.solsavio_find_password_1= resource.getIdentifier("solsavio_find_password_1", stringType, packName);
        string.solsavio_find_password_2= resource.getIdentifier("solsavio_find_password_2", stringType, packName);
        // "更多方式"的字符串资源
        string.solsavio_pay_more = resource.getIdentifier("solsavio_pay_more", stringType, packName);
        string.solsavio_pay_result = resource.getIdentifier("solsavio_pay_result", stringType, packName);
        // 个人中心
        string.solsavio_personal_center_title= resource.getIdentifier("solsavio_personal_center_title", stringType, packName);
        //账号显示
        string.solsavio_personal_center_account = resource.getIdentifier("solsavio_personal_center_account",
                stringType, packName);
        //绑定是的文字显示
        string.solsavio_personal_center_bindphone= resource.getIdentifier("solsavio_personal_center_bindphone",
                stringType, packName);
        string.solsavio_personal_center_bindphone_no= resource.getIdentifier("solsavio_personal_center_bindphone_no", stringType, packName);
        //修改密码
        string.solsavio_personal_center_changepwd = resource.getIdentifier("solsavio_personal_center_changepwd",
                stringType, packName);
        // 修改密码title
        string.solsavio_changepwd_title= resource.getIdentifier("solsavio_changepwd_title", stringType, packName);
        //绑定手机标题
        string.solsavio_bindingphone_tips= resource.getIdentifier("solsavio_bindingphone_tips", stringType, packName);
        //找回密码标题;
        string.solsavio_resetpwd_title = resource.getIdentifier("solsavio_resetpwd_title", stringType, packName);
        //登出账号按钮文字显示
        string.solsavio_logout_account = resource.getIdentifier("solsavio_logout_account", stringType, packName);

        // 个人中心
        string.solsavio_personal_center_bind_no = resource.getIdentifier("solsavio_personal_center_bind_no",
                stringType, packName);
        string.solsavio_personal_center_bindemail= resource.getIdentifier("solsavio_personal_center_bindemail",
                stringType, packName);
        string.solsavio_personal_center_persondata= resource.getIdentifier("solsavio_personal_center_persondata",
                stringType, packName);
        string.solsavio_personal_center_link= resource.getIdentifier("solsavio_personal_center_link",
                stringType, packName);
        string.solsavio_personal_center_gift = resource.getIdentifier("solsavio_personal_center_gift",
                stringType, packName);
        string.solsavio_personal_center_msg= resource.getIdentifier("solsavio_personal_center_msg",
                stringType, packName);
        string.solsavio_personal_center_homepage = resource.getIdentifier("solsavio_personal_center_homepage",
                stringType, packName);
        string.app_name = resource.getIdentifier("app_name", stringType, packName);
        string.solsavio_limit_input_password_str= resource.getIdentifier("solsavio_limit_input_password_str", stringType, packName);
        string.solsavio_limit_input_num = resource.getIdentifier("solsavio_limit_input_num", stringType, packName);

        string.solsavio_personal_center_bbs= resource.getIdentifier("solsavio_personal_center_bbs", stringType, packName);

        string.solsavio_phoneandqq= resource.getIdentifier("solsavio_phoneandqq", stringType, packName);

        string.solsavio_app_tip= resource.getIdentifier("solsavio_app_tip", stringType, packName);
        string.solsavio_app_send= resource.getIdentifier("solsavio_app_send", stringType, packName);
        string.solsavio_getting_access_token= resource.getIdentifier("solsavio_getting_access_token", stringType, packName);

        string.solsavio_get_access_token_succ= resource.getIdentifier("solsavio_get_access_token_succ", stringType, packName);
        string.solsavio_get_access_token_fail= resource.getIdentifier("solsavio_get_access_token_fail", stringType, packName);
        string.solsavio_get_prepayid_succ= resource.getIdentifier("solsavio_get_prepayid_succ", stringType, packName);
        string.solsavio_get_prepayid_fail= resource.getIdentifier("solsavio_get_prepayid_fail", stringType, packName);
        string.solsavio_getting_prepayid= resource.getIdentifier("solsavio_getting_prepayid", stringType, packName);
        string.solsavio_paying= resource.getIdentifier("solsavio_paying", stringType, packName);
        string.solsavio_et_input_money= resource.getIdentifier("solsavio_et_input_money", stringType, packName);
        string.solsavio_et_input_order_des= resource.getIdentifier("solsavio_et_input_order_des", stringType, packName);
        string.solsavio_submit_pay= resource.getIdentifier("solsavio_submit_pay", stringType, packName);
        string.solsavio_versions_check_ok= resource.getIdentifier("solsavio_versions_check_ok", stringType, packName);
        string.solsavio_versions_check_no= resource.getIdentifier("solsavio_versions_check_no", stringType, packName);
        // 选择支付方式
        string.solsavio_select_pay_type= resource.getIdentifier("solsavio_select_pay_type", stringType, packName);
        string.solsavio_click_bt_submit= resource.getIdentifier("solsavio_click_bt_submit", stringType, packName);
        string.solsavio_greater_one = resource.getIdentifier("solsavio_greater_one", stringType, packName);
        string.solsavio_no_token_id = resource.getIdentifier("solsavio_no_token_id", stringType, packName);
        string.solsavio_new_token = resource.getIdentifier("solsavio_new_token", stringType, packName);
        string.solsavio_buy = resource.getIdentifier("solsavio_buy", stringType, packName);
        string.solsavio_loading= resource.getIdentifier("solsavio_loading", stringType, packName);
        string.solsavio_order_query= resource.getIdentifier("solsavio_order_query", stringType, packName);
        string.solsavio_order_id= resource.getIdentifier("solsavio_order_id", stringType, packName);
        string.solsavio_action_pay= resource.getIdentifier("solsavio_action_pay", stringType, packName);
        string.solsavio_action_stream= resource.getIdentifier("solsavio_action_stream", stringType, packName);
        string.solsavio_action_count= resource.getIdentifier("solsavio_action_count", stringType, packName);
        string.solsavio_action_share= resource.getIdentifier("solsavio_action_share", stringType, packName);
        string.solsavio_getting_all_access= resource.getIdentifier("solsavio_getting_all_access", stringType, packName);
        string.solsavio_pay_result_callback_msg= resource.getIdentifier("solsavio_pay_result_callback_msg", stringType, packName);
        string.solsavio_order_success= resource.getIdentifier("solsavio_order_success", stringType, packName);
        string.solsavio_action_cancel= resource.getIdentifier("solsavio_action_cancel", stringType, packName);
        string.solsavio_action_sourch_null= resource.getIdentifier("solsavio_action_sourch_null", stringType, packName);
        string.solsavio_scan_text= resource.getIdentifier("solsavio_scan_text", stringType, packName);
        /**
         * 风格
         */

        style.solsavio_AppTheme = resource.getIdentifier("solsavio_AppTheme", styleType, packName);
        style.solsavio_LoginDialog = resource.getIdentifier("solsavio_LoginDialog", styleType, packName);
        style.solsavio_LoginDialog_red = resource.getIdentifier("solsavio_LoginDialog_red", styleType, packName);
        style.solsavio_TipDialog = resource.getIdentifier("solsavio_TipDialog", styleType, packName);
        style.solsavio_dialogWindowAnim = resource.getIdentifier("solsavio_dialogWindowAnim", styleType, packName);
        style.solsavio_MenuLeftWindowAnim = resource.getIdentifier("solsavio_MenuLeftWindowAnim", styleType, packName);
        style.solsavio_MenuRightWindowAnim = resource.getIdentifier("solsavio_MenuRightWindowAnim", styleType, packName);
        style.solsavio_login_input_area = resource.getIdentifier("solsavio_login_input_area", styleType, packName);
        style.solsavio_pay_choice_view_style = resource.getIdentifier("solsavio_pay_choice_view_style", styleType, packName);
        style.solsavio_title_text_style = resource.getIdentifier("solsavio_title_text_style", styleType, packName);
        style.solsavio_title_btn_text_style= resource.getIdentifier("solsavio_title_btn_text_style", styleType, packName);
        style.solsavio_content_text_style = resource.getIdentifier("solsavio_content_text_style", styleType, packName);
        style.solsavio_pay_text_clause = resource.getIdentifier("solsavio_pay_text_clause", styleType, packName);
        style.solsavio_option_edittext_style= resource.getIdentifier("solsavio_option_edittext_style",
                styleType, packName);
        style.solsavio_option_textview_style = resource.getIdentifier("solsavio_option_textview_style",
                styleType, packName);
        style.solsavio_option_margin_style= resource.getIdentifier("solsavio_option_margin_style",
                styleType, packName);
        style.solsavio_option_item_margin_style = resource.getIdentifier("solsavio_option_item_margin_style",
                styleType, packName);
        style.solsavio_textview_0= resource.getIdentifier("solsavio_textview_0",
                styleType, packName);
        style.solsavio_popwindow_anim_style= resource.getIdentifier("solsavio_popwindow_anim_style",
                styleType, packName);

        /**
         * 属性
         */
        attr.solsavio_corner_radius = resource.getIdentifier("solsavio_corner_radius", attrType, packName);
        attr.solsavio_custom_background = resource.getIdentifier("solsavio_custom_background", attrType, packName);
        attr.solsavio_rb_color = resource.getIdentifier("solsavio_rb_color", attrType, packName);
        attr.solsavio_rb_duration = resource.getIdentifier("solsavio_rb_duration", attrType, packName);
        attr.solsavio_rb_radius = resource.getIdentifier("solsavio_rb_radius", attrType, packName);
        attr.solsavio_rb_rippleAmount = resource.getIdentifier("solsavio_rb_rippleAmount", attrType, packName);
        attr.solsavio_rb_scale = resource.getIdentifier("solsavio_rb_scale", attrType, packName);
        attr.solsavio_rb_strokeWidth = resource.getIdentifier("solsavio_rb_strokeWidth", attrType, packName);
        attr.solsavio_rb_type = resource.getIdentifier("solsavio_rb_type", attrType, packName);

        /**
         * 动画
         */
        anim.solsavio_login_anim = resource.getIdentifier("solsavio_login_anim", animType, packName);

        /**
         * 色彩
         */

        color.solsavio_white = resource.getIdentifier("solsavio_white", colorType, packName);
        color.solsavio_black= resource.getIdentifier("solsavio_black", colorType, packName);
        color.solsavio_blue = resource.getIdentifier("solsavio_blue", colorType, packName);
        color.solsavio_orange= resource.getIdentifier("solsavio_orange", colorType, packName);

        /**
         * 维度
         */

        dimen.solsavio_margin_size = resource.getIdentifier("solsavio_margin_size", dimenType, packName);
        dimen.solsavio_option_item_marginLeft= resource.getIdentifier("solsavio_option_item_marginLeft",
                dimenType, packName);
        dimen.solsavio_register_agreement_text_size = resource.getIdentifier("solsavio_register_agreement_text_size",
                dimenType, packName);
        dimen.solsavio_portrait_add_text_size= resource.getIdentifier("solsavio_portrait_add_text_size", dimenType, packName);
        dimen.solsavio_option_margin_top = resource.getIdentifier("solsavio_option_margin_top", dimenType, packName);
        dimen.solsavio_pay_tip_text_size= resource.getIdentifier("solsavio_pay_tip_text_size", dimenType, packName);
        dimen.solsavio_platform_image_size= resource.getIdentifier("solsavio_platform_image_size", dimenType, packName);
        dimen.solsavio_20= resource.getIdentifier("solsavio_20", dimenType, packName);
        dimen.solsavio_rippleStrokeWidth= resource.getIdentifier("solsavio_rippleStrokeWidth", dimenType, packName);
        dimen.solsavio_rippleRadius= resource.getIdentifier("solsavio_rippleRadius", dimenType, packName);

        /**
         * 图片
         */

        drawable.solsavio_download_check_small= resource.getIdentifier("solsavio_download_check_small", drawableType, packName);
        drawable.solsavio_gift_check_small= resource.getIdentifier("solsavio_gift_check_small", drawableType, packName);
        drawable.solsavio_homepage_check_small= resource.getIdentifier("solsavio_homepage_check_small", drawableType, packName);
        drawable.solsavio_msg_check_small = resource.getIdentifier("solsavio_msg_check_small", drawableType, packName);
        drawable.solsavio_toolbar_normalbtn_right = resource.getIdentifier("solsavio_toolbar_normalbtn_right", drawableType, packName);
        drawable.solsavio_toolbar_normalbtn_left= resource.getIdentifier("solsavio_toolbar_normalbtn_left", drawableType, packName);
        drawable.solsavio_toolbar_normalbtn = resource.getIdentifier("solsavio_toolbar_normalbtn", drawableType, packName);
        drawable.solsavio_toolbar_msg_normalbtn_left = resource.getIdentifier("solsavio_toolbar_msg_normalbtn_left", drawableType, packName);
        drawable.solsavio_toolbar_msg_normalbtn_right= resource.getIdentifier("solsavio_toolbar_msg_normalbtn_right", drawableType, packName);
        drawable.solsavio_toolbar_msg_smallbtn_left = resource.getIdentifier("solsavio_toolbar_msg_smallbtn_left", drawableType, packName);
        drawable.solsavio_toolbar_msg_smallbtn_right= resource.getIdentifier("solsavio_toolbar_msg_smallbtn_right", drawableType, packName);
        drawable.solsavio_popbackground_left = resource.getIdentifier("solsavio_popbackground_left", drawableType, packName);
        drawable.solsavio_popbackground_right= resource.getIdentifier("solsavio_popbackground_right", drawableType, packName);

        drawable.solsavio_homepage_check = resource.getIdentifier("solsavio_homepage_check", drawableType, packName);
        drawable.solsavio_download_check = resource.getIdentifier("solsavio_download_check", drawableType, packName);
        drawable.game2324_box_left= resource.getIdentifier("game2324_box_left", drawableType, packName);
        drawable.game2324_box_right= resource.getIdentifier("game2324_box_right", drawableType, packName);

        drawable.toolbar_selectbtn = resource.getIdentifier("toolbar_selectbtn", drawableType, packName);
        drawable.menubackground_nor = resource.getIdentifier("menubackground_nor", drawableType, packName);

        drawable.solsavio_msg_notice= resource.getIdentifier("solsavio_msg_notice", drawableType, packName);
        drawable.solsavio_msg_notice_already= resource.getIdentifier("solsavio_msg_notice_already", drawableType, packName);
        drawable.solsavio_rbtn_bbs_selector= resource.getIdentifier("solsavio_rbtn_bbs_selector", drawableType, packName);
        drawable.solsavio_rbtn_homepage_selector= resource.getIdentifier("solsavio_rbtn_homepage_selector", drawableType, packName);
        drawable.solsavio_rbtn_gift_selector= resource.getIdentifier("solsavio_rbtn_gift_selector", drawableType, packName);
        drawable.solsavio_rbtn_msg_selector= resource.getIdentifier("solsavio_rbtn_msg_selector", drawableType, packName);

        // 游客LeftBar
        drawable.solsavio_floatview_msg_nor= resource.getIdentifier("solsavio_floatview_msg_nor", drawableType, packName);
        drawable.solsavio_floatview_homepage_nor= resource.getIdentifier("solsavio_floatview_homepage_nor", drawableType, packName);
        drawable.solsavio_floatview_gift_nor= resource.getIdentifier("solsavio_floatview_gift_nor", drawableType, packName);
        drawable.floatview_msg = resource.getIdentifier("floatview_msg", drawableType, packName);

        drawable.solsavio_floatview_msg_check= resource.getIdentifier("solsavio_floatview_msg_check", drawableType, packName);
        drawable.homepage_check= resource.getIdentifier("homepage_check", drawableType, packName);
        drawable.msg_check= resource.getIdentifier("msg_check", drawableType, packName);
        drawable.solsavio_already_gotomsg = resource.getIdentifier("solsavio_already_gotomsg", drawableType, packName);
        drawable.solsavio_gotomsg = resource.getIdentifier("solsavio_gotomsg", drawableType, packName);
        // 延迟下载按钮的图标
        drawable.solsavio_deeplink_right = resource.getIdentifier("solsavio_deeplink_right", drawableType, packName);
        drawable.solsavio_deeplink_left= resource.getIdentifier("solsavio_deeplink_left", drawableType, packName);
        // 应用背景
        drawable.solsavio_background_xml = resource.getIdentifier("solsavio_background_xml", drawableType, packName);
        drawable.solsavio_blue_bg = resource.getIdentifier("solsavio_blue_bg", drawableType, packName);
        drawable.solsavio_blue_bg_press = resource.getIdentifier("solsavio_blue_bg_press", drawableType, packName);
        // 默认框背景
        drawable.solsavio_choice_item_bg= resource.getIdentifier("solsavio_choice_item_bg", drawableType, packName);
        drawable.solsavio_choice_item_bg_select= resource.getIdentifier("solsavio_choice_item_bg_select", drawableType, packName);

        drawable.solsavio_forget_know= resource.getIdentifier("solsavio_forget_know", drawableType, packName);
        drawable.solsavio_forget_know_press= resource.getIdentifier("solsavio_forget_know_press", drawableType, packName);
        drawable.solsavio_forget_know_selector= resource.getIdentifier("solsavio_forget_know_selector", drawableType, packName);
        drawable.solsavio_game_error_bg = resource.getIdentifier("solsavio_game_error_bg", drawableType, packName);
        // 我是游戏错误,图片
        drawable.solsavio_game_face = resource.getIdentifier("solsavio_game_face", drawableType, packName);
        drawable.solsavio_green_bg = resource.getIdentifier("solsavio_green_bg", drawableType, packName);
        drawable.solsavio_green_bg_press= resource.getIdentifier("solsavio_green_bg_press", drawableType, packName);
        drawable.solsavio_input_bg= resource.getIdentifier("solsavio_input_bg", drawableType, packName);
        drawable.solsavio_login_dropdown_icon = resource.getIdentifier("solsavio_login_dropdown_icon", drawableType, packName);
        drawable.solsavio_login_to_login= resource.getIdentifier("solsavio_login_to_login", drawableType, packName);
        drawable.solsavio_login_to_login_press= resource.getIdentifier("solsavio_login_to_login_press", drawableType, packName);
        drawable.solsavio_login_to_login_selector = resource.getIdentifier("solsavio_login_to_login_selector", drawableType, packName);
        drawable.solsavio_login_to_register= resource.getIdentifier("solsavio_login_to_register", drawableType, packName);
        drawable.solsavio_login_to_register_press= resource.getIdentifier("solsavio_login_to_register_press", drawableType, packName);
        drawable.solsavio_login_to_register_selector= resource.getIdentifier("solsavio_login_to_register_selector", drawableType, packName);
        drawable.solsavio_pass_horizontal_line= resource.getIdentifier("solsavio_pass_horizontal_line", drawableType, packName);

        drawable.solsavio_pay_ensure_btn= resource.getIdentifier("solsavio_pay_ensure_btn", drawableType, packName);
        drawable.solsavio_pay_ensure_btn_bg= resource.getIdentifier("solsavio_pay_ensure_btn_bg", drawableType, packName);
        drawable.solsavio_pay_ensure_btn_press= resource.getIdentifier("solsavio_pay_ensure_btn_press", drawableType, packName);
        // 进度条为漩涡
        drawable.solsavio_progress_large= resource.getIdentifier("solsavio_progress_large", drawableType, packName);
        drawable.solsavio_selector_blue= resource.getIdentifier("solsavio_selector_blue", drawableType, packName);
        drawable.solsavio_selector_green= resource.getIdentifier("solsavio_selector_green", drawableType, packName);
        drawable.solsavio_title_back = resource.getIdentifier("solsavio_title_back", drawableType, packName);
        drawable.solsavio_title_back_bg= resource.getIdentifier("solsavio_title_back_bg", drawableType, packName);
        drawable.solsavio_title_back_press= resource.getIdentifier("solsavio_title_back_press", drawableType, packName);
        drawable.solsavio_title_bg= resource.getIdentifier("solsavio_title_bg", drawableType, packName);
        drawable.solsavio_title_right= resource.getIdentifier("solsavio_title_right", drawableType, packName);
        drawable.solsavio_title_right_bg= resource.getIdentifier("solsavio_title_right_bg", drawableType, packName);
        drawable.solsavio_title_right_press= resource.getIdentifier("solsavio_title_right_press", drawableType, packName);
        drawable.solsavio_top_close= resource.getIdentifier("solsavio_top_close", drawableType, packName);
        drawable.solsavio_true= resource.getIdentifier("solsavio_true", drawableType, packName);
        drawable.solsavio_xline= resource.getIdentifier("solsavio_xline", drawableType, packName);
        // 免充值
        drawable.solsavio_register_auto_selector_new = resource.getIdentifier("solsavio_register_auto_selector_new", drawableType, packName);
        drawable.solsavio_choice_button= resource.getIdentifier("solsavio_choice_button", drawableType, packName);
        drawable.solsavio_choice_card_input= resource.getIdentifier("solsavio_choice_card_input", drawableType, packName);
        drawable.solsavio_choice_checked= resource.getIdentifier("solsavio_choice_checked", drawableType, packName);
        drawable.solsavio_choice_default= resource.getIdentifier("solsavio_choice_default", drawableType, packName);
        drawable.solsavio_choice_outer_bg= resource.getIdentifier("solsavio_choice_outer_bg", drawableType, packName);
        drawable.solsavio_choice_prompt= resource.getIdentifier("solsavio_choice_prompt", drawableType, packName);

        // 登录界面的选择上次登录账户框
        drawable.solsavio_history_dropdown_select= resource.getIdentifier("solsavio_history_dropdown_select", drawableType, packName);
        drawable.solsavio_history_dropdown_user = resource.getIdentifier("solsavio_history_dropdown_user", drawableType, packName);
        drawable.solsavio_login_bg= resource.getIdentifier("solsavio_login_bg", drawableType, packName);
        drawable.solsavio_login_logo= resource.getIdentifier("solsavio_login_logo", drawableType, packName);
        drawable.solsavio_login_remote= resource.getIdentifier("solsavio_login_remote", drawableType, packName);
        drawable.solsavio_pay_content_bg= resource.getIdentifier("solsavio_pay_content_bg", drawableType, packName);
        drawable.solsavio_platform_logo= resource.getIdentifier("solsavio_platform_logo", drawableType, packName);
        drawable.solsavio_service_tel= resource.getIdentifier("solsavio_service_tel", drawableType, packName);
        drawable.solsavio_login_default_del= resource.getIdentifier("solsavio_login_default_del", drawableType, packName);

        drawable.solsavio_progressdialog_bg= resource.getIdentifier("solsavio_progressdialog_bg", drawableType, packName);
        drawable.solsavio_progressdialog_icon= resource.getIdentifier("solsavio_progressdialog_icon", drawableType, packName);
        drawable.solsavio_bbs_menu_top= resource.getIdentifier("solsavio_bbs_menu_top", drawableType, packName);
        drawable.solsavio_bbs_menu_top_press= resource.getIdentifier("solsavio_bbs_menu_top_press", drawableType, packName);

        drawable.solsavio_bbs_menu_mid= resource.getIdentifier("solsavio_bbs_menu_mid", drawableType, packName);
        drawable.solsavio_bbs_menu_mid_press= resource.getIdentifier("solsavio_bbs_menu_mid_press", drawableType, packName);

        drawable.solsavio_bbs_menu_bottom= resource.getIdentifier("solsavio_bbs_menu_bottom", drawableType, packName);
        drawable.solsavio_bbs_menu_bottom_press= resource.getIdentifier("solsavio_bbs_menu_bottom_press", drawableType, packName);

        drawable.solsavio_bbs_menu_top_selector= resource.getIdentifier("solsavio_bbs_menu_top_selector", drawableType, packName);
        drawable.solsavio_bbs_menu_mid_selector= resource.getIdentifier("solsavio_bbs_menu_mid_selector", drawableType, packName);
        drawable.solsavio_bbs_menu_bottom_selector= resource.getIdentifier("solsavio_bbs_menu_bottom_selector", drawableType, packName);
        drawable.solsavio_bbs_logo= resource.getIdentifier("solsavio_bbs_logo", drawableType, packName);

        drawable.solsavio_webview_goforward= resource.getIdentifier("solsavio_webview_goforward", drawableType, packName);
        drawable.solsavio_webview_goback= resource.getIdentifier("solsavio_webview_goback", drawableType, packName);
        drawable.solsavio_webview_goback_selector= resource.getIdentifier("solsavio_webview_goback_selector", drawableType, packName);
        drawable.solsavio_webview_goforward_selector= resource.getIdentifier("solsavio_webview_goforward_selector", drawableType, packName);
        // 密码按钮的状态栏
        drawable.solsavio_password= resource.getIdentifier("solsavio_password", drawableType, packName);

        // 找回密码
        drawable.solsavio_pop_back= resource.getIdentifier("solsavio_pop_back", drawableType, packName);
        // checkbox设置
        drawable.solsavio_checkbox_true= resource.getIdentifier("solsavio_checkbox_true", drawableType, packName);
        drawable.solsavio_checkbox_false = resource.getIdentifier("solsavio_checkbox_false", drawableType, packName);
        drawable.solsavio_checkbox_autologin= resource.getIdentifier("solsavio_checkbox_autologin", drawableType, packName);
        // 输入框背景
        drawable.solsavio_inputlayoutbg= resource.getIdentifier("solsavio_inputlayoutbg", drawableType, packName);

    }

    public static final class layout {

        public static int solsavio_exit_fragment;
        public static int solsavio_tip_dialogfragment;

        public static int solsavio_floatview_left_bg;
        public static int solsavio_floatview_right_bg;
        public static int solsavio_service_floatwindow;
        public static int solsavio_floatview_popumenu;
        public static int solsavio_getgiftcode_pop;
        public static int solsavio_downloadgame_sure;
        public static int solsavio_personcenter_gameintroduce;
        public static int solsavio_msg_fragment_detail;
        public static int solsavio_gift_fragment_detail;
        public static int solsavio_listview_fragment_personcenter_gift;
        public static int solsavio_notificationbar;
        public static int solsavio_listview_fragment_personcenter_download;
        public static int solsavio_listview_fragment_personcenter_msg;
        public static int solsavio_personcenter_msg_fragment;
        public static int solsavio_personcenter_homepage_fragment;
        public static int solsavio_personcenter_gift_fragment;
        public static int solsavio_personcenter_download_fragment;

        public static int
            solsavio_deeplink_float;     // 延迟下载布局
        public static int solsavio_account_register_quick; // 快速注册
        public static int solsavio_forget_password;          // 忘记密码
        public static int solsavio_frame;              // 显示区域
        // solsavio_game_content.xml:游戏区域
        public static int solsavio_game_content;
        //solsavio_game_main: 首页主要内容
        public static int solsavio_game_main;
        // solsavio_login.xml 登录界面
        public static int solsavio_login;
        // 客服
        public static int solsavio_kefu;
        public static int solsavio_gift;
        public static int solsavio_msg;
        public static int solsavio_homepage;
        public static int solsavio_changepwd;
        public static int solsavio_bindingphone;
        public static int solsavio_fcm;
        public static int solsavio_login_history_popup;
        public static int solsavio_network_error;
        public static int solsavio_pay_frame;
        public static int solsavio_personcenter_frame;
        public static int solsavio_register;
        public static int solsavio_register_title;
        public static int solsavio_set_password;
        public static int solsavio_show_home_menu;
        public static int solsavio_title_bar;
        public static int solsavio_webview_frame;
        public static int solsavio_register_agreement;
        public static int solsavio_version_update;
        // 个人中心
        public static int solsavio_personal_center;
        public static int solsavio_changepwd_layout;
        public static int solsavio_bindingphone_layout;
        // 防成年
        public static int solsavio_fcm_layout;
        public static int solsavio_forgetpwd_layout;


        public static int solsavio_pay_fragement_center;    //支付点钟界面
        public static int solsavio_pay_fragement_kinds;
        public static int solsavio_pay_fragement_money;
        public static int solsavio_float_mark;
        public static int solsavio_gamenotice;
        public static int solsavio_web_recharge;
        public static int solsavio_pay_intercept;      // 未安装微信
        //在线客服
        public static int solsavio_online_service;
        // 密码找回的页面
        public static int  solsavio_forgetpwd;
        //找回密码渲染界面
        public static int solsavio_forgetpwd_part;
        // 免充值设置密码
        public static int  solsavio_setpwd;
        // 免充值设置密码,二次进入
        public static int  solsavio_setpwd_part;



    }

    public static final class id {

        public static int solsavio_deeplink_IB;
        public static int solsavio_dialog_title_bar_button_left;
        public static int solsavio_dialog_title_bar_button_right;
        public static int solsavio_realname_edit;
        public static int solsavio_idCard;
        public static int solsavio_fcm_confirm_btn;

        public static int solsavio_exit_cencal;
        public static int solsavio_exit_sure;

        public static int solsavio_rg_float_radiogroup_right;
        public static int solsavio_rbtn_float_homepage_right;
        public static int solsavio_rbtn_float_msg_right;
        public static int solsavio_rbtn_float_gift_right;
        public static int solsavio_rbtn_float_suggest_right;
        public static int solsavio_rg_float_radiogroup_left;
        public static int solsavio_rbtn_float_homepage_left;
        public static int solsavio_rbtn_float_msg_left;
        public static int solsavio_rbtn_float_gift_left;
        public static int solsavio_rbtn_float_suggest_left;

        public static int solsavio_account_register_account;    //  账号注册
        public static int solsavio_account_register_password;
        public static int solsavio_account_register_account_dialog;
        public static int solsavio_account_register_password_dialog;
        public static int solsavio_account_register_show_password;
        public static int solsavio_register_button;    //  免充的注册/登陆按钮
        public static int solsavio_register_login_button;

        public static int solsavio_password_method_one;
        public static int solsavio_password_method_two;
        public static int solsavio_password_i_know;

        public static int solsavio_topbar;
        public static int solsavio_titlepanel;
        public static int solsavio_content;
        public static int solsavio_webview_title_bar;
        public static int solsavio_game_main;
        public static int solsavio_web_load_progress;

        public static int solsavio_game_error_layout;

        // 提示框
        public static int solsavio_tip_dialogfragment_msg;
        public static int solsavio_tip_dialogfragment_cancel_btn;
        public static int solsavio_tip_dialogfragment_confirm_btn;


        public static int solsavio_account_layout; // 登录界面的账号和密码
        public static int solsavio_account_layout_dialog; // 登录界面的账号和密码
        public static int solsavio_account_login_account; // 账号
        public static int solsavio_account_login_password; // 密码
        public static int solsavio_account_login_more;
        public static int solsavio_forget_password_layout;
        // 登录界面的忘记密码
        public static int solsavio_login_forget_password;

        //solsavio_account_login_reg_tips
        public static int solsavio_account_login_reg_tips;
        public static int solsavio_account_login_reg;

        public static int solsavio_account_login_log;
        public static int solsavio_account_register_log_dialog;

        public static int solsavio_login_progress;         // 登陆界面的提示文字
        public static int solsavio_login_remote;           // 登陆界面居中启用的是一个Dialog导入进入
        public static int solsavio_register_progress;
        public static int solsavio_register_remote;
        public static int solsavio_login_del_account;
        public static int solsavio_login_del_password;
        public static int solsavio_register_del_account_dialog;
        public static int solsavio_register_del_password_dialog;
        public static int solsavio_history_account;          // 使用账号的历史记录的列表
        public static int solsavio_account_is_select;
        public static int solsavio_kefu_phone_layout_dialog;
        public static int solsavio_kefu_phone_tv_dialog;
        //solsavio_kefu.xml
        public static int solsavio_kefu_sdkversion;      //游戏客服sdk version
        public static int solsavio_kefu_online_layout_dialog;

        public static int solsavio_error_image;
        public static int solsavio_error_desc;

        public static int solsavio_logout_account;  // 公共的登出账号按钮
        public static int solsavio_current_account; // 登出账号信息框--当前登陆用户信息框

        //支付平台
        public static int solsavio_pay_title_bar_layout;   //title
        //包括支付宝微信等栏目
        public static int solsavio_alipayButton;
        public static int solsavio_weChatButton;
        public static int solsavio_upmpButton;
        public static int solsavio_show_exchange_rate_text;
        //     确定购买
        public static int solsavio_sure_button;

        public static int solsavio_personcenter_homepage;
        public static int solsavio_personcenter_msg;
        public static int solsavio_personcenter_gift;
        public static int solsavio_personcenter_bbs;
        public static int solsavio_frame_scroll;
        // 充值界面
        public static int solsavio_scrollview_pay_fragment;

        // 帮助界面的viewpage
        public static int solsavio_help_scroll;
        public static int solsavio_help_change;

        // 图标,标题
        public static int solsavio_icon_show_2;
        public static int solsavio_text_2;
        public static int solsavio_icon_2;
        public static int solsavio_icon_show;
        public static int solsavio_text;
        public static int solsavio_icon;

        public static int solsavio_login_progress_dialog;
        // 登陆页面居中启用的是一个Dialog导入进入
        public static int solsavio_login_remote_dialog;
        public static int solsavio_progressdialog_content;

        // 免充值快速登陆,传入的参数
        public static int solsavio_account_register_quick;

        // 是设置密码的原密码
        public static int solsavio_set_password_old;
        // 是设置密码的新密码
        public static int solsavio_set_password_new;
        // 是设置密码的确认密码
        public static int solsavio_set_password_confirm;

        public static int solsavio_home_game_guide;
        public static int solsavio_home_game_exchange;
        public static int solsavio_home_feedback;
        public static int solsavio_bbs_game_icon;

        public static int solsavio_title_bar_button_left;
        public static int solsavio_title_bar_title;
        public static int solsavio_title_bar_progressbar;
        public static int solsavio_title_left_btn_id;
        public static int solsavio_title_progress_bar_id;
        public static int solsavio_title_right_btn_id;
        public static int solsavio_title_txt_id;
        public static int solsavio_webview_goForward;    // 前进
        public static int solsavio_webview_goBack;             // 后退
        public static int solsavio_webview_control;
        public static int solsavio_bbs_game_name;
        // 程序业务逻辑
        public static int solsavio_webview_layout;
        public static int solsavio_title;
        // 更新版本
        public static int solsavio_version_update;
        public static int solsavio_progress_tip;
        public static int solsavio_time;

        // 个人信息框
        public static int solsavio_personal_center_changebindphone_layout;
        public static int solsavio_personal_center_fcm_layout;
        // 手机绑定的状态
        public static int solsavio_personal_center_changebindphone_status;
        // 实名认证
        public static int solsavio_personal_center_fcm_status;
        // 修改密码
        public static int solsavio_personal_center_changepwd_layout;
        // 修改个人信息
        public static int solsavio_personal_center_persondata_layout;
        // 修改个人密码-确认按钮
        public static int solsavio_changepwd_confirm_btn;
        // 修改密码-确认密码
        public static int solsavio_changepwd_confirm_pwd;
        // 修改密码-新密码
        public static int solsavio_changepwd_new_pwd;
        // 修改密码-旧密码
        public static int solsavio_changepwd_old_pwd;
        //验证码倒计时时间
        public static int solsavio_bindingphone_code_btn;
        // 验证码输入框
        public static int solsavio_bindingphone_code_edit;
        // 确认手机绑定按钮
        public static int solsavio_bindingphone_phone_Btn;
        // 手机号输入框
        public static int solsavio_bindingphone_phone_edit;
        // 手机绑定的标题
        public static int solsavio_bindingphone_tips;

        // 用于验证找回密码输入框账号
        public static int solsavio_forgetpwd_account_edit;
        // 用于验证找回密码输入框账号验证码界面
        public static int solsavio_forgetpwd_code_btn;
        // 输入框框输入验证
        public static int solsavio_forgetpwd_code_edit;
        // 投诉电话
        public static int solsavio_forgetpwd_phone_btn;
        public static int solsavio_forgetpwd_phone_edit;


        // 支付界面
        // 支付方式
        public static int solsavio_pay_kinds;
        // 支付金额
        public static int solsavio_pay_money;
        public static int solsavio_pay_fragment_pay_money;
        public static int solsavio_pay_fragment_pay_game;
        public static int solsavio_pay_fragment_pay_account;
        public static int solsavio_pay_account_layout;
        public static int solsavio_phone_qq;
        public static int solsavio_pay_game_layout;

        public static int solsavio_online_service_forgetpwd;
        public static int solsavio_forgetpwd_account_dialog;
        public static int solsavio_forgetpwd_phone_dialog;
        public static int solsavio_code_forgetpwd_dialog;
        public static int solsavio_getcode_forgetpwd_dialog;
        public static int solsavio_account_forgetpwd_log_dialog;

        public static int solsavio_setpwd_account_dialog;
        public static int solsavio_setpwd_del_account_dialog;
        public static int solsavio_setpwd_password_dialog;
        public static int solsavio_setpwd_del_password_dialog;
        public static int solsavio_setpwd_log_dialog;

        // 浮窗
        public static int solsavio_floatPersoncenter;
        public static int solsavio_floatClose;
        // 未安装微信
        public static int solsavio_pay_intercept_msg;
        public static int solsavio_pay_intercept_okButtom;

        public static int solsavio_webview_register_agreement;
        public static int solsavio_img_gamenotife;
        public static int solsavio_tv_noticetitle;
        public static int solsavio_img_closegamenotice;

        // 在线客服
        public static int solsavio_webview_online_service;

        // solsavio_account_layout.xml

        public static int solsavio_cbox_showpwd;
        public static int solsavio_cbox_register_agreement;
        public static int solsavio_tv_register_agreement;
        public static int solsavio_ll_login_progress;
        public static int solsavio_personcenter_fragment;
        public static int solsavio_personcenter_fragment_dialog;

        //私信
        public static int solsavio_msg_img;
        public static int solsavio_tv_msg_title;
        public static int solsavio_tv_msg_date;
        public static int solsavio_msg_gotomsg;
        public static int solsavio_tv_msg_content;
        public static int solsavio_listview_fragment_msg;
        // download
        public static int solsavio_listview_fragment_download;
        public static int solsavio_img_gameicon;
        public static int solsavio_tv_gamename;
        public static int solsavio_tv_game_introduce;

        public static int solsavio_btn_download;
        public static int solsavio_tv_notify_percentum;
        public static int solsavio_pb_notify;
        public static int solsavio_tv_notify_apkname;
        public static int solsavio_tv_notify_apklength;
        public static int solsavio_tv_notify_speed;
        public static int solsavio_img_notify_gameicon;

        // gift
        public static int solsavio_radiogroup_gift;
        public static int solsavio_rbtn_gift_allgift;
        public static int solsavio_rbtn_gift_alreadygift;
        public static int solsavio_ll_getgiftdata;
        public static int solsavio_listview_fragment_gift;
        public static int solsavio_gift_gameicon;
        public static int solsavio_tv_gift_name;
        public static int solsavio_tv_gift_surplus;
        public static int solsavio_tv_gift_deadline;
        public static int solsavio_btn_getgift;
        // gift detail
        public static int solsavio_gift_gameicon_detail;
        public static int solsavio_tv_gift_name_detail;
        public static int solsavio_tv_gift_surplus_detail;
        public static int solsavio_tv_gift_deadline_detail;
        public static int solsavio_tv_back_detail;
        public static int solsavio_tv_gift_content_detail;
        public static int solsavio_btn_lookforgamecode;
        public static int solsavio_tv_gift_getgift_detail;

        // msg detail
        public static int solsavio_tv_msg_account_detail;
        public static int solsavio_tv_msg_content_detail;
        public static int solsavio_tv_msg_from_detail;
        public static int solsavio_tv_msg_date_detail;
        public static int solsavio_tv_msg_back_detail;

        // game detail
        public static int solsavio_img_detail_gameicon;
        public static int solsavio_tv_detail_gamename;
        public static int solsavio_tv_detail_gameintroduce;
        public static int solsavio_img_detail_back;

        // 提示开始下载框
        public static int solsavio_img_icon_suregame;
        public static int solsavio_tv_gamename_suregame;
        public static int solsavio_download_cencal;
        public static int solsavio_download_sure;

        // 领取礼包
        public static int solsavio_relat_gifttitle;
        public static int solsavio_relat_giftcode;
        public static int solsavio_relat_getgift_getting;


        // 找到了礼包
        public static int solsavio_img_icon_giftdetail;
        public static int solsavio_giftname_detail;
        public static int solsavio_tv_giftcode;
        public static int solsavio_getgiftcode_copy;

        // LeftBar
        public static int solsavio_rl_float_layout;

        public static int solsavio_rg_float_radiogroup;
        public static int solsavio_rbtn_float_homepage;
        public static int solsavio_rbtn_float_msg;
        public static int solsavio_rbtn_float_gift;
        public static int solsavio_rbtn_float_suggest;
        // solsavio_ripplebackground
        public static int solsavio_ripplebackground;
        public static int img_floatwindows;
        // 网页充值
        public static int solsavio_web_recharge;
        // 充值窗口点击支付宝后相应的内容gaore_webview_alipay_hint
        public static int solsavio_webview_alipay_hint;

        public static int solsavio_contorl_center_promtlayout;
        public static int solsavio_contorl_center_inputlayout;
        public static int solsavio_contorl_center_clauselayout;
        public static int solsavio_contorl_center_buttomlayout;

        // solsavio_gift_fragment_detail
        public static int solsavio_btn_lookforgamecode_port;

        public static int view_center_line;

        public static int solsavio_consumer_hotline;

        public static int solsavio_online_service;
    }

    public static final class style {

        public static int solsavio_AppTheme;
        public static int solsavio_LoginDialog;
        public static int solsavio_LoginDialog_red;
        public static int solsavio_MenuLeftWindowAnim;
        public static int solsavio_MenuRightWindowAnim;
        public static int solsavio_TipDialog;
        public static int solsavio_dialogWindowAnim;
        public static int solsavio_login_input_area;
        public static int solsavio_pay_choice_view_style;
        public static int solsavio_content_text_style;
        public static int solsavio_title_text_style;
        public static int solsavio_title_btn_text_style;
        public static int solsavio_pay_text_clause;
        public static int solsavio_option_edittext_style;
        public static int solsavio_option_textview_style;
        public static int solsavio_option_margin_style;
        public static int solsavio_option_item_margin_style;
        public static int solsavio_textview_0;
        public static int solsavio_popwindow_anim_style;


    }

    public static final class attr {

        public static int solsavio_corner_radius;
        public static int solsavio_custom_background;
        public static int solsavio_rb_color;
        public static int solsavio_rb_duration;
        public static int solsavio_rb_radius;
        public static int solsavio_rb_rippleAmount;
        public static int solsavio_rb_scale;
        public static int solsavio_rb_strokeWidth;
        public static int solsavio_rb_type;
    }

    public static final class anim {

        public static int solsavio_login_anim;
    }

    public static final class color {

        public static int solsavio_white;
        public static int solsavio_black;
        public static int solsavio_blue;
        public static int solsavio_orange;
    }

    public static final class dimen {

        public static int solsavio_margin_size;
        public static int solsavio_option_item_marginLeft;
        public static int solsavio_register_agreement_text_size;
        public static int solsavio_portrait_add_text_size;
        public static int solsavio_option_margin_top;
        public static int solsavio_pay_tip_text_size;
        public static int solsavio_platform_image_size;
        public static int solsavio_20;
        public static int solsavio_rippleStrokeWidth;
        public static int solsavio_rippleRadius;


    }

    public static final class drawable {

        public static int solsavio_download_check_small;
        public static int solsavio_gift_check_small;
        public static int solsavio_homepage_check_small;
        public static int solsavio_msg_check_small;
        public static int solsavio_toolbar_normalbtn_right;
        public static int solsavio_toolbar_normalbtn_left;
        public static int solsavio_toolbar_normalbtn;
        public static int solsavio_toolbar_msg_normalbtn_left;
        public static int solsavio_toolbar_msg_normalbtn_right;
        public static int solsavio_toolbar_msg_smallbtn_left;
        public static int solsavio_toolbar_msg_smallbtn_right;
        public static int solsavio_popbackground_left;
        public static int solsavio_popbackground_right;

        public static int solsavio_homepage_check;
        public static int solsavio_download_check;

        public static int game2324_box_left;
        public static int game2324_box_right;
        public static int toolbar_selectbtn;
        public static int menubackground_nor;
        // 公告Dialog FLOAT
        public static int solsavio_msg_notice;
        public static int solsavio_msg_notice_already;

        public static int solsavio_rbtn_bbs_selector;
        public static int solsavio_rbtn_homepage_selector;
        public static int solsavio_rbtn_gift_selector;
        public static int solsavio_rbtn_msg_selector;

        public static int solsavio_floatview_msg_nor;
        public static int solsavio_floatview_homepage_nor;
        public static int solsavio_floatview_gift_nor;
        public static int floatview_msg;

        public static int solsavio_floatview_msg_check;
        public static int homepage_check;
        public static int msg_check;
        public static int solsavio_already_gotomsg;
        public static int solsavio_gotomsg;
        public static int solsavio_deeplink_right;
        public static int solsavio_deeplink_left;
        public static int solsavio_background_xml;
        public static int solsavio_blue_bg;
        public static int solsavio_blue_bg_press;
        public static int solsavio_choice_item_bg;
        public static int solsavio_choice_item_bg_select;

        public static int solsavio_forget_know;
        public static int solsavio_forget_know_press;
        public static int solsavio_forget_know_selector;
        public static int solsavio_game_error_bg;
        public static int solsavio_game_face;
        public static int solsavio_green_bg;
        public static int solsavio_green_bg_press;
        public static int solsavio_input_bg;
        public static int solsavio_login_dropdown_icon;
        public static int solsavio_login_to_login;
        public static int solsavio_login_to_login_press;
        public static int solsavio_login_to_login_selector;

        public static int solsavio_login_to_register;
        public static int solsavio_login_to_register_press;
        public static int solsavio_login_to_register_selector;
        public static int solsavio_pass_horizontal_line;

        public static int solsavio_pay_ensure_btn;
        public static int solsavio_pay_ensure_btn_bg;
        public static int solsavio_pay_ensure_btn_press;
        public static int solsavio_progress_large;
        public static int solsavio_selector_blue;
        public static int solsavio_selector_green;
        public static int solsavio_title_back;
        public static int solsavio_title_back_bg;
        public static int solsavio_title_back_press;
        public static int solsavio_title_bg;
        public static int solsavio_title_right;
        public static int solsavio_title_right_bg;
        public static int solsavio_title_right_press;
        public static int solsavio_top_close;
        public static int solsavio_true;
        public static int solsavio_xline;

        public static int solsavio_register_auto_selector_new;
        public static int solsavio_choice_button;
        public static int solsavio_choice_card_input;
        public static int solsavio_choice_checked;
        public static int solsavio_choice_default;
        public static int solsavio_choice_outer_bg;
        public static int solsavio_choice_prompt;
        public static int solsavio_history_dropdown_select;
        public static int solsavio_history_dropdown_user;
        public static int solsavio_login_bg;
        public static int solsavio_login_logo;
        public static int solsavio_login_remote;
        public static int solsavio_pay_content_bg;
        public static int solsavio_platform_logo;
        public static int solsavio_service_tel;
        public static int solsavio_login_default_del;

        public static int solsavio_progressdialog_bg;
        public static int solsavio_progressdialog_icon;
        public static int solsavio_bbs_menu_top;
        public static int solsavio_bbs_menu_top_press;
        public static int solsavio_bbs_menu_mid;
        public static int solsavio_bbs_menu_mid_press;
        public static int solsavio_bbs_menu_bottom;
        public static int solsavio_bbs_menu_bottom_press;
        public static int solsavio_bbs_menu_top_selector;
        public static int solsavio_bbs_menu_mid_selector;
        public static int solsavio_bbs_menu_bottom_selector;
        public static int solsavio_bbs_logo;

        public static int solsavio_webview_goforward;
        public static int solsavio_webview_goback;
        public static int solsavio_webview_goback_selector;
        public static int solsavio_webview_goforward_selector;

        public static int solsavio_password;
        public static int solsavio_pop_back;
        public static int solsavio_checkbox_true;
        public static int solsavio_checkbox_false;
        public static int solsavio_checkbox_autologin;

        public static int solsavio_inputlayoutbg;


    }

    public static final class string {

        public static int solsavio_fcm_title;
        public static int solsavio_account_input_hint;
        public static int solsavio_check_sign_failed;
        public static int solsavio_confirm_install;
        public static int solsavio_confirm_install_hint;
        public static int solsavio_solsavioAcount_check;
        public static int solsavio_account_login_button_left;
        public static int solsavio_account_login_tip_forget_password;
        public static int solsavio_progress_wait;
        public static int solsavio_account_login_title;
        public static int solsavio_account_register_hint_account;
        public static int solsavio_account_register_hint_password;
        public static int solsavio_is_logining;
        public static int solsavio_activity_relogin;
        public static int solsavio_password_null;
        public static int solsavio_pay_button_view_consumes;
        public static int solsavio_topbar_ret;
        public static int solsavio_set_password_password;
        public static int solsavio_set_password_password_again;
        public static int solsavio_set_password_password_hint;
        public static int solsavio_set_password_submit;
        public static int solsavio_password_input_hint;
        public static int solsavio_remote_call_failed;
        public static int solsavio_check_update_fail;
        public static int solsavio_check_update_network_error;
        public static int solsavio_checking_update;
        public static int solsavio_error_no_sdcard;
        public static int solsavio_error_sdcard_overflow;
        public static int solsavio_find_new_version;
        public static int solsavio_img_desc;
        public static int solsavio_is_updated;
        public static int solsavio_network_error;
        public static int solsavio_error_input;
        public static int solsavio_no_login;
        public static int solsavio_is_loading;
        public static int solsavio_is_checking;
        public static int solsavio_loginfail;
        public static int solsavio_register_account;
        public static int solsavio_register_account_prompt;
        public static int solsavio_register_success;
        public static int solsavio_register_password;
        public static int solsavio_show_cancel;
        public static int solsavio_show_ensure;
        public static int solsavio_title_back;
        public static int solsavio_title_exit;
        public static int solsavio_update_cancel;
        public static int solsavio_update_is_loading;
        public static int solsavio_update_prompt;
        public static int solsavio_upgrade_now;
        public static int solsavio_update_downloading;
        public static int solsavio_gaorephone;
        public static int solsavio_register_text;
        public static int solsavio_is_registering;
        public static int solsavio_register_already_exist;
        public static int solsavio_input_form_error;
        public static int solsavio_unknown_error;
        public static int solsavio_important_update;
        public static int solsavio_version_force_normal_2;
        public static int solsavio_version_force_normal;
        public static int solsavio_version_intro_normal_2;
        public static int solsavio_version_intro_normal;
        public static int solsavio_update_tip;
        public static int solsavio_update_not_wifi_tip;
        public static int solsavio_update_now;
        public static int solsavio_cancel;
        public static int solsavio_app_download_progress_1;
        public static int solsavio_app_download_progress_2;
        public static int solsavio_app_download_progress_3;
        public static int solsavio_version_update_download_percent;
        public static int solsavio_downapp_finish_instant;
        public static int solsavio_downapp_install_confirm_title;
        public static int solsavio_instant;
        public static int solsavio_version_update_loaded;
        public static int solsavio_version_update_loading;
        public static int solsavio_version_download_progress;
        public static int solsavio_version_download_progress_2;
        public static int solsavio_bbs;
        public static int solsavio_bbs_game_area;
        public static int solsavio_sure_pay;
        public static int solsavio_pay_center;
        public static int solsavio_pay_title_format;
        public static int solsavio_pay_money_yuan;
        public static int solsavio_pay_you_will;
        public static int solsavio_alipay_fail;
        public static int solsavio_pay_alipay;
        public static int solsavio_pay_wechat;

        public static int solsavio_pay_mobile;
        public static int solsavio_pay_unicom;
        public static int solsavio_pay_telcom;

        public static int solsavio_pay_jcard;
        public static int solsavio_pay_upmp;
        public static int solsavio_error_parameters;
        public static int solsavio_error_pay_input;
        public static int solsavio_is_paying;
        public static int solsavio_forget_password;
        public static int solsavio_find_password_1;
        public static int solsavio_find_password_2;
        public static int solsavio_pay_more;
        public static int solsavio_pay_result;
        public static int solsavio_personal_center_title;
        public static int solsavio_personal_center_account;
        public static int solsavio_personal_center_bindphone;
        public static int solsavio_personal_center_bindphone_no;
        public static int solsavio_personal_center_changepwd;
        public static int solsavio_changepwd_title;
        public static int solsavio_bindingphone_tips;
        public static int solsavio_resetpwd_title;
        public static int solsavio_logout_account;
        public static int
            solsavio_personal_center_bind_no;    // "解除绑定"
        public static int solsavio_personal_center_bindemail;
        public static int solsavio_personal_center_persondata;
        public static int solsavio_personal_center_link;
        public static int solsavio_personal_center_gift;
        public static int solsavio_personal_center_msg;
        public static int solsavio_personal_center_homepage;
        public static int app_name;
        public static int solsavio_limit_input_password_str;
        public static int solsavio_limit_input_num;
        public static int solsavio_personal_center_bbs;
        public static int solsavio_phoneandqq;
        public static int solsavio_app_tip;
        public static int solsavio_app_send;
        public static int solsavio_getting_access_token;
        public static int solsavio_get_access_token_succ;
        public static int solsavio_get_access_token_fail;
        public static int solsavio_get_prepayid_succ;
        public static int solsavio_get_prepayid_fail;
        public static int solsavio_getting_prepayid;
        public static int solsavio_paying;
        public static int solsavio_et_input_money;
        public static int solsavio_et_input_order_des;
        public static int solsavio_submit_pay;
        public static int solsavio_versions_check_ok;
        public static int solsavio_versions_check_no;
        public static int solsavio_select_pay_type;
        public static int solsavio_click_bt_submitt;
        public static int solsavio_click_bt_submit;
        public static int solsavio_greater_one;
        public static int solsavio_no_token_id;
        public static int solsavio_new_token;
        public static int solsavio_buy;
        public static int solsavio_loading;
        public static int solsavio_order_query;
        public static int solsavio_order_id;
        public static int solsavio_action_pay;
        public static int solsavio_action_stream;
        public static int solsavio_action_count;
        public static int solsavio_action_share;
        public static int solsavio_getting_all_access;
        public static int solsavio_pay_result_callback_msg;
        public static int solsavio_order_success;
        public static int solsavio_action_cancel;
        public static int solsavio_action_sourch_null;
        public static int solsavio_scan_text;


    }

    public static final class styleable {
        public static final int GrRoundBGRelativeLayout_solsavio_corner_radius = 0;
        public static final int GrRoundBGRelativeLayout_solsavio_custom_background = 1;
        public static final int[] GrRoundBGRelativeLayout = {attr.solsavio_corner_radius, attr.solsavio_custom_background};
        public static final int[] GrRippleBackground = {attr.solsavio_rb_color, attr.solsavio_rb_strokeWidth,
                attr.solsavio_rb_radius, attr.solsavio_rb_duration, attr.solsavio_rb_rippleAmount, attr.solsavio_rb_scale,
                attr.solsavio_rb_type};
        public static int GrRippleBackground_solsavio_rb_color = 0;
        public static int GrRippleBackground_solsavio_rb_duration = 3;
        public static int GrRippleBackground_solsavio_rb_radius = 2;
        public static int GrRippleBackground_solsavio_rb_rippleAmount = 4;
        public static int GrRippleBackground_solsavio_rb_scale = 5;
        public static int GrRippleBackground_solsavio_rb_strokeWidth = 1;
        public static int GrRippleBackground_solsavio_rb_type = 6;
    }
}
