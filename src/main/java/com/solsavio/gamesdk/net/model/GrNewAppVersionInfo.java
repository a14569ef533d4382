/*
 * Update check reply; ret defaults to 0 when absent, so a missing flag reads as no newer version.
 */
package com.solsavio.gamesdk.net.model;

/**
 * 新版本信息（update.php）
 */
public class GrNewAppVersionInfo {

    /** 1：有比 sdk_version 新的版本 */
    private int ret;
    private String version;
    /** 新安装包的下载地址 */
    private String url;
    /** 更新说明 */
    private String content;

    public int getRet() {
        return ret;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
