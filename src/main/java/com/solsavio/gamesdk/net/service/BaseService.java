/*
 * Shared base for the SDK's request services: it holds the signing template and endpoint
 * addresses, turns non-200 HTTP results into exceptions, and produces the RSA-encrypted,
 * Base64-encoded device id that subclasses send as the uuid field. Subclasses build a form body,
 * send it through the inherited callHttpRequestAndResponse, and usually call transformsException
 * before parsing the reply.
 */
package com.solsavio.gamesdk.net.service;

import com.solsavio.gamesdk.net.context.ApplicationContext;
import com.solsavio.gamesdk.net.exception.NetworkException;
import com.solsavio.gamesdk.net.exception.TimeoutException;
import com.solsavio.gamesdk.net.net.HttpCallResult;
import com.solsavio.gamesdk.net.net.HttpUtility;
import com.solsavio.gamesdk.net.utilss.Base64;
import com.solsavio.gamesdk.net.utilss.RuntimeContext;
import com.solsavio.gamesdk.net.utilss.StringHelper;

import java.net.HttpURLConnection;

import javax.crypto.Cipher;

public class BaseService extends HttpUtility {
	/**
	 * 密钥
	 */
	public static final String KEY = "SIGN_KEY_PREFIX#%s#SIGN_KEY_SUFFIX";
	/**
	 * 地址
	 */
	protected static final String BASE_URL = "https://apisdk.example/user/sdk_passport.php";
	protected static final String UPDATE_URL = "http://apisdk.example/user/update.php";
	protected static final String DATAS_URL = "https://apisdk.example/user/sdk_passport.php";
	protected static final String BASE_PAY_URL = "http://apisdk.example/pay/sdk/index.php";
	protected static final String KF_ADDRESS_URL = "http://apisdk.example/api/kf.php";
	protected static final String PAY_WFT_WAY = "http://apisdk.example/pay/p_change.php";
	protected static final String BASE_DATAUP_URL = "http://msdk.example/getUserInfo.php";

	/**
	 * 状态异常处理
	 */
	protected void transformsException(HttpCallResult objResult)
			throws Exception {
		// Only 200 passes; 408 becomes TimeoutException, and any other status becomes
		// NetworkException carrying the status and the body.
		if (objResult.state != HttpURLConnection.HTTP_OK) {
			if (objResult.state == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
				throw new TimeoutException();
			} else {
				throw new NetworkException("服务器异常::" + objResult.state
						+ "|result:" + objResult.result);
			}
		}
	}

	/**
	 * 使用RSA私钥加密UDID
	 */
	protected String encryptUDID() throws Exception {
		if (ApplicationContext.shareContext().privateKey == null) {
			throw new IllegalArgumentException("私钥不能为空");
		}
		if (StringHelper.isBlank(ApplicationContext.shareContext().UDID)) {
			throw new IllegalArgumentException("UDID不能为空");
		}
		// PKCS#1 v1.5 padding limits the input to the key length in bytes minus 11, e.g. 117 bytes
		// for a 1024-bit key, so a longer UDID fails in doFinal.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE,
				ApplicationContext.shareContext().privateKey);
		// getBytes uses the platform default charset.
		byte[] enBytes = cipher
				.doFinal(ApplicationContext.shareContext().UDID.getBytes());
		RuntimeContext.writeDebugMsg("GameSDK", new String(
				enBytes));
		String encrypted = Base64.encode(enBytes);
		RuntimeContext.writeDebugMsg("GameSDK",
				"encrypted:" + encrypted);
		return encrypted;
	}

}
