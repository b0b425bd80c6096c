/*
 * Routes log calls to com.orhanobut.logger.Logger, each level mapping to the matching Logger
 * method behind the isEnabled check; logPlain shares the debug level, and logJson serializes its
 * argument with fastjson first.
 */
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

	public static void logDebug(String message) {
		if (isEnabled()) {
			com.orhanobut.logger.Logger.d(message);
		}
	}

	public static void logInfo(String message) {
		if (isEnabled()) {
			com.orhanobut.logger.Logger.i(message);
		}
	}

	public static void logWarning(String message) {
		if (isEnabled()) {
			com.orhanobut.logger.Logger.w(message);
		}
	}

	/**
	 * Logs at debug level, as logDebug does.
	 */
	public static void logPlain(String message) {
		if (isEnabled()) {
			com.orhanobut.logger.Logger.d(message);
		}
	}

	/**
	 * 把对象转成json后输出
	 */
	public static void logJson(Object object) {
		if (isEnabled()) {
			// Serialization happens only inside the isEnabled check, so turning logging off also
			// skips the JSON cost.
			com.orhanobut.logger.Logger.d(JSON.toJSONString(object));

		}
	}
}
