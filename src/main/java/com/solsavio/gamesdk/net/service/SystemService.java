/*
 * Wraps the SDK's system-level HTTP endpoints (update check, customer-service address, pop-up and
 * notice data, gift packs, keys, coin info, quick registration, device and role uploads, real-name
 * checks and promotion stats) behind one shared instance. Most calls build a parameter string by
 * plain concatenation and sign it: API_KEY is formatted with the game id, a timestamp is appended,
 * and the result is hashed with MD5. They then send the request through the inherited
 * callHttpRequestAndResponse, pass the result to transformsException, and often map the JSON body
 * onto a model class. Blocking methods return that model and let exceptions reach the caller. The
 * Handler-based methods run the same sequence on the shared pool or a new thread and reply with
 * one Message carrying the caller's success or error code. A few fire-and-forget methods ignore
 * the response entirely.
 */
package com.solsavio.gamesdk.net.service;

import android.os.Handler;
import android.os.Message;

import com.solsavio.gamesdk.net.model.AlreadyReadJBean;
import com.solsavio.gamesdk.net.model.BBSUrl;
import com.solsavio.gamesdk.net.model.CoinInfo;
import com.solsavio.gamesdk.net.model.DownLoadFragmentJBean;
import com.solsavio.gamesdk.net.model.FastRegResult;
import com.solsavio.gamesdk.net.model.GiftCodeJBean;
import com.solsavio.gamesdk.net.model.GiftFragmentJBean;
import com.solsavio.gamesdk.net.model.GrNewAppVersionInfo;
import com.solsavio.gamesdk.net.model.KfAddress;
import com.solsavio.gamesdk.net.model.MsgFragmentJBean;
import com.solsavio.gamesdk.net.model.MsgPoolJBean;
import com.solsavio.gamesdk.net.model.PrivateKeyResult;
import com.solsavio.gamesdk.net.model.ShowPopImgData;
import com.solsavio.gamesdk.net.net.HttpCallResult;
import com.solsavio.gamesdk.net.net.HttpUtility;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.net.utilss.MD5;
import com.solsavio.gamesdk.net.utilss.json.JsonUtility;
import com.solsavio.gamesdk.net.utilss.reflection.ReflectionUtils;
import com.solsavio.gamesdk.utils.SolsaVioThreadManager;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 系统服务
 * 
 * <p>
 * 此类主要用于与系统相关的接口提供服务，比如应用下载更新、联系客服
 * </p>
 */
public class SystemService extends BaseService {
	/** 设备信息上传签名用的盐值 */
	private static final String UPLOAD_KEY = "YOUR_UPLOAD_KEY";
	/** 签名格式，%s 处填入游戏 ID，结果再拼接时间戳后取 MD5 */
	private static final String API_KEY = "YOUR_SIGN_PREFIX#%s#YOUR_SIGN_SUFFIX";

	/**
	 * Shared instance, created by the first getInstance call and returned by every later one;
	 * getInstance is the only place that assigns it.
	 */
	private static SystemService mInstance = null;

	/**
	 * 将构造方法声明为private，阻止客户端直接实例化
	 */
	private SystemService() {
	}

	/**
	 * 静态方法，确保获取实例在全局仅有一个
	 * 
	 * @return SystemService a instance
	 */
	public static SystemService getInstance() {
		if (null == mInstance) {
			mInstance = new SystemService();
		}

		return mInstance;
	}

	/**
	 * Use to check application update version.
	 * 
	 * @param appId
	 *            the app id
	 * @param sdkVersion
	 *            the sdk version
	 * @param agentId
	 *            the agent id
	 * @param siteId
	 *            the site id
	 * @param packageName
	 *            the package name
	 * @return GrNewAppVersionInfo
	 * @throws Exception
	 */
	public GrNewAppVersionInfo checkAppUpdate(String appId, String sdkVersion, String agentId, String siteId,
			String packageName) throws Exception {
		// Plain HTTP GET with no signature; the five values are concatenated as given, and a null
		// argument is sent as the text "null".
		String url = "http://api.gamesdk.example/user/update.php";
		String paras = "os=android&appid=" + appId + "&sdk_version=" + sdkVersion + "&agent_id=" + agentId + "&site_id=" + siteId + "&package_name=" +packageName;
		HttpCallResult result = callHttpRequestAndResponse(url, "utf8", paras, HttpUtility.HttpMethod.GET);
		// Checked before parsing; anything it throws leaves this method before the body is mapped
		// onto GrNewAppVersionInfo.
		transformsException(result);
		return (GrNewAppVersionInfo) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(GrNewAppVersionInfo.class), result.result);
	}
	
	/**
	 * 获取客服地址
	 * 
	 * @param appId
	 *            游戏 ID
	 * @param gameName
	 *            游戏名称
	 * @param userName
	 *            用户名
	 * @param roleId
	 *            角色 ID
	 * @param roleName
	 *            角色名称
	 * @param serverName
	 *            区服名称
	 * @return KfAddress
	 * @throws Exception
	 */
	public KfAddress getKfAddress(String appId, String gameName, String userName,String roleId,String roleName,String serverName) throws Exception {
		String SDK_url = "http://api.gamesdk.example/api/kf.php";

		// gameName gets a fixed prefix before sending; this request is a POST and carries no
		// signature, unlike the sdk_passport calls.
		String paras = "gameid=" + appId + "&gameName=安卓-" + gameName + "&userName=" + userName + "&roleId=" + roleId + "&roleName=" +roleName+
				"&serverName="+serverName;
		HttpCallResult result = callHttpRequestAndResponse(SDK_url, "utf8",
				paras, HttpUtility.HttpMethod.POST);
		transformsException(result);

		return (KfAddress) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(KfAddress.class), result.result);
	}

	/**
	 * Use to show the POP images data.
	 * 
	 * @throws Exception
	 */
	public synchronized ShowPopImgData getShowPopImgData(String game_id,String device_id)
			throws Exception {
		// The method is synchronized on the shared instance, so concurrent callers of it or of the
		// other synchronized methods wait for the whole network round trip. Signature recipe used
		// by most methods here: API_KEY with %s replaced by the game id, then the millisecond time
		// appended, then MD5. For game id 7 and time 12345, the hashed input is the formatted key
		// followed by 12345, and the same time value is sent alongside.
		long time = System.currentTimeMillis();
		String sign = String.format(API_KEY, game_id);
		sign = MD5.getMD5String(sign + time);
		
		String url = "https://api.gamesdk.example/user/sdk_passport.php";
		// The sdk_passport calls in this class are told apart by their do value; here do=news
		// selects the data mapped onto ShowPopImgData.
		String paras = "sign=" + sign + "&time=" + time + "&do=news&os=android&appid=" + game_id + "&device_id=" + device_id;
		HttpCallResult result = callHttpRequestAndResponse(url, "utf8", paras,
				HttpUtility.HttpMethod.GET);
		transformsException(result);
		return (ShowPopImgData) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(ShowPopImgData.class),
				result.result);
	}

	/**
	 * 获得消息是否阅读，结果以 AlreadyReadJBean 通过 Handler 返回
	 */
	public void getMsgIsAlreadyRead(final String game_id,
			final String device_id, final Handler msgReadHandler, final int what, final int error,
			final String phpsessid,final String notice_id,final String username,final String userid) {
		// Work runs on the shared pool so the caller returns at once; the result arrives later on
		// the thread of the Handler's Looper.
		SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				long times = System.currentTimeMillis();
				String sign = String.format(API_KEY, game_id);
				sign = MD5.getMD5String(sign + times);
				// notice_id names the notice concerned; the session id, user name and user id are
				// appended as extra parameters.
				String paras = "sign=" + sign + "&time=" + times + "&do=notice_read&os=android&from=u8&appid=" + game_id + "&device_id=" + device_id + "&notice_id=" + notice_id;
				paras += "&phpsessid=" + phpsessid + "&username=" + username + "&userid=" + userid;
				// Called outside the try, so only failures from transformsException or the JSON
				// mapping take the error path below.
				HttpCallResult result = callHttpRequestAndResponse("https://api.gamesdk.example/user/sdk_passport.php",
						"utf8", paras, HttpUtility.HttpMethod.GET);
				// obtainMessage takes a pooled Message already targeted at this Handler; it is
				// filled in by one branch and sent exactly once.
				Message msg = msgReadHandler.obtainMessage();
				try {
					transformsException(result);
					AlreadyReadJBean already = (AlreadyReadJBean) JsonUtility.createStrongObjectFromJSON(
							ReflectionUtils.discoverType(AlreadyReadJBean.class),
							result.result);
					msg.what = what;
					msg.obj = already;
				} catch (Exception e) {
					msg.what = error;
					msgReadHandler.sendMessage(msg);
					e.printStackTrace();
					return;
				}
				msgReadHandler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * 获得消息数据，结果以 MsgFragmentJBean 通过 Handler 返回
	 */
	public void getMsgData(String game_id, String device_id,Handler msgHandler,
			int what, int error,String phpsessid,String username,String userid) {
		// Parameters are copied into final locals so the anonymous Runnable can capture them; the
		// other Handler methods declare their parameters final instead.
		final String gameId = game_id;
		final String deviceId = device_id;
		final String phpSessionID = phpsessid;
		final String userName = username;
		final String userId = userid;
		final Handler handler = msgHandler;
		final int whatcode = what;
		final int errorCode = error;
		SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				long times = System.currentTimeMillis();
				String sign = String.format(API_KEY, gameId);
				sign = MD5.getMD5String(sign + times);
				// do=notice; the body maps onto MsgFragmentJBean, which becomes the message obj on
				// success.
				String paras = "sign=" + sign + "&time=" + times + "&do=notice&os=android&from=u8&appid=" 
						+ gameId + "&device_id=" + deviceId;
				paras += "&phpsessid=" + phpSessionID + "&username=" + userName + "&userid=" + userId;
				HttpCallResult result = callHttpRequestAndResponse("https://api.gamesdk.example/user/sdk_passport.php",
						"utf8", paras, HttpUtility.HttpMethod.GET);
				Message message = handler.obtainMessage();
				try {
					transformsException(result);
					MsgFragmentJBean msg = (MsgFragmentJBean) JsonUtility.createStrongObjectFromJSON(
							ReflectionUtils.discoverType(MsgFragmentJBean.class),
							result.result);
					message.what = whatcode;
					message.obj = msg;
				} catch (Exception e) {
					// This error path drops the exception without logging, so the Handler sees
					// only errorCode with no obj.
					message.what = errorCode;
					handler.sendMessage(message);
					return;
				}
				handler.sendMessage(message);
			}
		});
	}
	
	/**
     * 获得消息状态，结果以 MsgPoolJBean 通过 Handler 返回
     */
    public void getMsgState(final String game_id, final String device_id,
            final Handler msgHandler, final int what, final int error,final String phpsessid,
            final String username, final String userid) {
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                long times = System.currentTimeMillis();
                String sign = String.format(API_KEY, game_id);
                sign = MD5.getMD5String(sign + times);
                // do=alone_notice; same request shape and session fields as getMsgData, but the
                // body maps onto MsgPoolJBean.
                String paras = "sign=" + sign + "&time=" + times + "&do=alone_notice&os=android&from=u8&appid=" + game_id + "&device_id=" + device_id;
                paras += "&phpsessid=" + phpsessid + "&username=" + username + "&userid=" + userid;
                HttpCallResult result = callHttpRequestAndResponse("https://api.gamesdk.example/user/sdk_passport.php",
                        "utf8", paras, HttpUtility.HttpMethod.GET);
                Message message = msgHandler.obtainMessage();
                try {
                    transformsException(result);
                    MsgPoolJBean msg = (MsgPoolJBean) JsonUtility.createStrongObjectFromJSON(
                            ReflectionUtils.discoverType(MsgPoolJBean.class),
                            result.result);
                    message.what = what;
                    message.obj = msg;
                } catch (Exception e) {
                    message.what = error;
                    msgHandler.sendMessage(message);
                    return;
                }
                msgHandler.sendMessage(message);
            }
        });
    }
	
	/**
     * 修改消息状态
     */
    public void getMsgNoticeState(final String game_id, final String device_id,
            final String phpsessid, final String username, final String userid) {
        // Fire-and-forget: the response is neither checked nor parsed and nothing is reported
        // back, so callers cannot learn whether the server accepted the change.
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                long times = System.currentTimeMillis();
                String sign = String.format(API_KEY, game_id);
                sign = MD5.getMD5String(sign + times);
                String paras = "sign=" + sign + "&time=" + times + "&do=notice_state&os=android&from=u8&appid=" + game_id + "&device_id=" + device_id;
                paras += "&phpsessid=" + phpsessid + "&username=" + username + "&userid=" + userid;
                try {
                    callHttpRequestAndResponse("https://api.gamesdk.example/user/sdk_passport.php",
                            "utf8", paras, HttpUtility.HttpMethod.GET);
                } catch (Exception e) {
                    return;
                }
            }
        });
    }
	
	/**
	 * 获得新游下载数据，结果以 DownLoadFragmentJBean 通过 Handler 返回
	 */
	public void getDownLoadData(final String game_id, final String device_id,
			final Handler suggestHandler, final int what, final int error) {
		// A fresh Thread per call instead of the shared pool; unlike the other notice calls, this
		// request carries no session or user fields.
		new Thread(new Runnable() {
			@Override
			public void run() {
				long times = System.currentTimeMillis();
				String sign = String.format(API_KEY, game_id);
				sign = MD5.getMD5String(sign + times);
				// do=gamelist; the body maps onto DownLoadFragmentJBean and is delivered with the
				// caller's what code.
				String paras = "sign=" + sign + "&time=" + times + "&do=gamelist&os=android&from=u8&appid=" + game_id + "&device_id=" + device_id;
				HttpCallResult result = callHttpRequestAndResponse("https://api.gamesdk.example/user/sdk_passport.php",
						"utf8", paras, HttpUtility.HttpMethod.GET);
				Message msg = suggestHandler.obtainMessage();
				try {
					transformsException(result);
					DownLoadFragmentJBean download = (DownLoadFragmentJBean) JsonUtility.createStrongObjectFromJSON(
							ReflectionUtils.discoverType(DownLoadFragmentJBean.class),
							result.result);
					msg.what = what;
					msg.obj = download;
				} catch (Exception e) {
					msg.what = error;
					suggestHandler.sendMessage(msg);
					return;
				}
				suggestHandler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 获得礼包数据，结果以 GiftFragmentJBean 通过 Handler 返回
	 */
	public void getGiftData(String game_id, String device_id,Handler giftHandler,
			int what, int error,String phpsessid,String username,String userid) {
		final String gameId = game_id;
		final String deviceId = device_id;
		final Handler handler = giftHandler;
		final int whatcode = what;
		final int errorCode = error;
		final String phpSessionID = phpsessid;
		final String userName = username;
		final String userId = userid;
		// Runs on the shared pool like the notice calls; do=gamecode, with the body mapped onto
		// GiftFragmentJBean.
		SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				long times = System.currentTimeMillis();
				String sign = String.format(API_KEY, gameId);
				sign = MD5.getMD5String(sign + times);
				String paras = "sign=" + sign + "&time=" + times + "&do=gamecode&os=android&from=u8&appid=" + gameId + "&device_id=" + deviceId;
				paras += "&phpsessid=" + phpSessionID + "&username=" + userName + "&userid=" + userId;
				HttpCallResult result = callHttpRequestAndResponse("https://api.gamesdk.example/user/sdk_passport.php",
						"utf8", paras, HttpUtility.HttpMethod.GET);
				Message msg = handler.obtainMessage();
				try {
					transformsException(result);
					GiftFragmentJBean gift = (GiftFragmentJBean) JsonUtility.createStrongObjectFromJSON(
							ReflectionUtils.discoverType(GiftFragmentJBean.class),
							result.result);
					msg.what = whatcode;
					msg.obj = gift;
				} catch (Exception e) {
					msg.what = errorCode;
					handler.sendMessage(msg);
					return;
				}
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 领取礼包，结果以 GiftCodeJBean 通过 Handler 返回
	 */
	public synchronized void getGiftCodeData(String game_id, String device_id, String hd,String phpsessid, 
			Handler popHandler,int what, int error,final String username,final String userid) {
		// synchronized covers only capturing the arguments and starting the thread; the request
		// itself runs unlocked on the new thread, so overlapping calls can still be in flight
		// together.
		final String device = device_id;
		final String gameId = game_id;
		final String hdValue = hd;
		final String phpSessionID = phpsessid;
		final Handler handler = popHandler;
		final int whatcode = what;
		final int errorCode = error;
		final String userName = username;
		final String userId = userid;
		new Thread(new Runnable() {
			@Override
			public void run() {
				long times = System.currentTimeMillis();
				String sign = String.format(API_KEY, gameId);
				sign = MD5.getMD5String(sign + times);
				String paras = "sign=" + sign + "&time=" + times + "&do=get_gamecode&os=android&from=u8&appid=" + gameId + "&device_id=" + device;
				// hd is the only parameter beyond the common session set and is sent exactly as
				// given.
				paras += "&hd=" + hdValue + "&phpsessid=" + phpSessionID + "&username=" + userName + "&userid=" + userId;
				HttpCallResult result = callHttpRequestAndResponse("https://api.gamesdk.example/user/sdk_passport.php",
						"utf8", paras, HttpUtility.HttpMethod.GET);
				Message msg = handler.obtainMessage();
				try {
					transformsException(result);
					GiftCodeJBean giftCode = (GiftCodeJBean) JsonUtility.createStrongObjectFromJSON(
							ReflectionUtils.discoverType(GiftCodeJBean.class),
							result.result);
					msg.what = whatcode;
					msg.obj = giftCode;
				} catch (Exception e) {
					msg.what = errorCode;
					handler.sendMessage(msg);
					e.printStackTrace();
					return;
				}
				handler.sendMessage(msg);
			}
		}).start();
	}
	
	/**
	 * 获取私钥
	 */
	public String getPrivateKey(String game_id) throws Exception {
		// Same signature recipe as getShowPopImgData, but sent as a POST to do=getprivkey; only
		// the value from getPri_k2 is returned and the rest of PrivateKeyResult is discarded.
		long time = System.currentTimeMillis();
		String sign = String.format(API_KEY, game_id);
		sign = MD5.getMD5String(sign + time);
		
		String url = "https://api.gamesdk.example/user/sdk_passport.php";
		String paras = "sign=" + sign + "&time=" + time + "&do=getprivkey&os=android&appid=" + game_id;
		HttpCallResult result = callHttpRequestAndResponse(url, "utf8", paras,
				HttpUtility.HttpMethod.POST);
		transformsException(result);
		PrivateKeyResult privateKeyResult = (PrivateKeyResult) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(PrivateKeyResult.class),
				result.result);
		
		return privateKeyResult.getPri_k2();
	}
	
	/**
     * 获取币值信息
     * 
     * @param game_id
     * @return CoinInfo，ret 不为 1 时返回 null
     * @throws Exception
     */
    public synchronized CoinInfo getGameCoinInfo(String game_id) throws Exception {
        // Synchronized like getShowPopImgData, so coin lookups queue behind each other for the
        // full request.
        long time = System.currentTimeMillis();
        String sign = String.format(API_KEY, game_id);
        sign = MD5.getMD5String(sign + time);
        String url = "http://api.gamesdk.example/pay/sdk/index.php";
        // Goes to the pay endpoint over HTTP with the sign placed last; the parameter order
        // differs from the passport calls but the signature recipe is the same.
        String paras = "do=gameInfo&os=android&appid=" + game_id + "&time="
                + time + "&sign=" + sign;
        HttpCallResult result = callHttpRequestAndResponse(url, "utf8", paras,
                HttpUtility.HttpMethod.GET);
        // The raw body is read as a JSON object before transformsException. Any ret other than the
        // string "1" returns null instead of throwing, and that includes a missing ret, for which
        // optString gives "". A body that is not a JSON object makes the JSONObject constructor
        // throw JSONException out of this method.
        JSONObject jsonObject = new JSONObject(result.result);
        String ret = jsonObject.optString("ret");
        if(!ret.equals("1")){
        	return null;
        }
        // Reached only when ret is "1"; whatever transformsException throws still propagates to
        // the caller.
        transformsException(result);
        return (CoinInfo) JsonUtility.createStrongObjectFromJSON(
                ReflectionUtils.discoverType(CoinInfo.class), result.result);
    }
	
	/**
	 * 获取F好号
	 * 
	 * @param parasMap
	 * @return FastRegResult
	 * @throws Exception
	 */
	public FastRegResult getRandomAccount(HashMap<String, String> parasMap)
			throws Exception {
		long time = System.currentTimeMillis();
		// The game id for the signature comes from the map's appid key. HashMap.get yields null
		// for a missing key, which String.format and concatenation both render as "null".
		String sign = String.format(API_KEY,
				parasMap.get("appid"));
		sign = MD5.getMD5String(sign + time);

		String url = "https://api.gamesdk.example/user/sdk_passport.php";
		// reg_type is fixed at 1 and uuid comes from the inherited encryptUDID; every other value
		// is copied straight from parasMap by fixed keys.
		String paras = "sign=" + sign + "&time=" + time
				+ "&do=fastreg&os=android"
				+ "&agent_id=" + parasMap.get("agent_id")
				+ "&placeid=" + parasMap.get("placeid") 
				+ "&cplaceid=" + parasMap.get("cplaceid")
				+ "&adid=" + parasMap.get("adid")
				+ "&appid=" + parasMap.get("appid") 
				+ "&server_id="
				+ parasMap.get("server_id") + "&reg_type=1" + "&uuid="
				+ encryptUDID();
		HttpCallResult result = callHttpRequestAndResponse(url, "utf8", paras,
				HttpUtility.HttpMethod.POST);
		transformsException(result);

		return (FastRegResult) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(FastRegResult.class),
				result.result);
	}

	/**
	 * 上传基础信息
	 * 
	 * @param infoMap
	 * @return int
	 * @throws Exception
	 */
	public int uploadBaseInfo(HashMap<String, String> infoMap, String sessionid) throws Exception {
		// Uses a different scheme: MD5 of the imei value followed by UPLOAD_KEY, with no
		// timestamp, so the same imei always yields the same sign.
		String sign = MD5.getMD5String(infoMap.get("imei") + UPLOAD_KEY);

		String url = "https://api.gamesdk.example/user/sdk_passport.php";
		// Every device field is read from infoMap by a fixed key, so absent keys are sent as
		// "null"; the given session id travels as phpsessid.
		String paras = "do=device&sign=" + sign + "&IMEI="
				+ infoMap.get("imei") + "&agent_id=" + infoMap.get("agent_id")
				+ "&networkType=" + infoMap.get("networkType") + "&cpuHz="
				+ infoMap.get("cpuHz") + "&cpuCores=" + infoMap.get("cpuCores")
				+ "&totalMemory=" + infoMap.get("totalMemory") + "&ipAdress="
				+ infoMap.get("ipAdress") + "&androidVersion="
				+ infoMap.get("androidVersion") + "&placeid=" + infoMap.get("placeid")
				+ "&cplaceid=" + infoMap.get("cplaceid") + "&adid=" + infoMap.get("adid") 
				+ "&uuid=" + encryptUDID() + "&phpsessid="
				+ sessionid;
		
		HttpCallResult result = callHttpRequestAndResponse(url, "utf8", paras,
				HttpUtility.HttpMethod.POST);
		transformsException(result);

		// The response body must be a plain decimal integer; anything else, including surrounding
		// whitespace or null, makes parseInt throw NumberFormatException to the caller.
		return Integer.parseInt(result.result);
	}

	/**
	 * 获取论坛地址
	 * 
	 * @return BBSUrl
	 * @throws Exception
	 */
	public BBSUrl getBBSUrl(String game_id) throws Exception {

		// Parameters live in the URL itself, so null is passed as the parameter string; no
		// signature is sent.
		String url = "https://api.gamesdk.example/user/sdk_passport.php?do=bbsUrl&appid=" + game_id;
		HttpCallResult result = callHttpRequestAndResponse(url, "utf8", null,
				HttpUtility.HttpMethod.GET);
		transformsException(result);

		return (BBSUrl) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(BBSUrl.class), result.result);
	}
	
	/**
	 * 上传游戏数据
	 * 
	 * @param dataType
	 *            数据类型
	 * @param appId
	 *            应用ID
	 * @param mType
	 *            渠道类型
	 * @param serverID
	 *            区服
	 * @param serverName
	 *            区服名称
	 * @param userId
	 *            用户id
	 * @param roleId
	 *            角色id
	 * @param roleName
	 *            角色名称
	 * @param roleLevel
	 *            角色等级
	 * @param moneyNum
	 *            金额
	 */
	public void upDataToServer(final int dataType, final String appId, final String mType,
			final String serverID, final String serverName, final String userId, 
			final String roleId, final String roleName, final String roleLevel, final String moneyNum) {
		// A new thread per upload; the response is ignored, so failures never reach the caller.
		new Thread(new Runnable() {
			// This field initializer runs when the Runnable is constructed on the caller's thread.
			// The time is therefore the call time in whole seconds, not the moment the thread
			// starts.
			long time = System.currentTimeMillis() / 1000;

			@Override
			public void run() {
				// Own signature: MD5 of appId, the seconds value and mType concatenated. For
				// example, appId 9, time 100 and mType 2 hash "91002"; API_KEY is not involved.
				String sign = MD5.getMD5String(appId + time + mType);
				String url = "http://msdk.gamesdk.example/getUserInfo.php";
				String paras = "sign=" + sign + "&time=" + time
						+ "&dataType=" + dataType
						+ "&appid=" + appId + "&mtype=" + mType
						+ "&serverID=" + serverID + "&serverName=" + serverName
						+ "&userid=" + userId
						+ "&roleID=" + roleId + "&roleName=" + roleName
						+ "&roleLevel=" + roleLevel + "&moneyNum=" + moneyNum;
				callHttpRequestAndResponse(url, "utf8", paras,
						HttpUtility.HttpMethod.POST);
			}
		}).start();
	}
	
	/**
	 * ** 防沉迷 实名认证
	 */
	public String fcm(String appid,String realName, String idCard) {
		// Signs with API_KEY like the passport calls but uses seconds instead of milliseconds, so
		// its time value is a thousandth of theirs for the same moment.
		long time = System.currentTimeMillis() / 1000;
		String sign = String.format(API_KEY, appid);
		sign = MD5.getMD5String(sign + time);
		String url = "https://api.gamesdk.example/user/sdk_passport.php";
		// The session id is read from the static GrBaseInfo.gSessionObj at call time rather than
		// passed in, so that object must be set before this method is called.
		String paras = "sign=" + sign + "&time=" + time + "&idcard=" + idCard + "&truename=" + realName + "&do=setFcm&appid=" 
				+ appid + "&phpsessid=" + GrBaseInfo.gSessionObj.getSessionid();
		HttpCallResult result = callHttpRequestAndResponse(url, "utf8", paras,
				HttpUtility.HttpMethod.POST);
		// Runs synchronously on the caller's thread; returns null when transformsException throws,
		// otherwise the raw response body unparsed.
		try {
			transformsException(result);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return result.result;
	}
	
	/**
	 * 上报推广统计数据
	 */
	public void zhtUpdate(final String agentId, final String siteId, final String gameId) {
		// A background thread builds a GET URL to the stats host and ignores the reply.
		new Thread(new Runnable() {
			public void run() {
				StringBuilder ZHT_API = new StringBuilder();
				
				String ZHTUrl = "http://stats.gamesdk.example/index.html?";
				// type, step and rand are fixed values sent with every report; referer and aid are
				// sent empty, and cplaceid is fixed at 0.
				String type = "1";
				String step = "6";
				String rand = "1";
				
				StringBuilder dataValueBuilder = new StringBuilder();
				dataValueBuilder.append("ref=deeplink");
				dataValueBuilder.append("&referer="+ "");
				dataValueBuilder.append("&uid="+ agentId);
				dataValueBuilder.append("&gid="+ gameId);
				dataValueBuilder.append("&aid="+ "");
				dataValueBuilder.append("&sid="+ siteId);
				dataValueBuilder.append("&rand="+ rand);
				dataValueBuilder.append("&type="+ type);
				dataValueBuilder.append("&step="+ step);
				
				dataValueBuilder.append("&cplaceid="+ "0");
				
				ZHT_API.append(ZHTUrl);
				ZHT_API.append(dataValueBuilder.toString());
				// All data is in the URL, so an empty string is passed as the parameter body.
				callHttpRequestAndResponse(ZHT_API.toString(), "utf8", "", HttpUtility.HttpMethod.GET);
			}
		}).start();
	}
}
