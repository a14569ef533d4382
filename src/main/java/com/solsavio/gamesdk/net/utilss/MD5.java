/*
 * Produces the hex MD5 of UTF-8 text, plus a helper that hashes a password unless it already has
 * the length of a digest.
 */
package com.solsavio.gamesdk.net.utilss;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，用于请求签名
 */
public class MD5 {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/**
	 * @param source 原文（按 UTF-8 取字节）
	 * @return 32 位小写十六进制摘要
	 */
	public static String getMD5String(String source) {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		byte[] hash = digest.digest(source.getBytes(StandardCharsets.UTF_8));
		char[] hex = new char[hash.length * 2];
		for (int i = 0; i < hash.length; i++) {
			// The mask is needed because bytes are signed: byte 0xff shifted right gives -1, and
			// the mask turns that into 15, which is 'f'.
			hex[i * 2] = HEX[(hash[i] >> 4) & 0x0f];
			hex[i * 2 + 1] = HEX[hash[i] & 0x0f];
		}
		return new String(hex);
	}

	/**
	 * 本地保存的密码：明文存其 MD5；已是 32 位摘要（历史记录里的）时原样返回。登录接口两者都收（type 2）。
	 */
	public static String getPasswordMD5(String password) {
		// Any 32-character input is returned unchanged, so a plain password of exactly 32
		// characters is never hashed.
		return password.length() == 32 ? password : getMD5String(password);
	}

}
