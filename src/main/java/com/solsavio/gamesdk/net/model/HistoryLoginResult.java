/*
 * Account list under the key data, with each entry built as a LoginInfo; it is null when the reply
 * has no data.
 */
package com.solsavio.gamesdk.net.model;

import java.util.List;

/**
 * 设备上登录过的帐号（do=getuuid）
 */
public class HistoryLoginResult {

    private List<LoginInfo> data;

    public List<LoginInfo> getData() {
        return data;
    }

}
