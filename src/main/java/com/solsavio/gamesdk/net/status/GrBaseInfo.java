package com.solsavio.gamesdk.net.status;

import android.content.Context;

import com.solsavio.gamesdk.net.model.LoginReturn;

/**
 * 平台的基本数据信息
 * 存储采集到的用户数据
 */
public class GrBaseInfo {

    public final static String gVersion = "1.0";			//SDK版本号

    /**
     * Only 0 (landscape) and 1 (portrait) are checked by the fragments that read this.
     */
    public static int screenOrientation = 1;				//1	竖屏	 0 横屏
    public static boolean gIsRestartWhenSwitchAccount = false;		//切换账号是否重启应用。true or false
    public static boolean gIsPayCallback = false;			//是否开启支付来源	true or false

    public static String gAppId = "";							//游戏ID，由平台提供。
    public static String gAppKey = "";							//GameID对应的秘钥，由平台提供。
    public static String gChannelId = "";						//渠道ID，取自 SOLSAVIO_CHANNELID
    public static Context gContext = null;						//全局上下文
    public static String gIMSI = null;							//设备IMSI标识
    /**
     * volatile, so a session set on one thread is seen by the others; it stays null until
     * something assigns it.
     */
    public static volatile LoginReturn gSessionObj = null;		//当前用户的请求session的key

}
