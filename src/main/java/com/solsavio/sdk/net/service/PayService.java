/*
 * Builds signed form-encoded POST requests for the payment back end (order creation for several
 * payment channels, order-number and result lookups, and tracking-platform queries) and turns the
 * replies into strings, ints or model beans. Each public method follows the same path: take a
 * timestamp, compute an MD5 sign from a key string plus that timestamp or from request fields,
 * concatenate the query string, send it through the inherited callHttpRequestAndResponse, and read
 * returnJson.result. Methods that declare throws Exception pass the reply through
 * transformsException before parsing, while getThirdOrderId, getChargePlatformFlag,
 * getLoginPlatformFlag and getWftPayWay return the raw result text without that step. Callers
 * reach the service through the shared instance from getInstance, and the class keeps no
 * per-request state between calls.
 */
package com.solsavio.sdk.net.service;

import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.net.net.HttpCallResult;
import com.solsavio.gamesdk.net.net.HttpUtility;
import com.solsavio.gamesdk.net.service.BaseService;
import com.solsavio.gamesdk.net.model.HeepayInfo;
import com.solsavio.sdk.net.model.RechargeWebJavaBean;
import com.solsavio.sdk.net.model.ShenzhoufuResult;
import com.solsavio.gamesdk.net.utilss.MD5;
import com.solsavio.gamesdk.net.utilss.json.JsonUtility;
import com.solsavio.gamesdk.net.utilss.reflection.ReflectionUtils;

/**
 * @description : 关于支付的接口
 */
public class PayService extends BaseService {
    
	/**
	 * Shared instance, created on the first getInstance call and kept for the life of the class.
	 */
	private static PayService mInstance;

	/**
	 * Lazily creates the instance when the field is still null, so every later call returns the
	 * same object.
	 */
	public static PayService getInstance() {
	    if (mInstance == null) {
	        mInstance = new PayService();
	    }
	    return mInstance;
	}
	
	
	/**
	 * @description : heepay_upmp 支付下单
	 * 
	 * @param gameKey
	 * @param amt
	 * @param serverId
	 * @param paymoney
	 * @param userName
	 * @param agentId
	 * @param orderId
	 * @param siteId
	 */
	public RechargeWebJavaBean UpmpUpload(String gameKey,String amt,String serverId,
			String paymoney,String userName,String agentId,String orderId,String siteId) throws Exception{
	    
	    // Millisecond timestamp; it goes into the sign and is also sent as time, so both values
	    // must come from this one reading.
	    long currentTime = System.currentTimeMillis();
	    
	    String arrayStr = String.format("SIGN_SECRET_PREFIX#%s#SIGN_SECRET_SUFFIX", gameKey);
	    // The sign is MD5 of the key pattern with %s replaced by gameKey, followed by the decimal
	    // millisecond count; for gameKey g1 at time 1700000000000 the hashed text ends in #g1#,
	    // then the suffix, then 1700000000000.
	    String signKey = MD5.getMD5String(arrayStr + currentTime);
	    
	    // Values are appended as they are, with no URL encoding, so a value containing & or =
	    // would split into extra fields.
	    String parameter = "sign=" + signKey + "&do=heepay_upmp"
	            + "&appid=" + gameKey
	            + "&serverid=" + serverId
	            + "&os=android"
	            + "&paymoney=" + paymoney
	            + "&username=" + userName
	            + "&agentid=" + agentId
	            + "&placeid=" + siteId
	            + "&time="+currentTime 
	            + "&orderid=" + orderId;
	    
	    Log.i("paysdk", "UpmpUpload--parameter : " + parameter);
	    // Sends the form body as UTF-8 POST to the pay endpoint; the do field selects the channel
	    // handler on the server.
	    HttpCallResult returnJson = callHttpRequestAndResponse("http://api.paysdk.example/pay/sdk/index.php", "utf8", parameter, HttpUtility.HttpMethod.POST);
	    Log.i("paysdk", "UpmpUpload--result.result : " + returnJson.result);
	    // Runs on the raw reply before JSON parsing, so parsing only happens after this check
	    // returns normally.
	    transformsException(returnJson);
	    
	    // Maps the reply JSON onto a RechargeWebJavaBean by reflection over that class's fields.
	    return (RechargeWebJavaBean) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(RechargeWebJavaBean.class), returnJson.result);
	}
	
	/**
	 * @description : 支付宝充值
	 * @param gameKey
	 * @param appKey
	 * @param serverId
	 * @param payMoney
	 * @param userName
	 * @param agentId
	 * @param siteId
	 * @param orderId
	 */
	public RechargeWebJavaBean alipayUpload(String gameKey,String appKey,String serverId,
			String payMoney,String userName,String agentId,String siteId,String orderId) throws Exception{
	    
	    long currentTime = System.currentTimeMillis();
	    String arrayStr = String.format("SIGN_SECRET_PREFIX#%s#SIGN_SECRET_SUFFIX", gameKey);
        // Same sign scheme as UpmpUpload; only the do value sdk_heepay_alipay differs among the
        // sent fields.
        String signKey = MD5.getMD5String(arrayStr + currentTime);
	    
	    String parameter = "sign=" + signKey + "&do=sdk_heepay_alipay"
    	        + "&appid=" + gameKey
    	        + "&serverid=" + serverId
    	        + "&os=android"
    	        + "&paymoney=" + payMoney
    	        + "&username=" + userName
    	        + "&agentid=" + agentId
    	        + "&placeid=" + siteId
    	        + "&time=" + currentTime 
    	        + "&orderid=" + orderId;
	    
	    Log.i("paysdk", "alipayUpload---parameter : " + parameter);
	    HttpCallResult returnJson = callHttpRequestAndResponse("http://api.paysdk.example/pay/sdk/index.php", "utf8", parameter, HttpUtility.HttpMethod.POST);
	    Log.i("paysdk", "alipayUpload--result.result : " + returnJson.result);
	    transformsException(returnJson);
	    RechargeWebJavaBean wechatInfo_entity = (RechargeWebJavaBean) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(RechargeWebJavaBean.class), returnJson.result);
	    Log.i("pay", "没解析之前"+wechatInfo_entity);
	   
	    return (RechargeWebJavaBean) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(RechargeWebJavaBean.class), returnJson.result);
	}
	
	/**
	 * @description : 获取第三方订单号
	 * @param cpId
	 * @param gameKey
	 * @param channelId
	 * @param extra
	 */
	public String getThirdOrderId(String cpId,String gameKey,String channelId,String extra){
	    Log.i("paysdk", "---getThirdOrderId--- : ");
	    
	    // The sign covers the three sent fields in the fixed order appID, channelID, extension
	    // with no separators, then gameKey, which is hashed but never sent; for cpId 5, channelId
	    // 7, extra x, gameKey k the hashed text is appID=5channelID=7extension=xk.
	    String parameter = "sign=" + MD5.getMD5String("appID=" + cpId + "channelID=" + channelId + "extension=" + extra + gameKey )
	            + "&appID=" + cpId
	            + "&channelID=" + channelId 
	            + "&extension=" + extra;
	    Log.i("paysdk", "parameter : " + parameter);
	    HttpCallResult returnJson = callHttpRequestAndResponse("http://api.paysdk.example/pay/sdk/getOrderID.php", "utf8", parameter, HttpUtility.HttpMethod.POST);
	    Log.i("paysdk", "result.result : " + returnJson.result);
	    
	    // Returns the reply text as is, with no transformsException check, so the caller must
	    // interpret any error content itself.
	    return returnJson.result;
	}
	
	/**
	 * @description : 获取订单号
	 * 
	 * @param parameter orderid=xxx&paytype=xxx&paymoney=xxx&put_id=xxx&game_id=xxx&username=xxx
	 */
	public String getOrderId(String parameter) throws Exception{
	    long currentTime = System.currentTimeMillis();
	    // 签名使用未经格式化的密钥串
	    String  signKey = MD5.getMD5String("SIGN_SECRET_PREFIX#%s#SIGN_SECRET_SUFFIX" + currentTime);
	    
	    // The caller's preformatted parameter string is appended after the fixed fields, so it
	    // must already be in key=value&key=value form.
	    parameter = "sign=" + signKey + "&time=" + currentTime
	    	 + "&do=getorderid&" + parameter;
	    HttpCallResult returnJson = callHttpRequestAndResponse("http://api.paysdk.example/user/sdk_passport.php", "utf8", parameter, HttpUtility.HttpMethod.POST);
	    transformsException(returnJson);
	    // Returns the reply text unparsed as the order number.
	    return returnJson.result;
	}
	
	/**
	 * @description : 获取订单返回状态
	 * 
	 * @param orderId
	 */
	public int getPayResult(String orderId) throws Exception{
	    long currentTime = System.currentTimeMillis();
	    // 签名使用未经格式化的密钥串
        String signKey = MD5.getMD5String("SIGN_SECRET_PREFIX#%s#SIGN_SECRET_SUFFIX" + currentTime);
	    
	    String parameter = "sign=" + signKey + "&time=" + currentTime
	            + "&do=getorderresult&orderid=" + orderId;
	    HttpCallResult returnJson = callHttpRequestAndResponse("http://api.paysdk.example/user/sdk_passport.php", "utf8", parameter, HttpUtility.HttpMethod.POST);
	    transformsException(returnJson);
	    
	    // The reply must be a plain integer; any other text makes Integer.parseInt throw
	    // NumberFormatException, which leaves through the declared throws clause.
	    return Integer.parseInt(returnJson.result);
	}
	
	/**
	 * @description : 充值时获取监测的平台
	 * 
	 * @param cpId
	 * @param platformType
	 * @param userName
	 * @param adId
	 * @param siteId
	 * @param type
	 */
	public String getChargePlatformFlag(String cpId, String platformType, String userName, String adId, String siteId, String type){
	    // Seconds rather than milliseconds are used here, so 1700000123456 ms becomes 1700000123.
	    long currentTime = System.currentTimeMillis() / 1000;
	    // The sign key is cpId, the seconds value and platformType joined directly; cpId 101, time
	    // 1700000123 and platform 2 give 10117000001232.
	    String key = cpId + currentTime + platformType;
	    String sign = MD5.getMD5String(key);
	    
	    String parameter = "sign=" + sign + 
                "&do=pay" 
                + "&appid="+ cpId
                + "&platform=" + platformType
                + "&time=" + currentTime
                + "&uname=" + userName
                + "&agent_id=" + adId
                + "&site_id=" + siteId
                + "&channelkey=" + type;
	    // Posts to the state endpoint with do=pay, which distinguishes this call from
	    // getLoginPlatformFlag's do=login.
	    HttpCallResult returnJson = callHttpRequestAndResponse("http://api.paysdk.example/user/state.php", "utf8", parameter,
                HttpUtility.HttpMethod.POST);
	    return returnJson.result;
	}
	
	/**
	 * @description : 登录时获取监测的平台
	 * 
	 * @param cpId
	 * @param platformType
	 * @param adId
	 * @param siteId
	 * @param type
	 */
	public String getLoginPlatformFlag(String cpId, String platformType, String adId, String siteId, String type){
	    // Same seconds-based timestamp and sign key as getChargePlatformFlag; only do=login and
	    // the absent uname field differ.
	    long currentTime = System.currentTimeMillis() / 1000;
	    String key = cpId + currentTime + platformType;
	    String sign = MD5.getMD5String(key);
	    
	    String parameter = "sign=" + sign 
                + "&do=login" 
                + "&appid="+ cpId
                + "&platform=" + platformType
                + "&time=" + currentTime
                + "&agent_id=" + adId
                + "&site_id=" + siteId
                + "&channelkey=" + type;
	    Log.i("paysdk", "parameter : " + parameter);
	    Log.i("paysdk", "BASE_PLATFORMSTATE : http://api.paysdk.example/user/state.php");
	    HttpCallResult returnJson = callHttpRequestAndResponse("http://api.paysdk.example/user/state.php", "utf8", parameter,
                HttpUtility.HttpMethod.POST);
	    // Raw reply text, returned without a transformsException check.
	    return returnJson.result;
	}
	
	
	/**
	 * @description : JCard 充值
	 * @param gameKey
	 * @param salt
	 * @param fixKey
	 * @param parameter
	 * @param userName
	 * @param agentId
	 * @param payPlatformID
	 */
	public int payByJCard(String gameKey,String salt,
			String fixKey, String parameter,
			String userName,String agentId,String payPlatformID) throws Exception{
	    
	    long currentTime = System.currentTimeMillis();
	    
	    // Two-round sign: MD5 of gameKey, salt, the literal JCard and fixKey joined, then MD5 of
	    // that hex result with salt appended again.
	    String signKey = MD5.getMD5String(gameKey + salt + "JCard" + fixKey);
	    signKey = MD5.getMD5String(signKey + salt);
	    
	    // The timestamp is sent but is not part of this sign, so the sign stays the same for
	    // identical inputs across calls.
	    String apiUrl = "sign=" + signKey + "&do=JCard"
	            + "&payversion=" + "2"
	            + "&os=android" 
	            + "&appid=" + gameKey
	            + "&corpsid=" + userName
	            + "&ext=" + agentId
	            + "&placeid=" + payPlatformID
	            + "&time=" + currentTime
	            + "&" + parameter;
	    
	    HttpCallResult returnJson = callHttpRequestAndResponse("http://api.paysdk.example/pay/sdk/index.php", "utf8", apiUrl, HttpUtility.HttpMethod.POST);
	    transformsException(returnJson);
	    
	    // The reply is read as an integer status code; non-numeric text throws
	    // NumberFormatException.
	    return Integer.parseInt(returnJson.result);
	}
	
	/**
	 * @description : 神州付充值
	 * 
	 * @param gameKey
	 * @param amt
	 * @param serverId
	 * @param parameter
	 * @param userName
	 * @param agentId
	 * @param site
	 */
	public ShenzhoufuResult payByShenzhou(String gameKey,String amt,String serverId,
			String parameter,String userName,String agentId,String site) throws Exception{
	    
	    long currentTime = System.currentTimeMillis();
	    
	    String arrayStr = String.format("SIGN_SECRET_PREFIX#%s#SIGN_SECRET_SUFFIX", gameKey);
	    // Uses the gameKey-and-millisecond sign shared with the upload methods.
	    String signKey = MD5.getMD5String(arrayStr + currentTime);
	    
	    // Card details arrive already encoded in parameter and are appended last after an
	    // ampersand.
	    String apiUrl = "sign=" + signKey + "&do=shenzhoufu"
	    	+ "&os=android"
	        + "&appid=" + gameKey
	        + "&corpsid=" + userName
	        + "&ext=" + agentId
	        + "&placeid=" + site
	        + "&time=" + currentTime
	        + "&" + parameter;
	    
	    HttpCallResult returnJson = callHttpRequestAndResponse("http://api.paysdk.example/pay/sdk/index.php", "utf8", apiUrl, HttpUtility.HttpMethod.POST);
	    transformsException(returnJson);
	    
	     // Maps the reply JSON onto a ShenzhoufuResult rather than the RechargeWebJavaBean used by
	     // the other channel methods.
	     return (ShenzhoufuResult) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(ShenzhoufuResult.class), returnJson.result);
	}
	
	/**
	 * @description : 使用 网站微信支付
	 * @param gameKey
	 * @param appKey
	 * @param serverId
	 * @param payMoney
	 * @param userName
	 * @param agentId
	 * @param orderId
	 * @param siteId
	 */
	public RechargeWebJavaBean wechatUpload(String gameKey,String appKey,String serverId,
			String payMoney,String userName,String agentId,String orderId,String siteId) throws Exception {
	    
	    long currentTime = System.currentTimeMillis();
	    String arrayStr = String.format("SIGN_SECRET_PREFIX#%s#SIGN_SECRET_SUFFIX", gameKey);
        String signKey = MD5.getMD5String(arrayStr + currentTime);
	    
	    // Same field set as the other upload calls but with do=wap_xw, and orderid placed before
	    // placeid and time.
	    String parameter = "sign=" + signKey + "&do=wap_xw"
                + "&appid=" + gameKey
                + "&serverid=" + serverId
                + "&os=android"
                + "&paymoney=" + payMoney
                + "&username=" + userName
                + "&agentid=" + agentId
                + "&orderid=" + orderId
                + "&placeid=" + siteId
                + "&time=" + currentTime;
	    Log.i("paysdk", "parameter : " + parameter);
	    
	    
	    HttpCallResult returnJson = callHttpRequestAndResponse("http://api.paysdk.example/pay/sdk/index.php", "utf8", parameter, HttpUtility.HttpMethod.POST);
	    transformsException(returnJson);
	    
	     RechargeWebJavaBean wechatInfo_entity = (RechargeWebJavaBean) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(RechargeWebJavaBean.class), returnJson.result);
	     Log.i("pay", "没解析之前"+wechatInfo_entity);
	    // Returns a bean parsed from the reply JSON, after transformsException has run on it.
	    return (RechargeWebJavaBean) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(RechargeWebJavaBean.class), returnJson.result);
	}
	
	/**
	 * @description : 获取网站类微信支付方式
	 * 
	 * @param gameKey
	 */
	public String getWftPayWay(String gameKey){
		long currentTime = System.currentTimeMillis();
	    String arrayStr = String.format("SIGN_SECRET_PREFIX#%s#SIGN_SECRET_SUFFIX", gameKey);
	    String signKey = MD5.getMD5String(arrayStr + currentTime);
		
	    // Only appid and time besides sign and do are sent; the reply from the p_change endpoint
	    // describes the payment way.
	    String parameter = "sign=" + signKey + "&do=wft_wx" + "&appid=" + gameKey + "&time=" + currentTime;
	    HttpCallResult returnJson = callHttpRequestAndResponse("http://api.paysdk.example/user/p_change.php", "utf8", parameter, HttpUtility.HttpMethod.POST);
	    // Returns the raw reply without a transformsException check; this method does not declare
	    // checked exceptions.
	    return returnJson.result;
	}
	
	/**
	 * @description : 汇付微信支付
	 * @param gameKey
	 * @param appKey
	 * @param serverId
	 * @param payMoney
	 * @param userName
	 * @param agentId
	 * @param corpsId
	 * @param expand
	 * @param siteId
	 */
	public HeepayInfo heepayWechatUpload(String gameKey,String appKey,String serverId,
			String payMoney,String userName,String agentId,String corpsId,
			String expand,String siteId) throws Exception {
	    
	    long currentTime = System.currentTimeMillis();
	    String arrayStr = String.format("SIGN_SECRET_PREFIX#%s#SIGN_SECRET_SUFFIX", gameKey);
        String signKey = MD5.getMD5String(arrayStr + currentTime);
	    
	    // Besides the common fields this request carries corpsid and ext, taken from corpsId and
	    // expand.
	    String parameter = "sign=" + signKey + "&do=sdk_heepay_wx"
                + "&appid=" + gameKey
                + "&serverid=" + serverId
                + "&os=android"
                + "&paymoney=" + payMoney
                + "&username=" + userName
                + "&agentid=" + agentId
                + "&corpsid=" + corpsId
                + "&ext=" + expand
                + "&placeid=" + siteId
                + "&time=" + currentTime;
	    Log.i("paysdk", "parameter : " + parameter);

	    HttpCallResult returnJson = callHttpRequestAndResponse("http://api.paysdk.example/pay/sdk/index.php", "utf8", parameter, HttpUtility.HttpMethod.POST);
	    Log.i("paysdk", "result.result : " + returnJson.result);
	    // Logs the transport state alongside the body so a failed reply can be seen before
	    // transformsException runs.
	    Log.i("paysdk", "result.state : " + returnJson.state);
	    transformsException(returnJson);
	    
	    HeepayInfo wechatInfo_entity = (HeepayInfo) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(HeepayInfo.class), returnJson.result);	   
	    
	    Log.i("pay", "没解析之前"+wechatInfo_entity);
	    
	    // The reply is mapped onto HeepayInfo, the return type of this channel.
	    return (HeepayInfo) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(HeepayInfo.class), returnJson.result);
	}
	
}
