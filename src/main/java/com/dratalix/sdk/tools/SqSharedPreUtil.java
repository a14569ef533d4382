/*
 * Holds the key names of the role-data JSON object and the three values its type key may take,
 * plus one helper that reads any key as text.
 */
package com.dratalix.sdk.tools;

import org.json.JSONObject;

/**
 * 角色数据 JSON 的键名和取值
 */
public class SqSharedPreUtil {

    /** 上报类型，取值为下面三个 ROLE_TYPE_* */
    public static final String ROLE_TYPE = "type";
    public static final String ROLE_ID = "roleId";
    public static final String ROLE_NAME = "roleName";
    public static final String ROLE_LEVEL = "roleLevel";
    public static final String ROLE_ZONE_ID = "zoneId";
    public static final String ROLE_ZONE_NAME = "zoneName";
    public static final String ROLE_VIP = "vip";
    public static final String ROLE_PARTY_NAME = "partyName";
    public static final String ROLE_BALANCE = "balance";
    public static final String ROLE_TIME_CREATE = "createTime";
    public static final String ROLE_TIME_LEVELUP = "levelTime";

    /** 进入区服 */
    public static final String ROLE_TYPE_ENTER_SEVER = "enterServer";
    /** 角色升级 */
    public static final String ROLE_TYPE_LEVEL_UP = "levelUp";
    /** 创建角色 */
    public static final String ROLE_TYPE_CREATE = "createRole";

    /**
     * @return key 的值的文字形式；没有这个键或值为 null 时为 ""
     */
    public static String getJsonValue(JSONObject jo, String key) {
        // isNull is true both for a missing key and for JSON null, so both give ""; otherwise
        // optString turns the value into text, e.g. a roleLevel of 12 gives "12".
        return jo.isNull(key) ? "" : jo.optString(key);
    }

}
