package com.solsavio.mobile;

public final class R {
    public static final class anim {
        /** 右上弹出动画 ysdk
         */
        public static final int gr_dialog_anim_enter_right=0x7f040000;
        /** 右上隐藏动画
         */
        public static final int gr_dialog_anim_exit_right=0x7f040001;
        /** gr_login_dialog show out animation;
         */
        public static final int gr_login_anim=0x7f040002;
        /** 透明度动画
         */
        public static final int gr_my_alpha_action=0x7f040003;
        public static final int gr_my_scale_action=0x7f040004;
    }
    public static final class array {
        /**  go to alipay 
         */
        public static final int gr_alipay_choice=0x7f080000;
        /**  go to jcard 
         */
        public static final int gr_jcard_choice=0x7f080004;
        /**  go to mobile 
         */
        public static final int gr_mobile_choice=0x7f080001;
        /**  go to telecom 
         */
        public static final int gr_telecom_choice=0x7f080003;
        /**  go to unicom 
         */
        public static final int gr_unicom_choice=0x7f080002;
    }
    public static final class color {
        /** 白色 
         */
        public static final int gr_white=0x7f050000;
        /** 黑色 
         */
        public static final int gr_black=0x7f050001;
        /** 蓝色 
         */
        public static final int gr_blue=0x7f050002;
        /** 登录窗体背景色 
         */
        public static final int gr_background=0x7f050003;
        /** 输入框文字色 
         */
        public static final int gr_input_text_color=0x7f050004;
        public static final int gr_paykind_text_color=0x7f050005;
        /** 忘记密码位置
         */
        public static final int gr_forget_password=0x7f050006;
        /** 修改密码
         */
        public static final int gr_changepwd_color=0x7f050007;
        /** 主题色
         */
        public static final int gr_theme_color=0x7f050008;
        /** 按下 主题颜色 
         */
        public static final int gr_theme_color_press=0x7f050009;
        /** 灰色 
         */
        public static final int gr_gray_color=0x7f05000a;
        /** 灰色 
         */
        public static final int gr_gray_color_background=0x7f05000b;
        /** 灰色 
         */
        public static final int gr_gray_color_ysdk=0x7f05000c;
        /** 灰色text 
         */
        public static final int gr_graytext_color_ysdk=0x7f05000d;
        /** paykind bg color
         */
        public static final int gr_pay_kind_color=0x7f050012;
    }
    public static final class dimen {
        /** 边界 
         */
        public static final int gr_margin_size=0x7f0a0000;
        public static final int gr_option_item_marginLeft=0x7f0a0001;
        /** 文本大小 
         */
        public static final int gr_register_agreement_text_size=0x7f0a0002;
        public static final int gr_portrait_add_text_size=0x7f0a0003;
        public static final int gr_option_margin_top=0x7f0a0004;
        /** 字体大小ysdk paytip
         */
        public static final int gr_pay_tip_text_size=0x7f0a0005;
        /** 平台icon
         */
        public static final int gr_platform_image_size=0x7f0a0006;
        public static final int gr_20=0x7f0a0007;
    }
    public static final class drawable {
        public static final int choosekindfragmentportrait=0x7f020000;
        /** xml版深背景 k21 - ysdk
         */
        public static final int gr_account_k21=0x7f020001;
        /** xml版浅背景 k22 - ysdk
         */
        public static final int gr_account_k22=0x7f020002;
        /** 支付宝 无文字说明图片 
         */
        public static final int gr_alipay=0x7f020003;
        /** 横屏支付宝 
         */
        public static final int gr_alipay_land=0x7f020004;
        /** 竖屏支付宝 
         */
        public static final int gr_alipay_port=0x7f020005;
        public static final int gr_all_bg=0x7f020006;
        /** 信息已读 
         */
        public static final int gr_already_gotomsg=0x7f020007;
        /** 启动背景 - ysdk
         */
        public static final int gr_background_sy=0x7f020008;
        /** 弹出的Dialog背景（如：加载框，选择框） 
         */
        public static final int gr_background_xml=0x7f020009;
        /** 游戏掌上论坛icon 
         */
        public static final int gr_bbs_icon=0x7f02000a;
        /** 游戏掌上论坛icon 
         */
        public static final int gr_bbs_logo=0x7f02000b;
        /** 状态列表底部一项 
         */
        public static final int gr_bbs_menu_bottom=0x7f02000c;
        /** 状态列表底部一项-按下 
         */
        public static final int gr_bbs_menu_bottom_press=0x7f02000d;
        /**  按钮底部背景 
         */
        public static final int gr_bbs_menu_bottom_selector=0x7f02000e;
        /** 状态列表中部一项 
         */
        public static final int gr_bbs_menu_mid=0x7f02000f;
        /** 状态列表中部一项-按下 
         */
        public static final int gr_bbs_menu_mid_press=0x7f020010;
        /**  按钮中部背景 
         */
        public static final int gr_bbs_menu_mid_selector=0x7f020011;
        /** 状态列表顶部一项 
         */
        public static final int gr_bbs_menu_top=0x7f020012;
        /** 状态列表顶部一项-按下 
         */
        public static final int gr_bbs_menu_top_press=0x7f020013;
        /**  按钮顶部背景 
         */
        public static final int gr_bbs_menu_top_selector=0x7f020014;
        /** 绑定手机按钮背景 
         */
        public static final int gr_binding_btn_bg=0x7f020015;
        /** 绑定按钮 
         */
        public static final int gr_binding_button=0x7f020016;
        /** 绑定按钮_高亮 
         */
        public static final int gr_binding_button_hot=0x7f020017;
        /** 邮箱绑定 
         */
        public static final int gr_binding_email=0x7f020018;
        /** 手机绑定 
         */
        public static final int gr_binding_phone=0x7f020019;
        /** 按键 蓝 -样式1 普通 
         */
        public static final int gr_blue_bg=0x7f02001a;
        /** 按键 蓝-样式1 按下 
         */
        public static final int gr_blue_bg_press=0x7f02001b;
        public static final int gr_blue_bg_y=0x7f02001c;
        /** blue button
         */
        public static final int gr_bluebutton=0x7f02001d;
        /** blue button press
         */
        public static final int gr_bluebuttonpress=0x7f02001e;
        /** 取消下载
         */
        public static final int gr_btn_cencaldownload=0x7f02001f;
        /**  确认修改密码操作
         */
        public static final int gr_btn_confirm_selector=0x7f020020;
        /**  立即下载
         */
        public static final int gr_btn_download_selector=0x7f020021;
        /**  获取验证码 - ysdk
         */
        public static final int gr_btn_forgetpwd_getcode_selector=0x7f020022;
        /**  注销背景选择器
         */
        public static final int gr_btn_logout_background=0x7f020023;
        /**  意见反馈 界面背景 
         */
        public static final int gr_btn_personcenter_suggest=0x7f020024;
        /**  提交注册按钮背景
         */
        public static final int gr_btn_register_selector=0x7f020025;
        /**  ysdk confirm
         */
        public static final int gr_btn_ysdk_confirm_selector=0x7f020026;
        /** 修改密码输入框 - ysdk
         */
        public static final int gr_changepwd_input_bg=0x7f020027;
        /** 游戏充值未选中
         */
        public static final int gr_charge_nor=0x7f020028;
        /** checkbox为true时的背景 
         */
        public static final int gr_checkbox_autologin=0x7f020029;
        /** checkbox false
         */
        public static final int gr_checkbox_false=0x7f02002a;
        /** checkbox true
         */
        public static final int gr_checkbox_true=0x7f02002b;
        /**  选择按钮
         */
        public static final int gr_choice_button=0x7f02002c;
        /** 选择支付 点卡
         */
        public static final int gr_choice_card_input=0x7f02002d;
        /**  充值选择按钮
         */
        public static final int gr_choice_checked=0x7f02002e;
        /**  充值选择按钮
         */
        public static final int gr_choice_default=0x7f02002f;
        public static final int gr_choice_item_bg=0x7f020030;
        public static final int gr_choice_item_bg_select=0x7f020031;
        /**  其他方式提示样式
         */
        public static final int gr_choice_outer_bg=0x7f020032;
        /**  左侧提示图标
         */
        public static final int gr_choice_prompt=0x7f020033;
        /** 游戏和服务时间
         */
        public static final int gr_consumer_hotline=0x7f020034;
        /** 游戏下载被选择(非NORMAL状态)开始-结束的状态背景
         */
        public static final int gr_download_check=0x7f020035;
        /** 游戏下载被选择(非NORMAL状态)过程中的状态背景
         */
        public static final int gr_download_check_small=0x7f020036;
        /** 游戏下载未选择(非NORMAL状态)时的背景
         */
        public static final int gr_download_nor=0x7f020037;
        public static final int gr_fcm=0x7f020038;
        /** 游戏论坛未选择时的背景 
         */
        public static final int gr_float_bbs=0x7f020039;
        /** 浮窗关闭按钮
         */
        public static final int gr_float_close=0x7f02003a;
        /** 浮窗最小化后的背景图片
         */
        public static final int gr_float_icon=0x7f02003b;
        /** 个人中心未选择时的背景
         */
        public static final int gr_float_personcenter=0x7f02003c;
        /** 礼包被选择(非NORMAL状态)开始-结束的状态背景
         */
        public static final int gr_floatview_gift_check=0x7f02003d;
        /** 礼包未选择(非NORMAL状态)时的背景
         */
        public static final int gr_floatview_gift_nor=0x7f02003e;
        /** 首页未选择(非NORMAL状态)时的背景
         */
        public static final int gr_floatview_homepage_nor=0x7f02003f;
        /** 消息被选择(非NORMAL状态)开始-结束的状态背景
         */
        public static final int gr_floatview_msg_check=0x7f020040;
        /** 消息未选择(非NORMAL状态)时的背景
         */
        public static final int gr_floatview_msg_nor=0x7f020041;
        /** 一级弹出背景图片
         */
        public static final int gr_flow_image=0x7f020042;
        /** 不再提示窗口，"我知道了"按钮 - 普通 - ysdk
         */
        public static final int gr_forget_know=0x7f020043;
        /** 不再提示窗口，"我知道了"按钮 - 按下 - ysdk
         */
        public static final int gr_forget_know_press=0x7f020044;
        /**  不再提示窗口，"我知道了"选择器 - ysdk
         */
        public static final int gr_forget_know_selector=0x7f020045;
        /** 忘记密码用户
         */
        public static final int gr_forgetpwd_user_=0x7f020046;
        /** 游戏详细
         */
        public static final int gr_game_detail=0x7f020047;
        public static final int gr_game_error_bg=0x7f020048;
        /** 游戏详细icon
         */
        public static final int gr_game_face=0x7f020049;
        /** 游戏详细icon
         */
        public static final int gr_game_head=0x7f02004a;
        /** 游戏公告提示背景
         */
        public static final int gr_gamenotice_background=0x7f02004b;
        /** 验证码已发送背景 - ysdk
         */
        public static final int gr_getcode_succe=0x7f02004c;
        /** 游戏礼包,被选择（普通）的背景
         */
        public static final int gr_gift_check=0x7f02004d;
        /** 游戏礼包,被选择(尺寸小)的背景
         */
        public static final int gr_gift_check_small=0x7f02004e;
        /** 游戏礼包,未选择的背景
         */
        public static final int gr_gift_nor=0x7f02004f;
        /** 礼包换号图标 
         */
        public static final int gr_giftchange=0x7f020050;
        /**  游戏礼包 领取按钮背景资源
         */
        public static final int gr_giftcode_selector=0x7f020051;
        /** 礼包内容
         */
        public static final int gr_giftcontent=0x7f020052;
        /**  消息中 领取礼包按钮
         */
        public static final int gr_gifttype_get_selector=0x7f020053;
        /** 信息未读
         */
        public static final int gr_gotomsg=0x7f020054;
        /** 按键 灰 
         */
        public static final int gr_gray_bg=0x7f020055;
        /** 输入框背景（表格） - ysdk
         */
        public static final int gr_gray_input_bg=0x7f020056;
        /** 按键 绿 -样式1 普通 
         */
        public static final int gr_green_bg=0x7f020057;
        /** 按键 绿 -样式1 按下 
         */
        public static final int gr_green_bg_press=0x7f020058;
        /** 绿色button
         */
        public static final int gr_greenbutton=0x7f020059;
        /** 绿色被选择
         */
        public static final int gr_greenbutton_choose=0x7f02005a;
        /** 自定义title的背景
         */
        public static final int gr_head=0x7f02005b;
        /**  Title 背景图片
         */
        public static final int gr_head_bg=0x7f02005c;
        /** 输入角色下拉选中
         */
        public static final int gr_history_dropdown_select=0x7f02005d;
        /** 输入角色下拉用户
         */
        public static final int gr_history_dropdown_user=0x7f02005e;
        /** 游戏首页被选择(非NORMAL状态)开始-结束的状态背景
         */
        public static final int gr_homepage_check=0x7f02005f;
        /** 游戏首页被选择(非NORMAL状态)过程中的状态背景
         */
        public static final int gr_homepage_check_small=0x7f020060;
        /** 游戏首页未选择(非NORMAL状态)时的背景
         */
        public static final int gr_homepage_nor=0x7f020061;
        /**  "X"，关闭按钮背景 - ysdk
         */
        public static final int gr_img_back=0x7f020062;
        /** 输入框背景（表格） 
         */
        public static final int gr_input_bg=0x7f020063;
        /** inputLayoutBg
         */
        public static final int gr_inputlayoutbg=0x7f020064;
        /** xml版浅k icon - ysdk
         */
        public static final int gr_left_k=0x7f020065;
        /** left top - ysdk
         */
        public static final int gr_left_top=0x7f020066;
        /** auto login check button
         */
        public static final int gr_login_autoregister=0x7f020067;
        public static final int gr_login_bg=0x7f020068;
        public static final int gr_login_bg_red=0x7f020069;
        /** 登录删除 按钮背景显示
         */
        public static final int gr_login_default_del=0x7f02006a;
        /** 登录图标 
         */
        public static final int gr_login_dialog_top_bg=0x7f02006b;
        /** 历史账号 下拉
         */
        public static final int gr_login_dropdown=0x7f02006c;
        /** 历史账号 下拉
         */
        public static final int gr_login_dropdown_bg=0x7f02006d;
        /** 登录下拉列表图标 
         */
        public static final int gr_login_dropdown_icon=0x7f02006e;
        /** 历史账号 下拉 按下
         */
        public static final int gr_login_dropdown_press=0x7f02006f;
        public static final int gr_login_logo=0x7f020070;
        public static final int gr_login_remote=0x7f020071;
        public static final int gr_login_to_login=0x7f020072;
        public static final int gr_login_to_login_press=0x7f020073;
        public static final int gr_login_to_login_selector=0x7f020074;
        public static final int gr_login_to_register=0x7f020075;
        public static final int gr_login_to_register_press=0x7f020076;
        public static final int gr_login_to_register_selector=0x7f020077;
        /** 登录按钮-普通 
         */
        public static final int gr_loginbutton=0x7f020078;
        /** 登录按钮-按下 
         */
        public static final int gr_loginbutton_hot=0x7f020079;
        /** 游戏礼包图标背景
         */
        public static final int gr_more=0x7f02007a;
        /** 游戏信息被选择(非NORMAL状态)开始-结束的状态背景
         */
        public static final int gr_msg_check=0x7f02007b;
        /** 游戏信息被选择(非NORMAL状态)过程中的状态背景
         */
        public static final int gr_msg_check_small=0x7f02007c;
        /** 游戏信息未选择(非NORMAL状态)时的背景
         */
        public static final int gr_msg_nor=0x7f02007d;
        /** 游戏被选中后的公告背景
         */
        public static final int gr_msg_notice=0x7f02007e;
        /** 消息已读
         */
        public static final int gr_msg_notice_already=0x7f02007f;
        /** 公告内全选按钮
         */
        public static final int gr_nav_hot=0x7f020080;
        public static final int gr_nickname=0x7f020081;
        /** online service
         */
        public static final int gr_online_service=0x7f020082;
        /** 橙色button
         */
        public static final int gr_orangebutton=0x7f020083;
        /** 橙色被选择
         */
        public static final int gr_orangebutton_choose=0x7f020084;
        public static final int gr_pass_horizontal_line=0x7f020085;
        public static final int gr_password=0x7f020086;
        public static final int gr_password_confirm=0x7f020087;
        public static final int gr_password_login=0x7f020088;
        /**  充值选择按钮
         */
        public static final int gr_pay_choosekind=0x7f020089;
        /** "登录注册"Title的背景框 - ysdk
         */
        public static final int gr_pay_content_bg=0x7f02008a;
        /** "立即充值"Btn
         */
        public static final int gr_pay_ensure_btn=0x7f02008b;
        /** "立即充值"Btn背景 - ysdk
         */
        public static final int gr_pay_ensure_btn_bg=0x7f02008c;
        /** "立即充值"Btn按下样式 - ysdk
         */
        public static final int gr_pay_ensure_btn_press=0x7f02008d;
        /** "支付方式"悬浮窗背景（里面一串） - ysdk
         */
        public static final int gr_pay_intercept_ysdk_bg=0x7f02008e;
        /** "支付方式"悬浮窗背景
         */
        public static final int gr_pay_kind_bg=0x7f02008f;
        /**  充值选择按钮
         */
        public static final int gr_pay_upmp=0x7f020090;
        /**  充值选择按钮
         */
        public static final int gr_pay_upmp_port=0x7f020091;
        /** 消息中 每项背景
         */
        public static final int gr_personcenter_msg_selector=0x7f020092;
        /** 消息中 每项背景
         */
        public static final int gr_personcenter_nor=0x7f020093;
        /** 消息中 每项背景
         */
        public static final int gr_personcenter_select=0x7f020094;
        /** 绑定手机界面背景 - ysdk
         */
        public static final int gr_phone_binding=0x7f020095;
        public static final int gr_platform_logo=0x7f020096;
        public static final int gr_pop_back=0x7f020097;
        public static final int gr_pop_suredownload_background=0x7f020098;
        public static final int gr_popbackground_left=0x7f020099;
        public static final int gr_popbackground_right=0x7f02009a;
        public static final int gr_progress_large=0x7f02009b;
        public static final int gr_progressdialog_bg=0x7f02009c;
        public static final int gr_progressdialog_icon=0x7f02009d;
        /** 论坛底部5个单选按钮的背景
         */
        public static final int gr_rbtn_bbs_selector=0x7f02009e;
        /** 游戏下载被选择(开始状态)开始-结束的状态背景
         */
        public static final int gr_rbtn_download_selector=0x7f02009f;
        /** 游戏礼包被选择(开始状态)开始-结束的状态背景
         */
        public static final int gr_rbtn_gift_selector=0x7f0200a0;
        /** 游戏首页被选择(开始状态)开始-结束的状态背景
         */
        public static final int gr_rbtn_homepage_selector=0x7f0200a1;
        /** 游戏信息被选择(开始状态)开始-结束的状态背景
         */
        public static final int gr_rbtn_msg_selector=0x7f0200a2;
        /**  快速注册 
         */
        public static final int gr_register_auto=0x7f0200a3;
        /**  快速注册 
         */
        public static final int gr_register_auto_hot=0x7f0200a4;
        /**  快速注册  按下
         */
        public static final int gr_register_auto_selector=0x7f0200a5;
        /**  快速注册 button
         */
        public static final int gr_register_auto_selector_new=0x7f0200a6;
        /**  已读消息
         */
        public static final int gr_registerbox_off=0x7f0200a7;
        /**  未读消息
         */
        public static final int gr_registerbox_on=0x7f0200a8;
        public static final int gr_repeat_enter=0x7f0200a9;
        /**  右尖括号弹出小箭头 向右
         */
        public static final int gr_right_arrow=0x7f0200aa;
        /**  xml版浅k icon2 - ysdk
         */
        public static final int gr_right_k2=0x7f0200ab;
        /** 蓝顶部左面样式选中
         */
        public static final int gr_selector_blue=0x7f0200ac;
        /** 绿色button
         */
        public static final int gr_selector_green=0x7f0200ad;
        /** service tel
         */
        public static final int gr_service_tel=0x7f0200ae;
        public static final int gr_sms=0x7f0200af;
        public static final int gr_sms_forgetpwd=0x7f0200b0;
        /**  复选框未选中
         */
        public static final int gr_square_checkbox_button=0x7f0200b1;
        public static final int gr_suggest_nor=0x7f0200b2;
        /**  空白paykind
         */
        public static final int gr_text=0x7f0200b3;
        /**  标题 左键，和背景（图片）
         */
        public static final int gr_title_back=0x7f0200b4;
        /**  标题 左键背景（按钮背景） 
         */
        public static final int gr_title_back_bg=0x7f0200b5;
        /**  标题 左键背景按下（按钮背景）
         */
        public static final int gr_title_back_press=0x7f0200b6;
        /**  标题 背景（图片） 
         */
        public static final int gr_title_bg=0x7f0200b7;
        public static final int gr_title_help=0x7f0200b8;
        public static final int gr_title_leftback=0x7f0200b9;
        public static final int gr_title_right=0x7f0200ba;
        /**  标题 右键， 帮助 背景 
         */
        public static final int gr_title_right_bg=0x7f0200bb;
        /**  标题 右键， 帮助 背景 按下
         */
        public static final int gr_title_right_press=0x7f0200bc;
        /** toolbar button
         */
        public static final int gr_toolbar_normalbtn=0x7f0200bd;
        /** toolbar pk left
         */
        public static final int gr_toolbar_normalbtn_left=0x7f0200be;
        /** toolbar pk right
         */
        public static final int gr_toolbar_normalbtn_right=0x7f0200bf;
        /** 关闭窗体 普通状态 "X"
         */
        public static final int gr_top_close=0x7f0200c0;
        /** 透明图 
         */
        public static final int gr_transparent=0x7f0200c1;
        /**  对号（选中）
         */
        public static final int gr_true=0x7f0200c2;
        public static final int gr_unionpay=0x7f0200c3;
        /** webviewback按钮背景
         */
        public static final int gr_webview_goback=0x7f0200c4;
        /** webviewback按钮点击背景
         */
        public static final int gr_webview_goback_press=0x7f0200c5;
        /** goback按钮selector
         */
        public static final int gr_webview_goback_selector=0x7f0200c6;
        public static final int gr_webview_goforward=0x7f0200c7;
        public static final int gr_webview_goforward_press=0x7f0200c8;
        /** goforward按钮selector
         */
        public static final int gr_webview_goforward_selector=0x7f0200c9;
        public static final int gr_wechat=0x7f0200ca;
        /**  充值选择按钮
         */
        public static final int gr_wxpayfail=0x7f0200cb;
        /**  充值选择按钮
         */
        public static final int gr_wxpayfail_port=0x7f0200cc;
        /**  空白线框，用来充当空白分割线
         */
        public static final int gr_xline=0x7f0200cd;
        /**  叹号 - ysdk
         */
        public static final int gr_xuanxian=0x7f0200ce;
        /** 箭头向左 - ysdk
         */
        public static final int gr_ysdk_arrow_left=0x7f0200cf;
        /** 箭头向右 - ysdk
         */
        public static final int gr_ysdk_arrow_right=0x7f0200d0;
        /** ysdk close图标
         */
        public static final int gr_ysdk_close=0x7f0200d1;
        /**  pay select icon--ysdk
         */
        public static final int gr_ysdk_pay_select_icon=0x7f0200d2;
        /** ysdk_phonecard icon
         */
        public static final int gr_ysdk_phonecard_icon=0x7f0200d3;
        /** ysdk_qqcard icon
         */
        public static final int gr_ysdk_qqcard_icon=0x7f0200d4;
        /** ysdk_qqcoin icon
         */
        public static final int gr_ysdk_qqcoin_icon=0x7f0200d5;
        /** ysdk_qqwallet icon
         */
        public static final int gr_ysdk_qqwallet_icon=0x7f0200d6;
        /** ysdk_weichat icon
         */
        public static final int gr_ysdk_weichat_icon=0x7f0200d7;
        public static final int ic_launcher=0x7f0200d8;
    }
    public static final class id {
        public static final int areyousure=0x7f060020;
        public static final int data=0x7f0600e2;
        public static final int solsavio_register_progress=0x7f0600ee;
        public static final int solsavio_register_remote=0x7f0600ef;
        public static final int gr_account_forgetpwd_log_dialog=0x7f06004a;
        public static final int gr_account_is_select=0x7f06007b;
        public static final int gr_account_layout=0x7f06007c;
        public static final int gr_account_layout_dialog=0x7f060044;
        public static final int gr_account_login_account=0x7f06007d;
        public static final int gr_account_login_log=0x7f060085;
        public static final int gr_account_login_more=0x7f06007f;
        public static final int gr_account_login_password=0x7f060046;
        public static final int gr_account_login_reg=0x7f060086;
        public static final int gr_account_login_reg_tips=0x7f060084;
        public static final int gr_account_register_account=0x7f06000b;
        public static final int gr_account_register_account_dialog=0x7f0600f1;
        public static final int gr_account_register_agreement=0x7f06000e;
        public static final int gr_account_register_is_agree=0x7f06000f;
        public static final int gr_account_register_log_dialog=0x7f0600f7;
        public static final int gr_account_register_password=0x7f06000c;
        public static final int gr_account_register_password_dialog=0x7f0600f3;
        public static final int gr_account_register_show_password=0x7f060010;
        public static final int gr_alipayButton=0x7f060097;
        public static final int gr_bbs_game_icon=0x7f060103;
        public static final int gr_bbs_game_name=0x7f060101;
        public static final int gr_bindingphone_code_btn=0x7f060018;
        public static final int gr_bindingphone_code_edit=0x7f060017;
        public static final int gr_bindingphone_phone_Btn=0x7f060016;
        public static final int gr_bindingphone_phone_edit=0x7f060015;
        public static final int gr_bindingphone_tips=0x7f060014;
        public static final int gr_btn_download=0x7f06006c;
        public static final int gr_btn_getgift=0x7f06006f;
        public static final int gr_btn_lookforgamecode=0x7f060064;
        /** 获取游戏码按钮
         */
        public static final int gr_btn_lookforgamecode_port=0x7f060067;
        public static final int gr_cardPassword=0x7f0600b1;
        public static final int gr_cbox_register_agreement=0x7f0600f5;
        public static final int gr_cbox_showpwd=0x7f060083;
        /**  确定 
         */
        public static final int gr_changepwd_confirm_btn=0x7f06001c;
        /**  确认密码
         */
        public static final int gr_changepwd_confirm_pwd=0x7f06001b;
        /**  新密码
         */
        public static final int gr_changepwd_new_pwd=0x7f06001a;
        /**  原密码
         */
        public static final int gr_changepwd_old_pwd=0x7f060019;
        public static final int gr_choice_result=0x7f06009c;
        public static final int gr_code_forgetpwd_dialog=0x7f060048;
        public static final int gr_consumer_hotline=0x7f0600d5;
        /** 注销、下载游戏确认对话框
         */
        public static final int gr_content=0x7f06004c;
        public static final int gr_contorl_center_buttomlayout=0x7f060011;
        public static final int gr_contorl_center_clauselayout=0x7f06000d;
        public static final int gr_contorl_center_inputlayout=0x7f06000a;
        public static final int gr_contorl_center_promtlayout=0x7f060009;
        public static final int gr_current_account=0x7f060095;
        public static final int gr_dialog_title_bar_button=0x7f06001e;
        public static final int gr_dialog_title_bar_button_left=0x7f06001d;
        /**  下载游戏取消按钮
         */
        public static final int gr_download_cencal=0x7f060022;
        /**  下载游戏确认按钮
         */
        public static final int gr_download_sure=0x7f060023;
        public static final int gr_error_desc=0x7f06008d;
        public static final int gr_error_image=0x7f06008c;
        /**  注销取消
         */
        public static final int gr_exit_cencal=0x7f060024;
        /**  注销退出
         */
        public static final int gr_exit_sure=0x7f060025;
        public static final int gr_fcm_confirm_btn=0x7f060028;
        public static final int gr_forget_password_layout=0x7f060082;
        public static final int gr_forgetpwd_account_dialog=0x7f060045;
        public static final int gr_forgetpwd_account_edit=0x7f06003e;
        public static final int gr_forgetpwd_code_btn=0x7f060042;
        public static final int gr_forgetpwd_code_edit=0x7f060041;
        public static final int gr_forgetpwd_phone_btn=0x7f060040;
        public static final int gr_forgetpwd_phone_dialog=0x7f060047;
        public static final int gr_forgetpwd_phone_edit=0x7f06003f;
        public static final int gr_frame_relative=0x7f0600d8;
        public static final int gr_frame_scroll=0x7f0600b4;
        public static final int gr_frame_service_tel=0x7f06004d;
        /**  载入Web页出错时显示信息 
         */
        public static final int gr_game_error_layout=0x7f060050;
        /**  游戏主场景 
         */
        public static final int gr_game_main=0x7f06004e;
        public static final int gr_getcode_forgetpwd_dialog=0x7f060049;
        public static final int gr_getgiftcode_copy=0x7f06005e;
        public static final int gr_gift_gameicon=0x7f06006d;
        public static final int gr_gift_gameicon_detail=0x7f06005f;
        public static final int gr_giftcode=0x7f06005c;
        public static final int gr_giftname_detail=0x7f06005a;
        public static final int gr_help_change=0x7f0600c7;
        public static final int gr_history_account=0x7f06007a;
        public static final int gr_home_feedback=0x7f060105;
        public static final int gr_home_game_exchange=0x7f060104;
        public static final int gr_home_game_guide=0x7f060102;
        /**  输入身份证号码
         */
        public static final int gr_idCard=0x7f060027;
        /**  关闭游戏公告提示 
         */
        public static final int gr_img_closegamenotice=0x7f060055;
        public static final int gr_img_detail_back=0x7f0600db;
        public static final int gr_img_detail_gameicon=0x7f0600d9;
        public static final int gr_img_gameicon=0x7f060069;
        /**  游戏公告提示图层 
         */
        public static final int gr_img_gamenotife=0x7f060054;
        /** 游戏礼包页面
         */
        public static final int gr_img_icon_giftdetail=0x7f060059;
        /**  游戏详细页对应游戏的图标 
         */
        public static final int gr_img_icon_suregame=0x7f06001f;
        public static final int gr_img_notify_gameicon=0x7f06008e;
        public static final int gr_jCardButton=0x7f0600a6;
        public static final int gr_kefu_sdkversion=0x7f0600d7;
        public static final int gr_listview_fragment_gift=0x7f0600e1;
        /** 信息列表
         */
        public static final int gr_listview_fragment_msg=0x7f0600ea;
        public static final int gr_ll_getgiftdata=0x7f0600e0;
        /**  网络加载中提示进度条 
         */
        public static final int gr_ll_login_progress=0x7f0600d2;
        public static final int gr_login_del_account=0x7f06007e;
        public static final int gr_login_del_password=0x7f060081;
        public static final int gr_login_forget_password=0x7f060080;
        public static final int gr_login_progress=0x7f060078;
        public static final int gr_login_progress_dialog=0x7f0600eb;
        public static final int gr_login_remote=0x7f060079;
        public static final int gr_login_remote_dialog=0x7f0600ec;
        /** 注销退出
         */
        public static final int gr_logout_account=0x7f0600e9;
        public static final int gr_mgaoreButton=0x7f0600a7;
        public static final int gr_mobileButton=0x7f0600a3;
        public static final int gr_money_count=0x7f06009a;
        public static final int gr_money_unit=0x7f06009b;
        /** 消息窗口文字
         */
        public static final int gr_msg_gotomsg=0x7f060075;
        /** 消息窗口图片
         */
        public static final int gr_msg_img=0x7f060073;
        public static final int gr_online_service=0x7f0600d6;
        public static final int gr_online_service_forgetpwd=0x7f060043;
        public static final int gr_password_i_know=0x7f06003b;
        public static final int gr_password_method_one=0x7f060039;
        public static final int gr_password_method_two=0x7f06003a;
        public static final int gr_pay_account_layout=0x7f0600ae;
        public static final int gr_pay_center=0x7f0600b5;
        public static final int gr_pay_fragment_pay_account=0x7f0600ac;
        public static final int gr_pay_fragment_pay_card_layout=0x7f0600af;
        public static final int gr_pay_fragment_pay_cardpwd=0x7f0600b0;
        public static final int gr_pay_fragment_pay_game=0x7f0600ab;
        public static final int gr_pay_fragment_pay_money=0x7f0600aa;
        public static final int gr_pay_game_layout=0x7f0600b2;
        public static final int gr_pay_intercept_msg=0x7f0600c8;
        public static final int gr_pay_intercept_ok=0x7f0600c9;
        public static final int gr_pay_kinds=0x7f06009f;
        public static final int gr_pay_money=0x7f0600a0;
        public static final int gr_pay_pass_exit=0x7f0600cb;
        public static final int gr_pay_pass_show_result=0x7f0600ca;
        public static final int gr_pay_success_tips=0x7f0600cc;
        public static final int gr_pay_title_bar_layout=0x7f060096;
        public static final int gr_pb_notify=0x7f060093;
        public static final int gr_personal_center_changebindphone_layout=0x7f0600e5;
        public static final int gr_personal_center_changebindphone_status=0x7f0600e6;
        public static final int gr_personal_center_changepwd_layout=0x7f0600e4;
        public static final int gr_personal_center_fcm_layout=0x7f0600e7;
        public static final int gr_personal_center_fcm_status=0x7f0600e8;
        public static final int gr_personal_center_persondata_layout=0x7f0600e3;
        public static final int gr_personcenter_bbs=0x7f0600d1;
        public static final int gr_personcenter_fragment=0x7f0600d3;
        public static final int gr_personcenter_gift=0x7f0600d0;
        public static final int gr_personcenter_homepage=0x7f0600ce;
        public static final int gr_personcenter_msg=0x7f0600cf;
        public static final int gr_phone_qq=0x7f0600ad;
        public static final int gr_progress_tip=0x7f06010b;
        public static final int gr_progressdialog_content=0x7f0600ed;
        public static final int gr_rbtn_float_gift=0x7f060032;
        public static final int gr_rbtn_float_gift_left=0x7f06002c;
        public static final int gr_rbtn_float_gift_right=0x7f060037;
        public static final int gr_rbtn_float_homepage=0x7f060030;
        public static final int gr_rbtn_float_homepage_left=0x7f06002a;
        public static final int gr_rbtn_float_homepage_right=0x7f060038;
        public static final int gr_rbtn_float_msg=0x7f060031;
        public static final int gr_rbtn_float_msg_left=0x7f06002b;
        public static final int gr_rbtn_float_msg_right=0x7f060036;
        public static final int gr_rbtn_float_suggest=0x7f060033;
        public static final int gr_rbtn_float_suggest_left=0x7f06002d;
        public static final int gr_rbtn_float_suggest_right=0x7f060035;
        public static final int gr_rbtn_gift_allgift=0x7f0600de;
        public static final int gr_rbtn_gift_alreadygift=0x7f0600df;
        /**  输入真实姓名  , 用以身份认证
         */
        public static final int gr_realname_edit=0x7f060026;
        public static final int gr_register_button=0x7f060013;
        public static final int gr_register_del_account_dialog=0x7f0600f2;
        public static final int gr_register_del_password_dialog=0x7f0600f4;
        public static final int gr_register_login_button=0x7f060012;
        public static final int gr_register_phone_input_code=0x7f060005;
        public static final int gr_register_phone_input_number=0x7f060004;
        public static final int gr_register_phone_input_password=0x7f060006;
        public static final int gr_register_phone_submit_regitser=0x7f060008;
        public static final int gr_register_phone_verification_code=0x7f060007;
        public static final int gr_register_progress=0x7f06003c;
        public static final int gr_register_remote=0x7f06003d;
        public static final int gr_relat_getgift_getting=0x7f060056;
        public static final int gr_relat_giftcode=0x7f06005b;
        public static final int gr_relat_gifttitle=0x7f060058;
        public static final int gr_rg_float_radiogroup=0x7f06002f;
        public static final int gr_rg_float_radiogroup_left=0x7f060029;
        public static final int gr_rg_float_radiogroup_right=0x7f060034;
        public static final int gr_rl_float_layout=0x7f06002e;
        public static final int gr_scrollview_pay_fragment=0x7f0600a9;
        public static final int gr_set_password_confirm=0x7f0600fb;
        public static final int gr_set_password_new=0x7f0600fa;
        public static final int gr_set_password_old=0x7f0600f9;
        public static final int gr_setpwd_account_dialog=0x7f0600fc;
        public static final int gr_setpwd_del_account_dialog=0x7f0600fd;
        public static final int gr_setpwd_del_password_dialog=0x7f0600ff;
        public static final int gr_setpwd_log_dialog=0x7f060100;
        public static final int gr_setpwd_password_dialog=0x7f0600fe;
        public static final int gr_show_choice_gridview=0x7f060099;
        public static final int gr_show_exchange_rate_text=0x7f060098;
        public static final int gr_sure_button=0x7f06009d;
        public static final int gr_sure_tips=0x7f06009e;
        public static final int gr_telecomButton=0x7f0600a4;
        public static final int gr_text_item=0x7f0600c6;
        public static final int gr_time=0x7f06010c;
        public static final int gr_title=0x7f060109;
        public static final int gr_title_bar_button_left=0x7f060106;
        public static final int gr_title_bar_progressbar=0x7f060108;
        public static final int gr_title_bar_title=0x7f060107;
        public static final int gr_title_left_btn_id=0x7f060000;
        public static final int gr_title_progress_bar_id=0x7f060003;
        public static final int gr_title_right_btn_id=0x7f060001;
        public static final int gr_title_txt_id=0x7f060002;
        /**  fragment title id&content id 
         */
        public static final int gr_titlepanel=0x7f06004b;
        public static final int gr_tv_back_detail=0x7f060068;
        public static final int gr_tv_detail_gameintroduce=0x7f0600dc;
        public static final int gr_tv_detail_gamename=0x7f0600da;
        public static final int gr_tv_game_introduce=0x7f06006b;
        public static final int gr_tv_gamename=0x7f06006a;
        public static final int gr_tv_gamename_suregame=0x7f060021;
        public static final int gr_tv_gift_content_detail=0x7f060065;
        public static final int gr_tv_gift_deadline=0x7f060071;
        public static final int gr_tv_gift_deadline_detail=0x7f060063;
        public static final int gr_tv_gift_getgift_detail=0x7f060066;
        public static final int gr_tv_gift_name=0x7f06006e;
        public static final int gr_tv_gift_name_detail=0x7f060060;
        public static final int gr_tv_gift_surplus=0x7f060070;
        public static final int gr_tv_gift_surplus_detail=0x7f060062;
        public static final int gr_tv_giftcode=0x7f06005d;
        public static final int gr_tv_little=0x7f0600b3;
        public static final int gr_tv_msg_account_detail=0x7f060087;
        public static final int gr_tv_msg_back_detail=0x7f060089;
        public static final int gr_tv_msg_content=0x7f060076;
        public static final int gr_tv_msg_content_detail=0x7f060088;
        public static final int gr_tv_msg_date=0x7f060077;
        public static final int gr_tv_msg_date_detail=0x7f06008a;
        public static final int gr_tv_msg_from_detail=0x7f06008b;
        public static final int gr_tv_msg_title=0x7f060074;
        public static final int gr_tv_notify_apklength=0x7f060091;
        public static final int gr_tv_notify_apkname=0x7f06008f;
        public static final int gr_tv_notify_percentum=0x7f060092;
        public static final int gr_tv_notify_speed=0x7f060090;
        public static final int gr_tv_register_agreement=0x7f0600f6;
        public static final int gr_unicomButton=0x7f0600a5;
        public static final int gr_upmpButton=0x7f0600a2;
        public static final int gr_version_update=0x7f06010a;
        public static final int gr_view_center_line=0x7f0600d4;
        public static final int gr_weChatButton=0x7f0600a1;
        /**  Web页加载进度条 
         */
        public static final int gr_web_load_progress=0x7f06004f;
        /**  充值提示
         */
        public static final int gr_web_recharge=0x7f06010d;
        public static final int gr_web_recharge_close=0x7f06010f;
        public static final int gr_web_recharge_layout=0x7f06010e;
        public static final int gr_webview_alipay_hint=0x7f0600a8;
        /**  Web控制条 
         */
        public static final int gr_webview_control=0x7f060051;
        public static final int gr_webview_goBack=0x7f060052;
        public static final int gr_webview_goForward=0x7f060053;
        /**  body 根布局
         */
        public static final int gr_webview_layout=0x7f060110;
        public static final int gr_webview_online_service=0x7f060094;
        public static final int gr_webview_register_agreement=0x7f0600f0;
        public static final int gr_ysdk_dialog_title_bar_button_back=0x7f060111;
        /**  头部关闭按钮
         */
        public static final int gr_ysdk_dialog_title_bar_button_close=0x7f060113;
        public static final int gr_ysdk_dialog_title_bar_titletext=0x7f060112;
        public static final int gr_ysdk_pay_frame_part_1=0x7f0600b6;
        public static final int gr_ysdk_pay_frame_part_2=0x7f0600b9;
        public static final int gr_ysdk_pay_game_coin=0x7f0600b7;
        public static final int gr_ysdk_pay_part_img_alipay=0x7f0600c5;
        public static final int gr_ysdk_pay_part_img_phonecard=0x7f0600c3;
        public static final int gr_ysdk_pay_part_img_qqcard=0x7f0600c1;
        public static final int gr_ysdk_pay_part_img_qqcoin=0x7f0600bf;
        public static final int gr_ysdk_pay_part_img_qqwallet=0x7f0600bd;
        public static final int gr_ysdk_pay_part_img_weichat=0x7f0600bb;
        public static final int gr_ysdk_pay_part_layout_alipay=0x7f0600c4;
        public static final int gr_ysdk_pay_part_layout_phonecard=0x7f0600c2;
        public static final int gr_ysdk_pay_part_layout_qqcard=0x7f0600c0;
        public static final int gr_ysdk_pay_part_layout_qqcoin=0x7f0600be;
        public static final int gr_ysdk_pay_part_layout_qqwallet=0x7f0600bc;
        public static final int gr_ysdk_pay_part_layout_weichat=0x7f0600ba;
        public static final int gr_ysdk_pay_rmb_coin=0x7f0600b8;
        public static final int imageView1=0x7f0600cd;
        public static final int img_floatwindows=0x7f0600f8;
        public static final int libao=0x7f0600dd;
        public static final int progressbar=0x7f060057;
        public static final int shengyu=0x7f060061;
        public static final int xitongtongzhi=0x7f060072;
    }
    public static final class layout {
        /** 手机注册界面 - ysdk
         */
        public static final int gr_account_register_phone=0x7f030000;
        public static final int gr_account_register_quick=0x7f030001;
        /** 绑定手机界面 - ysdk
         */
        public static final int gr_bindingphone_layout=0x7f030002;
        /** 修改密码界面 - ysdk
         */
        public static final int gr_changepwd_layout=0x7f030003;
        /** title栏 - ysdk
         */
        public static final int gr_dialog_title_bar=0x7f030004;
        /** 是否安装Tip窗体
         */
        public static final int gr_downloadgame_sure=0x7f030005;
        /** 注销退出
         */
        public static final int gr_exit_fragment=0x7f030006;
        /** 防成年人沉迷界面 - ysdk
         */
        public static final int gr_fcm_layout=0x7f030007;
        /**  左侧浮动菜单 
         */
        public static final int gr_floatview_left_bg=0x7f030008;
        /**  浮动菜单 
         */
        public static final int gr_floatview_popumenu=0x7f030009;
        /**  右侧浮动菜单 
         */
        public static final int gr_floatview_right_bg=0x7f03000a;
        /** 忘记密码 - ysdk
         */
        public static final int gr_forget_password=0x7f03000b;
        /** 忘记密码 - ysdk
         */
        public static final int gr_forgetpwd=0x7f03000c;
        /** 忘记密码 - ysdk
         */
        public static final int gr_forgetpwd_layout=0x7f03000d;
        /** 忘记密码 - ysdk - frame
         */
        public static final int gr_forgetpwd_part=0x7f03000e;
        /** 游戏区每个子Fragment的框架
         */
        public static final int gr_frame=0x7f03000f;
        /** 游戏区内容
         */
        public static final int gr_game_content=0x7f030010;
        /** 游戏主场景
         */
        public static final int gr_game_main=0x7f030011;
        public static final int gr_gamenotice=0x7f030012;
        /** 获取游戏码
         */
        public static final int gr_getgiftcode_pop=0x7f030013;
        /** 游戏礼包页面
         */
        public static final int gr_gift_fragment_detail=0x7f030014;
        /**  下载条目布局 
         */
        public static final int gr_listview_fragment_personcenter_download=0x7f030015;
        /**  礼包条目布局 
         */
        public static final int gr_listview_fragment_personcenter_gift=0x7f030016;
        /**  消息条目布局 
         */
        public static final int gr_listview_fragment_personcenter_msg=0x7f030017;
        /** 登录
         */
        public static final int gr_login=0x7f030018;
        /** 历史账户登陆弹出布局
         */
        public static final int gr_login_history_popup=0x7f030019;
        /** 登录注册 - ysdk - frame
         */
        public static final int gr_login_part=0x7f03001a;
        /** 游戏信息页面
         */
        public static final int gr_msg_fragment_detail=0x7f03001b;
        /** 网络加载出错
         */
        public static final int gr_network_error=0x7f03001c;
        /**  完全自定义布局 
         */
        public static final int gr_notificationbar=0x7f03001d;
        /** 客服热线
         */
        public static final int gr_online_service=0x7f03001e;
        /** PayFragment 的 外层
         */
        public static final int gr_pay_center=0x7f03001f;
        /** PayFragment 的 选择金额(点卡 ysdk)
         */
        public static final int gr_pay_choice_money=0x7f030020;
        /** PayFragment 的 支付方式
         */
        public static final int gr_pay_fragement_center=0x7f030021;
        /** PayFragment 的 选择充值方式()
         */
        public static final int gr_pay_fragement_kinds=0x7f030022;
        /** PayFragment 的 充值金额和游戏币数量
         */
        public static final int gr_pay_fragement_money=0x7f030023;
        /** 游戏区每个子Fragment的框架
         */
        public static final int gr_pay_frame=0x7f030024;
        /** 游戏区每个子Fragment的框架
         */
        public static final int gr_pay_frame_ysdk=0x7f030025;
        /** 游戏区每个子Fragment的框架
         */
        public static final int gr_pay_frame_ysdk_part=0x7f030026;
        /** 默认选择金额 - ysdk
         */
        public static final int gr_pay_gridview_item=0x7f030027;
        /** 充值帮助
         */
        public static final int gr_pay_help=0x7f030028;
        /** 浮窗 充值金额和游戏币数量
         */
        public static final int gr_pay_intercept=0x7f030029;
        /** 充值遮罩弹出bar - ysdk
         */
        public static final int gr_pay_intercept_ysdk=0x7f03002a;
        /** 密码提示信息
         */
        public static final int gr_pay_pass=0x7f03002b;
        /** 个人中心
         */
        public static final int gr_personal_center=0x7f03002c;
        /**  下载条目布局 
         */
        public static final int gr_personcenter_download_fragment=0x7f03002d;
        /** 主布局
         */
        public static final int gr_personcenter_frame=0x7f03002e;
        /**  游戏详细介绍布局 
         */
        public static final int gr_personcenter_gameintroduce=0x7f03002f;
        /**  礼包条目布局 
         */
        public static final int gr_personcenter_gift_fragment=0x7f030030;
        public static final int gr_personcenter_homepage_fragment=0x7f030031;
        /**  信息条目布局 
         */
        public static final int gr_personcenter_msg_fragment=0x7f030032;
        /**  用于替换界面上旋转进度条 
         */
        public static final int gr_progressdialog=0x7f030033;
        /** 注册
         */
        public static final int gr_register=0x7f030034;
        /** 注册  服务条款
         */
        public static final int gr_register_agreement=0x7f030035;
        /** 注册 - ysdk - frame
         */
        public static final int gr_register_part=0x7f030036;
        /** 浮动窗体
         */
        public static final int gr_service_floatwindow=0x7f030037;
        /** 设置/重置 密码
         */
        public static final int gr_set_password=0x7f030038;
        /** 设置/重置 密码
         */
        public static final int gr_setpwd=0x7f030039;
        /** 设置/重置 密码 - frame
         */
        public static final int gr_setpwd_part=0x7f03003a;
        /**  首页 
         */
        public static final int gr_show_home_menu=0x7f03003b;
        /** 公用标题布局文件
         */
        public static final int gr_title_bar=0x7f03003c;
        /** 游戏升级弹窗
         */
        public static final int gr_version_update=0x7f03003d;
        /** 充值页面
         */
        public static final int gr_web_recharge=0x7f03003e;
        /** Webview通用布局
         */
        public static final int gr_webview_frame=0x7f03003f;
        /** 公用标题布局文件 - ysdk
         */
        public static final int gr_ysdk_dialog_title_bar=0x7f030040;
    }
    public static final class string {
        /**  用户名输入提示 
         */
        public static final int gr_account_input_hint=0x7f070006;
        public static final int gr_account_login_button_left=0x7f070025;
        public static final int gr_account_login_tip_forget_password=0x7f070030;
        public static final int gr_account_login_title=0x7f070027;
        public static final int gr_account_register_hint_account=0x7f070023;
        public static final int gr_account_register_hint_password=0x7f070024;
        public static final int gr_action_cancel=0x7f07008d;
        public static final int gr_action_count=0x7f070088;
        public static final int gr_action_pay=0x7f070086;
        public static final int gr_action_share=0x7f070089;
        public static final int gr_action_sourch_null=0x7f07008e;
        public static final int gr_action_stream=0x7f070087;
        /** 充值提示。
         */
        public static final int gr_activity_relogin=0x7f070026;
        public static final int gr_alipay_fail=0x7f07004d;
        public static final int gr_app_download_progress_1=0x7f070098;
        public static final int gr_app_download_progress_2=0x7f070099;
        public static final int gr_app_download_progress_3=0x7f07009a;
        public static final int gr_app_send=0x7f070070;
        public static final int gr_app_tip=0x7f07006f;
        /**   内置浏览器论坛 Fragment  对应title
         */
        public static final int gr_bbs=0x7f070046;
        /**   内置浏览器论坛 Fragment  对应title
         */
        public static final int gr_bbs_game_area=0x7f070047;
        public static final int gr_bindingphone_tips=0x7f07006e;
        public static final int gr_buy=0x7f070082;
        /**  下载进度框取消按钮 
         */
        public static final int gr_cancel=0x7f070097;
        public static final int gr_changepwd_title=0x7f07006b;
        /**  check sign failed
         */
        public static final int gr_check_sign_failed=0x7f070034;
        /**  check update fail
         */
        public static final int gr_check_update_fail=0x7f07003c;
        public static final int gr_check_update_network_error=0x7f070038;
        public static final int gr_checking_update=0x7f07003f;
        public static final int gr_click_bt_submit=0x7f07007e;
        public static final int gr_confirm_install=0x7f070033;
        public static final int gr_confirm_install_hint=0x7f070032;
        public static final int gr_downapp_finish_instant=0x7f07009c;
        public static final int gr_downapp_install_confirm_title=0x7f07009d;
        public static final int gr_error_input=0x7f070058;
        public static final int gr_error_no_sdcard=0x7f07003a;
        public static final int gr_error_parameters=0x7f070057;
        public static final int gr_error_pay_input=0x7f070059;
        public static final int gr_error_sdcard_overflow=0x7f070039;
        public static final int gr_et_input_money=0x7f070078;
        public static final int gr_et_input_order_des=0x7f070079;
        public static final int gr_fcm_title=0x7f07006c;
        public static final int gr_find_new_version=0x7f070041;
        /**   游戏中心帮助--找回密码 
         */
        public static final int gr_find_password_1=0x7f07005c;
        public static final int gr_find_password_2=0x7f07005d;
        public static final int gr_forget_password=0x7f07005b;
        public static final int gr_get_access_token_fail=0x7f070073;
        public static final int gr_get_access_token_succ=0x7f070072;
        public static final int gr_get_prepayid_fail=0x7f070075;
        public static final int gr_get_prepayid_succ=0x7f070074;
        public static final int gr_getting_access_token=0x7f070071;
        public static final int gr_getting_all_access=0x7f07008a;
        public static final int gr_getting_prepayid=0x7f070076;
        public static final int gr_grAcount_check=0x7f070028;
        public static final int gr_graddress=0x7f07000f;
        public static final int gr_greater_one=0x7f07007f;
        public static final int gr_grphone=0x7f070010;
        public static final int gr_grqq=0x7f070011;
        public static final int gr_img_desc=0x7f070004;
        public static final int gr_important_update=0x7f070090;
        /**  包含非法字符
         */
        public static final int gr_input_form_error=0x7f070018;
        public static final int gr_instant=0x7f07009e;
        public static final int gr_is_checking=0x7f07000a;
        /** 提示是否是快速登录
         */
        public static final int gr_is_logining=0x7f070009;
        public static final int gr_is_paying=0x7f07005a;
        /** 提示是否是快速注册
         */
        public static final int gr_is_registering=0x7f070016;
        public static final int gr_is_updated=0x7f07003b;
        /** 键盘只接受数字，长度有误窗口提示
         */
        public static final int gr_limit_input_num=0x7f07001f;
        public static final int gr_limit_input_password_str=0x7f07001e;
        /**  加载网页提示 
         */
        public static final int gr_loading=0x7f070083;
        public static final int gr_loginfail=0x7f07000b;
        /**  注销提示，确定注销 
         */
        public static final int gr_logout_account=0x7f07001d;
        public static final int gr_network_error=0x7f070045;
        public static final int gr_new_token=0x7f070081;
        public static final int gr_no_login=0x7f070008;
        public static final int gr_no_token_id=0x7f070080;
        /**  操作提示 
         */
        public static final int gr_operation_frequently=0x7f070005;
        public static final int gr_order_id=0x7f070085;
        /**  订单查询 
         */
        public static final int gr_order_query=0x7f070084;
        public static final int gr_order_success=0x7f07008c;
        /**  密码输入提示 
         */
        public static final int gr_password_input_hint=0x7f070007;
        public static final int gr_password_null=0x7f07002a;
        public static final int gr_pay_alipay=0x7f07004e;
        /**  充值刷新 提示。
         */
        public static final int gr_pay_button_view_consumes=0x7f070029;
        /**  "充值"  和logo   游戏充值界面   标题
         */
        public static final int gr_pay_center=0x7f070049;
        public static final int gr_pay_jcard=0x7f070053;
        public static final int gr_pay_label_buy_ok=0x7f070021;
        public static final int gr_pay_label_buy_order_submit=0x7f070022;
        public static final int gr_pay_label_buy_success=0x7f070020;
        /**  手机充值 
         */
        public static final int gr_pay_mobile=0x7f070050;
        /**  充值面值
         */
        public static final int gr_pay_money_yuan=0x7f07004b;
        /**  充值其他渠道
         */
        public static final int gr_pay_more=0x7f070055;
        public static final int gr_pay_pass_exit=0x7f07002b;
        public static final int gr_pay_result=0x7f070056;
        /**  支付成功返回消息 
         */
        public static final int gr_pay_result_callback_msg=0x7f07008b;
        /**  电信充值 
         */
        public static final int gr_pay_telcom=0x7f070052;
        public static final int gr_pay_title_format=0x7f07004a;
        /**  联通充值 
         */
        public static final int gr_pay_unicom=0x7f070051;
        public static final int gr_pay_upmp=0x7f070054;
        public static final int gr_pay_wechat=0x7f07004f;
        public static final int gr_pay_you_will=0x7f07004c;
        public static final int gr_paying=0x7f070077;
        /**   个中 Fragment  对应title
         */
        public static final int gr_personal_center_account=0x7f070064;
        /**   个中 Fragment  对应title
         */
        public static final int gr_personal_center_bbs=0x7f070061;
        public static final int gr_personal_center_bind_no=0x7f070069;
        /**   个中 Fragment  对应title
         */
        public static final int gr_personal_center_bindphone=0x7f070067;
        /**   个中 Fragment  对应title
         */
        public static final int gr_personal_center_changepwd=0x7f070066;
        /**   个中 Fragment  对应title
         */
        public static final int gr_personal_center_fcm=0x7f070068;
        public static final int gr_personal_center_fcm_no=0x7f07006a;
        public static final int gr_personal_center_gift=0x7f070060;
        public static final int gr_personal_center_homepage=0x7f07005e;
        public static final int gr_personal_center_link=0x7f070062;
        public static final int gr_personal_center_msg=0x7f07005f;
        public static final int gr_personal_center_persondata=0x7f070065;
        public static final int gr_personal_center_title=0x7f070063;
        public static final int gr_phoneandqq=0x7f07000c;
        /** 加载提示
         */
        public static final int gr_progress_wait=0x7f070003;
        public static final int gr_register_account=0x7f070012;
        public static final int gr_register_account_prompt=0x7f07001a;
        public static final int gr_register_account_prompt2=0x7f07001b;
        /**  已注册 
         */
        public static final int gr_register_already_exist=0x7f070017;
        public static final int gr_register_password=0x7f070013;
        public static final int gr_register_password_prompt2=0x7f07001c;
        public static final int gr_register_success=0x7f070015;
        /**  自动注册提示字符
         */
        public static final int gr_register_text=0x7f070014;
        public static final int gr_remote_call_failed=0x7f070035;
        public static final int gr_resetpwd_title=0x7f07006d;
        public static final int gr_scan_text=0x7f07008f;
        public static final int gr_select_pay_type=0x7f07007d;
        /**  客服电话号码 proto 
         */
        public static final int gr_service_telphone=0x7f070044;
        public static final int gr_servicetime=0x7f07000e;
        public static final int gr_set_password_password=0x7f07002c;
        public static final int gr_set_password_password_again=0x7f07002e;
        public static final int gr_set_password_password_hint=0x7f07002d;
        public static final int gr_set_password_submit=0x7f07002f;
        /**  下载游戏，取消方法 proto 
         */
        public static final int gr_show_cancel=0x7f070037;
        /**  下载游戏，确认方法 proto 
         */
        public static final int gr_show_ensure=0x7f070036;
        public static final int gr_submit_pay=0x7f07007a;
        /**   确认充值                   
         */
        public static final int gr_sure_pay=0x7f070048;
        public static final int gr_timeandaddress=0x7f07000d;
        public static final int gr_title_back=0x7f070000;
        public static final int gr_title_exit=0x7f070001;
        public static final int gr_title_help=0x7f070002;
        public static final int gr_topbar_ret=0x7f070031;
        /**  系统忙请稍后重试
         */
        public static final int gr_unknown_error=0x7f070019;
        public static final int gr_update_cancel=0x7f07003e;
        public static final int gr_update_downloading=0x7f070043;
        public static final int gr_update_is_loading=0x7f07003d;
        /**  更新按钮字体 
         */
        public static final int gr_update_now=0x7f070096;
        public static final int gr_update_prompt=0x7f070040;
        /**  非强制更新及强制更新时提示 
         */
        public static final int gr_update_tip=0x7f070095;
        public static final int gr_upgrade_now=0x7f070042;
        public static final int gr_version_download_progress=0x7f0700a1;
        public static final int gr_version_download_progress_2=0x7f0700a2;
        /**  非强制更新及强制更新时提示 
         */
        public static final int gr_version_force_normal=0x7f070092;
        public static final int gr_version_force_normal_2=0x7f070091;
        public static final int gr_version_intro_normal=0x7f070094;
        public static final int gr_version_intro_normal_2=0x7f070093;
        public static final int gr_version_update_download_percent=0x7f07009b;
        public static final int gr_version_update_loaded=0x7f07009f;
        public static final int gr_version_update_loading=0x7f0700a0;
        public static final int gr_versions_check_no=0x7f07007c;
        public static final int gr_versions_check_ok=0x7f07007b;
    }
    public static final class style {
        public static final int gr_AppTheme=0x7f090000;
        public static final int gr_LoginDialog=0x7f090001;
        public static final int gr_LoginDialog_red=0x7f090002;
        public static final int gr_PayDialog_ysdk=0x7f090003;
        public static final int gr_dialogWindowAnim=0x7f090004;
        public static final int gr_login_input_area=0x7f090005;
        public static final int gr_help_1_level_style=0x7f090006;
        public static final int gr_help_2_level_style=0x7f090007;
        public static final int gr_help_3_level_style=0x7f090008;
        public static final int gr_pay_outer_area=0x7f090009;
        public static final int gr_pay_inner_area=0x7f09000a;
        public static final int gr_pay_choice_view_style=0x7f09000b;
        public static final int gr_pay_help_level_1=0x7f09000c;
        public static final int gr_pay_help_level_2=0x7f09000d;
        public static final int gr_pay_help_level_3=0x7f09000e;
        public static final int gr_title_text_style=0x7f09000f;
        public static final int gr_title_btn_text_style=0x7f090010;
        public static final int gr_content_text_style=0x7f090011;
        public static final int gr_pay_text_clause=0x7f090012;
        public static final int gr_pay_text_yellow=0x7f090013;
        public static final int gr_pay_text_yellow_more=0x7f090014;
        public static final int gr_option_edittext_style=0x7f090015;
        public static final int gr_option_textview_style=0x7f090016;
        public static final int gr_option_margin_style=0x7f090017;
        public static final int gr_option_item_margin_style=0x7f090018;
        public static final int gr_register_option_item_margin_style=0x7f090019;
        public static final int gr_textview_0=0x7f09001a;
        public static final int gr_popwindow_anim_style=0x7f09001b;
    }
}
