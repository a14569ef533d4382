/*
 * Client for account calls against BASE_URL: login, registration by name or phone, verification
 * codes, history accounts, email and phone binding, password recovery and change, logout and login
 * logging. Each method builds the same signature, the MD5 of the app-formatted KEY followed by the
 * current millisecond time, puts it with the time and a do= action into a form body, posts it, and
 * maps the reply onto a model class or an integer. Most methods check the HTTP status first
 * through transformsException; uploadGameInfo and bindPhoneCode parse the body whatever the
 * status.
 */
package com.solsavio.gamesdk.net.service;

import com.solsavio.gamesdk.net.context.ApplicationContext;
import com.solsavio.gamesdk.net.model.CommenHttpResult;
import com.solsavio.gamesdk.net.model.EncryptType;
import com.solsavio.gamesdk.net.model.HistoryLoginResult;
import com.solsavio.gamesdk.net.model.LoginInfo;
import com.solsavio.gamesdk.net.model.LoginReturn;
import com.solsavio.gamesdk.net.model.RegisterModel;
import com.solsavio.gamesdk.net.net.HttpCallResult;
import com.solsavio.gamesdk.net.utilss.MD5;
import com.solsavio.gamesdk.net.utilss.StringHelper;
import com.solsavio.gamesdk.net.utilss.json.JsonUtility;
import com.solsavio.gamesdk.net.utilss.reflection.ReflectionUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class LoginService extends BaseService {

	/**
	 * URL-encodes user-entered values as UTF-8 so characters such as & or = cannot split the form
	 * body; null stays null and is then appended as the text "null". Only user fields go through
	 * it; appid, agentid, siteid and phpsessid are appended raw.
	 */
	private static String encode(String value)
			throws UnsupportedEncodingException {
		return value == null ? null : URLEncoder.encode(value, "UTF-8");
	}

	/**
	 * Posts do=login with the encrypted device id and returns the parsed LoginReturn; a non-200
	 * status throws TimeoutException or NetworkException instead.
	 */
	public LoginReturn login(String uname, String pwd,
			EncryptType passwordEncryptType, String appid, String agentid,
			String siteid) throws Exception {
		long timestamp = System.currentTimeMillis();
		// Example: for appid "1001" the %s in KEY becomes "1001", and with timestamp 123456 the
		// sign is the MD5 of that formatted string followed by "123456"; the same timestamp goes
		// into the time field, so both must come from this one value.
		String signwd = String.format(KEY, appid);
		String sign = MD5.getMD5String(signwd + timestamp);
		// A pwd of exactly 32 characters is sent with type=2 and any other length with type=1,
		// e.g. "secret12" (8 characters) gives 1; a null pwd throws NullPointerException here.
		int type = pwd.length() == 32 ? 2 : 1;
		String postData = "sign=" + sign + "&time=" + timestamp + "&do=login"
				+ "&uname=" + encode(uname) + "&pwd=" + encode(pwd) + "&uuid=" + encryptUDID()
				+ "&type=" + type + "&appid=" + appid + "&agentid=" + agentid
				+ "&siteid=" + siteid;
		HttpCallResult objResult = this.callHttpRequestAndResponse(BASE_URL,
				"utf8", postData, HttpMethod.POST);
		this.transformsException(objResult);
		return JsonUtility.<LoginReturn> createStrongObjectFromJSON(
				ReflectionUtils.discoverType(LoginReturn.class),
				objResult.result);
	}

	/**
	 * Records a login to a game server (do=loginlog) and returns 1 on success or the server's
	 * error code otherwise.
	 */
	public int uploadGameInfo(String username, String appid, String serverid)
			throws Exception {
		long timestamp = System.currentTimeMillis();
		String signwd = String.format(KEY, appid);
		String sign = MD5.getMD5String(signwd + timestamp);

		String postData = "sign=" + sign + "&time=" + timestamp
				+ "&do=loginlog" + "&uname=" + encode(username) + "&appid=" + appid
				+ "&server_id=" + serverid + "&os=android";
		// There is no transformsException call here, so the body is parsed whatever the HTTP
		// status.
		HttpCallResult objResult = this.callHttpRequestAndResponse(BASE_URL,
				"utf8", postData, HttpMethod.POST);
		CommenHttpResult result = JsonUtility
				.<CommenHttpResult> createStrongObjectFromJSON(
						ReflectionUtils.discoverType(CommenHttpResult.class),
						objResult.result);
		// Example: a reply with ret 1 returns 1; a reply with ret 0 and error 3 returns 3.
		return result.getRet() == 1 ? result.getRet()
				: result.getError();
	}

	/**
	 * Registers by user name; appid, agent_id, placeid, cplaceid, adid and server_id are read from
	 * parasMap, and a missing key is appended as the text "null".
	 */
	public RegisterModel register(String uname, String pwd,
			HashMap<String, String> parasMap, String game_version, String agentid, String siteid)
			throws Exception {
		long timestamp = System.currentTimeMillis();
		String signwd = String.format(KEY, parasMap.get("appid"));
		String sign = MD5.getMD5String(signwd + timestamp);

		String postData = "sign=" + sign + "&time=" + timestamp + "&do=reg"
				+ "&uname=" + encode(uname) + "&pwd=" + encode(pwd) + "&agent_id="
				+ parasMap.get("agent_id") + "&placeid=" + parasMap.get("placeid")
				+ "&cplaceid=" + parasMap.get("cplaceid") + "&adid="
				+ parasMap.get("adid") + "&appid=" + parasMap.get("appid")
				+ "&server_id=" + parasMap.get("server_id") + "&uuid="
				+ encryptUDID() + "&reg_type=1" + "&game_version="
				+ game_version + "&agentid=" + agentid + "&siteid="
				+ siteid;
		HttpCallResult objResult = this.callHttpRequestAndResponse(BASE_URL,
				"utf8", postData, HttpMethod.POST);
		this.transformsException(objResult);

		return JsonUtility.<RegisterModel> createStrongObjectFromJSON(
				ReflectionUtils.discoverType(RegisterModel.class),
				objResult.result);

	}

	/**
	 * 手机号注册（验证码由 getRegisterVerificationCode 发送）
	 */
	public RegisterModel registerByPhone(String appid, String phone,
			String pwd, String code) throws Exception {
		long timestamp = System.currentTimeMillis();
		String signwd = String.format(KEY, appid);
		String sign = MD5.getMD5String(signwd + timestamp);

		String postData = "sign=" + sign + "&time=" + timestamp
				+ "&do=reg_phone&os=android" + "&phone=" + encode(phone)
				+ "&pwd=" + encode(pwd) + "&code=" + encode(code) + "&appid="
				+ appid;
		HttpCallResult objResult = this.callHttpRequestAndResponse(BASE_URL,
				"utf8", postData, HttpMethod.POST);
		this.transformsException(objResult);
		return JsonUtility.<RegisterModel> createStrongObjectFromJSON(
				ReflectionUtils.discoverType(RegisterModel.class),
				objResult.result);
	}

	/**
	 * 获取手机注册验证码
	 */
	public CommenHttpResult getRegisterVerificationCode(String appid,
			String phone) throws Exception {
		long timestamp = System.currentTimeMillis();
		String signwd = String.format(KEY, appid);
		String sign = MD5.getMD5String(signwd + timestamp);

		String postData = "sign=" + sign + "&time=" + timestamp
				+ "&do=reg_phone_code&os=android" + "&phone=" + encode(phone)
				+ "&appid=" + appid;
		HttpCallResult objResult = this.callHttpRequestAndResponse(BASE_URL,
				"utf8", postData, HttpMethod.POST);
		this.transformsException(objResult);
		return JsonUtility.<CommenHttpResult> createStrongObjectFromJSON(
				ReflectionUtils.discoverType(CommenHttpResult.class),
				objResult.result);
	}

	/**
	 * Lists the accounts tied to this device, or returns null when the reply is null or shorter
	 * than 10 characters.
	 */
	public List<LoginInfo> getHistoryAccount(String appid,
			HashMap<String, String> parasMap, String mtype) throws Exception {
		// Checked here as well as inside encryptUDID, with its own message.
		if (StringHelper.isBlank(ApplicationContext.shareContext().UDID)) {
			throw new IllegalArgumentException("设备id不能为空");
		}
		long timestamp = System.currentTimeMillis();
		String signwd = String.format(KEY, appid);
		String sign = MD5.getMD5String(signwd + timestamp);

		String postData = "sign=" + sign + "&time=" + timestamp
				+ "&do=getuuid&os=android" + "&uuid=" + encryptUDID()
				+ "&appid=" + appid + "&mtype=" + mtype;
		HttpCallResult objResult = this.callHttpRequestAndResponse(BASE_URL,
				"utf8", postData, HttpMethod.POST);
		this.transformsException(objResult);
		// Replies shorter than 10 characters count as no history and return null without being
		// parsed.
		if (objResult.result != null && objResult.result.length() >= 10) {
			HistoryLoginResult o = JsonUtility
					.<HistoryLoginResult> createStrongObjectFromJSON(ReflectionUtils
							.discoverType(HistoryLoginResult.class),
							objResult.result);
			return o.getData();
		}
		return null;
	}

	/**
	 * Binds an email address to the account (do=bindemail); unlike the other calls it sends no
	 * appid.
	 */
	public int bindMail(String uname, String pwd, String email)
			throws Exception {
		long timestamp = System.currentTimeMillis();
		// the key is used unformatted here
		String signwd = KEY;
		String sign = MD5.getMD5String(signwd + timestamp);

		String postData = "sign=" + sign + "&time=" + timestamp
				+ "&do=bindemail" + "&uname=" + encode(uname) + "&pwd=" + encode(pwd)
				+ "&email=" + encode(email);
		HttpCallResult objResult = this.callHttpRequestAndResponse(BASE_URL,
				"utf8", postData, HttpMethod.POST);
		this.transformsException(objResult);
		// The reply must be a bare integer; any other body throws NumberFormatException.
		return Integer.parseInt(objResult.result);
	}

	/**
	 * Requests a phone-binding code (do=bind_phone_code); like uploadGameInfo it skips the status
	 * check before parsing.
	 */
	public CommenHttpResult bindPhoneCode(String uname, String appid,
			String phone, String phpsessid) throws Exception {
		long timestamp = System.currentTimeMillis();
		String signwd = String.format(KEY, appid);
		String sign = MD5.getMD5String(signwd + timestamp);

		String postData = "sign=" + sign + "&time=" + timestamp
				+ "&do=bind_phone_code&os=android" + "&uname=" + encode(uname)
				+ "&phone=" + encode(phone) + "&appid=" + appid + "&phpsessid="
				+ phpsessid;
		HttpCallResult objResult = this.callHttpRequestAndResponse(BASE_URL,
				"utf8", postData, HttpMethod.POST);
		return JsonUtility
				.<CommenHttpResult> createStrongObjectFromJSON(
						ReflectionUtils.discoverType(CommenHttpResult.class),
						objResult.result);
	}

	/**
	 * Submits a phone-binding code (do=bind_phone); unlike bindPhoneCode it checks the HTTP status
	 * before parsing.
	 */
	public CommenHttpResult bindPhone(String appid, String code,
			String phpsessid) throws Exception {
		long timestamp = System.currentTimeMillis();
		String signwd = String.format(KEY, appid);
		String sign = MD5.getMD5String(signwd + timestamp);

		String postData = "sign=" + sign + "&time=" + timestamp
				+ "&do=bind_phone&os=android" + "&code=" + encode(code) + "&appid="
				+ appid + "&phpsessid=" + phpsessid;
		HttpCallResult objResult = this.callHttpRequestAndResponse(BASE_URL,
				"utf8", postData, HttpMethod.POST);
		this.transformsException(objResult);
		return JsonUtility
				.<CommenHttpResult> createStrongObjectFromJSON(
						ReflectionUtils.discoverType(CommenHttpResult.class),
						objResult.result);
	}

	/**
	 * Sets a new password through the phone recovery action do=getpwd_mobile_reset; newpwd is
	 * URL-encoded and otherwise sent as given.
	 */
	public CommenHttpResult findPassword(String uname, String newpwd,
			String appid, String phpsessid) throws Exception {
		long timestamp = System.currentTimeMillis();
		String signwd = String.format(KEY, appid);
		String sign = MD5.getMD5String(signwd + timestamp);

		String postData = "sign=" + sign + "&time=" + timestamp
				+ "&do=getpwd_mobile_reset" + "&uname=" + encode(uname) + "&newpwd="
				+ encode(newpwd) + "&appid=" + appid + "&os=android" + "&phpsessid="
				+ phpsessid;
		HttpCallResult objResult = this.callHttpRequestAndResponse(BASE_URL,
				"utf8", postData, HttpMethod.POST);
		this.transformsException(objResult);
		return JsonUtility
				.<CommenHttpResult> createStrongObjectFromJSON(
						ReflectionUtils.discoverType(CommenHttpResult.class),
						objResult.result);
	}

	/**
	 * Requests a recovery code for the user name and phone (do=getpwd_mobile_code).
	 */
	public CommenHttpResult findPasswordCode(String uname, String phone,
			String appid) throws Exception {
		long timestamp = System.currentTimeMillis();
		String signwd = String.format(KEY, appid);
		String sign = MD5.getMD5String(signwd + timestamp);

		String postData = "sign=" + sign + "&time=" + timestamp
				+ "&do=getpwd_mobile_code" + "&uname=" + encode(uname) + "&phone="
				+ encode(phone) + "&appid=" + appid + "&os=android";
		HttpCallResult objResult = this.callHttpRequestAndResponse(BASE_URL,
				"utf8", postData, HttpMethod.POST);
		this.transformsException(objResult);
		return JsonUtility
				.<CommenHttpResult> createStrongObjectFromJSON(
						ReflectionUtils.discoverType(CommenHttpResult.class),
						objResult.result);
	}

	/**
	 * Checks a recovery code (do=getpwd_mobile_check) and, like uploadGameInfo, returns 1 on
	 * success or the server's error code.
	 */
	public int findPasswordCodeCheck(String uname, String code, String appid,
			String phpsessid) throws Exception {
		long timestamp = System.currentTimeMillis();
		String signwd = String.format(KEY, appid);
		String sign = MD5.getMD5String(signwd + timestamp);

		String postData = "sign=" + sign + "&time=" + timestamp
				+ "&do=getpwd_mobile_check" + "&uname=" + encode(uname) + "&code="
				+ encode(code) + "&appid=" + appid + "&os=android" + "&phpsessid="
				+ phpsessid;
		HttpCallResult objResult = this.callHttpRequestAndResponse(BASE_URL,
				"utf8", postData, HttpMethod.POST);
		this.transformsException(objResult);
		CommenHttpResult result = JsonUtility
				.<CommenHttpResult> createStrongObjectFromJSON(
						ReflectionUtils.discoverType(CommenHttpResult.class),
						objResult.result);
		return result.getRet() == 1 ? result.getRet()
				: result.getError();
	}

	/**
	 * Overload with a phone argument that uses a different action, do=getpwd_mobile_check_back,
	 * and returns the whole parsed result rather than a code.
	 */
	public CommenHttpResult findPasswordCodeCheck(String uname, String phone,
			String code, String appid, String phpsessid) throws Exception {
		long timestamp = System.currentTimeMillis();
		String signwd = String.format(KEY, appid);
		String sign = MD5.getMD5String(signwd + timestamp);

		String postData = "sign=" + sign + "&time=" + timestamp
				+ "&do=getpwd_mobile_check_back" + "&uname=" + encode(uname)
				+ "&code=" + encode(code) + "&appid=" + appid + "&os=android"
				+ "&phpsessid=" + phpsessid + "&phone=" + encode(phone);
		HttpCallResult objResult = this.callHttpRequestAndResponse(BASE_URL,
				"utf8", postData, HttpMethod.POST);
		this.transformsException(objResult);
		return JsonUtility
				.<CommenHttpResult> createStrongObjectFromJSON(
						ReflectionUtils.discoverType(CommenHttpResult.class),
						objResult.result);
	}

	/**
	 * Ends the session for appid (do=unlogin) and returns the reply's ret value as is, with no
	 * mapping to an error code.
	 */
	public int logout(String appid) throws Exception {
		long timestamp = System.currentTimeMillis();
		String signwd = String.format(KEY, appid);
		String sign = MD5.getMD5String(signwd + timestamp);

		String postData = "sign=" + sign + "&time=" + timestamp
				+ "&do=unlogin" + "&&appid=" + appid + "&os=android";
		HttpCallResult objResult = this.callHttpRequestAndResponse(BASE_URL,
				"utf8", postData, HttpMethod.POST);
		this.transformsException(objResult);
		CommenHttpResult result = JsonUtility
				.<CommenHttpResult> createStrongObjectFromJSON(
						ReflectionUtils.discoverType(CommenHttpResult.class),
						objResult.result);
		return result.getRet();
	}

	/**
	 * Changes the password, sending the current pwd and newpwd together with the session id.
	 */
	public CommenHttpResult changePassword(String uname, String pwd,
			String newpassword, String appid, String phpsessid)
					throws Exception {
		long timestamp = System.currentTimeMillis();
		String signwd = String.format(KEY, appid);
		String sign = MD5.getMD5String(signwd + timestamp);

		String postData = "sign=" + sign + "&time=" + timestamp
				+ "&do=password&os=android" + "&uname=" + encode(uname) + "&pwd="
				+ encode(pwd) + "&newpwd=" + encode(newpassword) + "&appid=" + appid
				+ "&phpsessid=" + phpsessid;
		HttpCallResult objResult = this.callHttpRequestAndResponse(BASE_URL,
				"utf8", postData, HttpMethod.POST);
		this.transformsException(objResult);
		return JsonUtility
				.<CommenHttpResult> createStrongObjectFromJSON(
						ReflectionUtils.discoverType(CommenHttpResult.class),
						objResult.result);
	}

}
