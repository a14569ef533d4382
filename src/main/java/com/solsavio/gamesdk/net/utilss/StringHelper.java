/*
 * trim drops every character up to U+0020, so a value of only tabs and newlines also counts as
 * blank.
 */
package com.solsavio.gamesdk.net.utilss;

/**
 * 字符串工具
 */
public class StringHelper {

	/**
	 * @return null、空串或只有空白字符时为 true
	 */
	public static boolean isBlank(String value) {
		return value == null || value.trim().length() == 0;
	}

}
