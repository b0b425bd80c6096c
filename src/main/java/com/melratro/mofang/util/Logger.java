package com.melratro.mofang.util;

import android.util.Log;

/**
 * @filename Logger.java
 * @description 打印log工具类
 */
public class Logger {

	/**
	 * Computed once when the class loads, so DeviceUtils must already hold a context before the
	 * first Logger call. Example: "com.melratro.mofang-TTT".
	 */
	public static final String TAG = DeviceUtils.getContext().getClass().getPackage().getName() + "-TTT";

	/**
	 * 是否可以在控制台看到每个打印的log
	 */
	public static boolean enabled = true;

	public static void logError(String str) {
		if (enabled) {
            // Messages StringUtils rejects are logged as a fixed placeholder.
            if (!StringUtils.isNotEmpty(str)){
                Log.e(TAG,"log failed");
            }else {
                Log.e(TAG,str);
            }
		}
	}

    public static void logInfo(String str ) {
        if (enabled) {
            if (!StringUtils.isNotEmpty(str)){
                Log.i(TAG,"log failed");
            }else {
                Log.i(TAG, str);
            }
        }
    }

    public static void logDebug(String str){
        if (enabled){
            if (!StringUtils.isNotEmpty(str)){
                Log.d(TAG,"log failed");
            }else {
                Log.d(TAG, str);
            }
        }
    }
}
