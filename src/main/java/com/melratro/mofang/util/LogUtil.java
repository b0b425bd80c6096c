package com.melratro.mofang.util;

import com.alibaba.fastjson.JSON;

/**
 * Log工具，开关打开时把日志交给日志库输出。
 */
public class LogUtil {

	/**
	 * Log全局开关，当前始终打开
	 */
	public static boolean isEnabled() {
		return true;
	}

	/**
	 * Every level checks isEnabled first, so turning it off silences all of these methods.
	 */
	public static void logDebug(String message) {
		if (isEnabled()) {
			com.e.a.c.c(message, new Object[0]);
		}
	}

	public static void logInfo(String message) {
		if (isEnabled()) {
			com.e.a.c.a(message, new Object[0]);
		}
	}

	public static void logWarning(String message) {
		if (isEnabled()) {
			com.e.a.c.b(message, new Object[0]);
		}
	}

	/**
	 * Unlike the others, this passes the message with no argument array.
	 */
	public static void logPlain(String message) {
		if (isEnabled()) {
			com.e.a.c.c(message);
		}
	}

	/**
	 * 把对象转成json后输出
	 */
	public static void logJson(Object object) {
		if (isEnabled()) {
			com.e.a.c.c(JSON.toJSONString(object));

		}
	}
}
