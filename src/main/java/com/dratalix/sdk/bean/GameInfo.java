/*
 * Parses a JSON string of role data into eleven string fields through
 * SqSharedPreUtil.getJsonValue, then exposes them through getters that return "0" in place of any
 * null or empty value. The raw type field also drives three predicates that compare it with
 * SqSharedPreUtil role-type constants. No setters exist, so values are fixed once the constructor
 * finishes.
 */
package com.dratalix.sdk.bean;

import android.text.TextUtils;

import com.dratalix.sdk.tools.SqSharedPreUtil;

import org.json.JSONObject;

//用户游戏相关参数的封装类
public class GameInfo {
	
	private String type;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String zoneId;
	private String zoneName;
	private String vip;
	private String partyName;
	private String balance;
	private String createTime;
	private String levelTime;
	
	//对用户游戏相关参数进行封装
	public GameInfo(String content){
		// Null or empty content skips parsing entirely, leaving every field null so each getter
		// falls back to "0".
		if (!TextUtils.isEmpty(content)) {
			try {
				// Malformed JSON throws here before any field is assigned; the catch below prints
				// and swallows it, so construction still succeeds with all defaults.
				JSONObject jo = new JSONObject(content);
				this.type = SqSharedPreUtil.getJsonValue(jo, SqSharedPreUtil.ROLE_TYPE);
				this.roleId = SqSharedPreUtil.getJsonValue(jo, SqSharedPreUtil.ROLE_ID);
				this.roleName = SqSharedPreUtil.getJsonValue(jo,SqSharedPreUtil.ROLE_NAME);
				this.roleLevel = SqSharedPreUtil.getJsonValue(jo,SqSharedPreUtil.ROLE_LEVEL);
				this.zoneId = SqSharedPreUtil.getJsonValue(jo, SqSharedPreUtil.ROLE_ZONE_ID);
				this.zoneName = SqSharedPreUtil.getJsonValue(jo, SqSharedPreUtil.ROLE_ZONE_NAME);
				this.vip = SqSharedPreUtil.getJsonValue(jo, SqSharedPreUtil.ROLE_VIP);
				this.partyName = SqSharedPreUtil.getJsonValue(jo, SqSharedPreUtil.ROLE_PARTY_NAME);
				this.balance = SqSharedPreUtil.getJsonValue(jo,SqSharedPreUtil.ROLE_BALANCE);
				this.createTime = SqSharedPreUtil.getJsonValue(jo,SqSharedPreUtil.ROLE_TIME_CREATE);
				this.levelTime = SqSharedPreUtil.getJsonValue(jo,SqSharedPreUtil.ROLE_TIME_LEVELUP);

			} catch (Exception e) {
				// An exception thrown partway through keeps the fields already assigned, so a
				// partly filled object can result.
				e.printStackTrace();
				
			}
		}

	}

	public String getType() {
		// Every getter uses this same fallback, so callers never receive null; a stored value of
		// "" or null both read back as "0".
		if (TextUtils.isEmpty(type)) {
			return "0";
		}
		return type;
	}

	public String getRoleId() {
		if (TextUtils.isEmpty(roleId)) {
			return "0";
		}
		return roleId;
	}

	public String getRoleName() {
		if (TextUtils.isEmpty(roleName)) {
			return "0";
		}
		return roleName;
	}

	public String getRoleLevel() {
		if (TextUtils.isEmpty(roleLevel)) {
			return "0";
		}
		return roleLevel;
	}

	public String getZoneId() {
		if (TextUtils.isEmpty(zoneId)) {
			return "0";
		}
		return zoneId;
	}

	public String getZoneName() {
		if (TextUtils.isEmpty(zoneName)) {
			return "0";
		}
		return zoneName;
	}

	public String getBalance() {
		if (TextUtils.isEmpty(balance)) {
			return "0";
		}
		return balance;
	}

	public String getVip() {
		if (TextUtils.isEmpty(vip)) {
			return "0";
		}
		return vip;
	}

	public String getPartyName() {
		if (TextUtils.isEmpty(partyName)) {
			return "0";
		}
		return partyName;
	}

	public String getCreateTime() {
		if (TextUtils.isEmpty(createTime)) {
			return "0";
		}
		return createTime;
	}

	public String getLevelTime() {
		if (TextUtils.isEmpty(levelTime)) {
			return "0";
		}
		return levelTime;
	}

	public boolean isEnterSever(){
		// The emptiness check runs first so a null type yields false instead of a
		// NullPointerException on equals; a missing type matches none of the three predicates.
		return !(TextUtils.isEmpty(type))&&type.equals(SqSharedPreUtil.ROLE_TYPE_ENTER_SEVER);
	}
	
	public boolean isLevelUp(){
		return !(TextUtils.isEmpty(type))&&type.equals(SqSharedPreUtil.ROLE_TYPE_LEVEL_UP);
	}
	
	public boolean isCreate(){
		return !(TextUtils.isEmpty(type))&&type.equals(SqSharedPreUtil.ROLE_TYPE_CREATE);
	}

}
