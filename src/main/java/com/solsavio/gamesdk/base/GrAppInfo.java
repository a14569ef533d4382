/*
 * Holds the game's context, app ID, app key and optional channel ID as plain properties for SDK
 * start-up. Nothing is checked, so unset values stay null.
 */
package com.solsavio.gamesdk.base;

import android.content.Context;

/**
 * 初始化 SDK 所需的游戏信息
 */
public class GrAppInfo {

    /**
     * Held as given, so an Activity passed here stays reachable as long as this object does.
     */
    private Context ctx;
    private String appId;
    private String appKey;
    /** 渠道 ID，只有渠道接入（GrConnectSDK）时设置 */
    private String channelId;

    public Context getCtx() {
        return ctx;
    }

    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

}
