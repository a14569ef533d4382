/*
 * Payment client: fetches order ids and payment results from BASE_URL, registers orders for
 * several payment channels (do=alipay, unionpay, wft_wx, sdk_heepay_wx) with BASE_PAY_URL, and
 * reads the pay option from PAY_WFT_WAY. Each call signs the same way as the account calls, MD5 of
 * KEY (formatted with appid where one is given) plus the millisecond time, and posts a form body.
 * Depending on the call, replies come back as raw text, parsed integers or model objects;
 * alipayUpload and getWftPayWay skip the HTTP status check.
 */
package com.solsavio.gamesdk.net.service;

import android.util.Log;

import com.solsavio.gamesdk.net.model.AlipayOrderResult;
import com.solsavio.gamesdk.net.model.HeepayInfo;
import com.solsavio.gamesdk.net.net.HttpCallResult;
import com.solsavio.gamesdk.net.utilss.MD5;
import com.solsavio.gamesdk.net.utilss.json.JsonUtility;
import com.solsavio.gamesdk.net.utilss.reflection.ReflectionUtils;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PayService extends BaseService {
	/**
	 * Same UTF-8 form encoding as in LoginService; in this class only username goes through it, so
	 * other fields must already be safe to append.
	 */
	private static String encode(String value)
			throws UnsupportedEncodingException {
		return value == null ? null : URLEncoder.encode(value, "UTF-8");
	}
	/**
	 * 获取订单号
	 */
	public String getOrderId(String param) throws Exception {
		long timestamp = System.currentTimeMillis();
		// the key is used unformatted here
		String signwd = KEY;
		String sign = MD5.getMD5String(signwd + timestamp);
		// param is appended after "&do=getorderid&" without encoding, so it must already be a
		// form-encoded string such as "a=1&b=2"; the reply body is returned unparsed.
		String postData = "sign=" + sign + "&time=" + timestamp
				+ "&do=getorderid&" + param;
		HttpCallResult objResult = this.callHttpRequestAndResponse(BASE_URL,
				"utf8", postData, HttpMethod.POST);
		this.transformsException(objResult);
		return objResult.result;
	}

	/**
	 * Posts an order with do=alipay and returns the orderString from the reply.
	 */
	public String alipayUpload(String appid, String appkey, String serverid,
			String moneys, String username, String channel, String adid,
			String orderid, String placeid) throws Exception {
		Log.i("gamesdk", "alipayUpload--");
		long timestamp = System.currentTimeMillis();
		String signwd = String.format(KEY, appid);
		String sign = MD5.getMD5String(signwd + timestamp);
		String postData = "sign=" + sign + "&do=alipay" + "&appid=" + appid
				+ "&serverid=" + serverid + "&os=android" + "&paymoney="
				+ moneys + "&username=" + encode(username) + "&agentid=" + channel
				+ "&orderid=" + orderid + "&placeid=" + placeid + "&time="
				+ timestamp;
		HttpCallResult objResult = this.callHttpRequestAndResponse(
				BASE_PAY_URL, "utf8", postData, HttpMethod.POST);
		// With no status check, the reply is used only when its body starts with {"ret; otherwise
		// null is returned, and optString gives an empty string if the JSON has no orderString.
		if (objResult != null && objResult.result.startsWith("{\"ret")) {
			JSONObject obj = new JSONObject(objResult.result);
			return obj.optString("orderString");
		}
		return null;
	}

	/**
	 * Posts an order with do=unionpay and parses the reply into AlipayOrderResult after the status
	 * check.
	 */
	public AlipayOrderResult UpmpUpload(String appid, String appkey,
			String serverid, String moneys, String username, String channel,
			String adid, String orderid, String placeid) throws Exception {
		long timestamp = System.currentTimeMillis();
		String signwd = String.format(KEY, appid);
		String sign = MD5.getMD5String(signwd + timestamp);
		String postData = "sign=" + sign + "&do=unionpay" + "&appid=" + appid
				+ "&serverid=" + serverid + "&os=android" + "&paymoney="
				+ moneys + "&username=" + encode(username) + "&agentid=" + channel
				+ "&orderid=" + orderid + "&placeid=" + placeid + "&time="
				+ timestamp;
		Log.i("gamesdk", "UpmpUpload parameter : " + postData);
		HttpCallResult objResult = this.callHttpRequestAndResponse(
				BASE_PAY_URL, "utf8", postData, HttpMethod.POST);
		Log.i("gamesdk", "result.result : " + objResult.result);
		this.transformsException(objResult);
		return JsonUtility
				.<AlipayOrderResult> createStrongObjectFromJSON(
						ReflectionUtils.discoverType(AlipayOrderResult.class),
						objResult.result);
	}

	/**
	 * Polls one order's result; the body must be a bare integer, or parseInt throws
	 * NumberFormatException.
	 */
	public int getPayResult(String orderid) throws Exception {
		long timestamp = System.currentTimeMillis();
		// the key is used unformatted here
		String signwd = KEY;
		String sign = MD5.getMD5String(signwd + timestamp);
		String postData = "sign=" + sign + "&time=" + timestamp
				+ "&do=getorderresult" + "&orderid=" + orderid;
		HttpCallResult objResult = this.callHttpRequestAndResponse(BASE_URL,
				"utf8", postData, HttpMethod.POST);
		this.transformsException(objResult);
		return Integer.parseInt(objResult.result);
	}

	/**
	 * Posts an order with do=wft_wx; adid is sent as corpsid and orderid as ext, whereas the
	 * alipay and unionpay calls send orderid under its own name.
	 */
	public AlipayOrderResult wechatUpload(String appid, String appkey,
			String serverid, String money, String username, String channel,
			String adid, String orderid, String placeid) throws Exception {
		long timestamp = System.currentTimeMillis();
		String signwd = String.format(KEY, appid);
		String sign = MD5.getMD5String(signwd + timestamp);
		String postData = "sign=" + sign + "&do=wft_wx" + "&appid=" + appid
				+ "&serverid=" + serverid + "&os=android" + "&paymoney="
				+ money + "&username=" + encode(username) + "&agentid=" + channel
				+ "&corpsid=" + adid + "&ext=" + orderid + "&placeid="
				+ placeid + "&time=" + timestamp;
		HttpCallResult objResult = this.callHttpRequestAndResponse(
				BASE_PAY_URL, "utf8", postData, HttpMethod.POST);
		this.transformsException(objResult);
		return JsonUtility
				.<AlipayOrderResult> createStrongObjectFromJSON(
						ReflectionUtils.discoverType(AlipayOrderResult.class),
						objResult.result);
	}

	/* 获取微信支付方式 */
	public String getWftPayWay(String appid) {
		long timestamp = System.currentTimeMillis();
		String signwd = String.format(KEY, appid);
		String sign = MD5.getMD5String(signwd + timestamp);
		String postData = "sign=" + sign + "&do=wft_wx" + "&appid=" + appid + "&time=" + timestamp;
		// Posts to PAY_WFT_WAY and returns the raw body with no status check or parsing.
		HttpCallResult objResult = this.callHttpRequestAndResponse(PAY_WFT_WAY,
				"utf8", postData, HttpMethod.POST);
		return objResult.result;
	}

	/**
	 * Same field layout as wechatUpload but with do=sdk_heepay_wx, and the reply is parsed into
	 * HeepayInfo after the status check.
	 */
	public HeepayInfo heepayWechatUpload(String appid, String appkey,
			String serverid, String money, String username, String channel,
			String adid, String orderid, String placeid) throws Exception {
		long timestamp = System.currentTimeMillis();
		String signwd = String.format(KEY, appid);
		String sign = MD5.getMD5String(signwd + timestamp);
		String postData = "sign=" + sign + "&do=sdk_heepay_wx" + "&appid="
				+ appid + "&serverid=" + serverid + "&os=android"
				+ "&paymoney=" + money + "&username=" + encode(username) + "&agentid="
				+ channel + "&corpsid=" + adid + "&ext=" + orderid
				+ "&placeid=" + placeid + "&time=" + timestamp;

		Log.i("gamesdk", "parameter : " + postData);
		HttpCallResult objResult = this.callHttpRequestAndResponse(
				BASE_PAY_URL, "utf8", postData, HttpMethod.POST);
		Log.i("gamesdk", "result.result : " + objResult.result);
		Log.i("gamesdk", "result.state : " + objResult.state);
		this.transformsException(objResult);
		return JsonUtility.<HeepayInfo> createStrongObjectFromJSON(
				ReflectionUtils.discoverType(HeepayInfo.class),
				objResult.result);

	}
}
