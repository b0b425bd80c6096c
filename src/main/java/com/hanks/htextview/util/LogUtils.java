package com.hanks.htextview.util;

import android.util.Log;

/**
 * 日志工具类
 * 
 * 提供统一的日志输出方法
 * 
 * 功能：
 * - 统一日志标签（HLog）
 * - 支持任意类型的消息输出
 */
public class LogUtils {

    /**
     * 输出日志信息
     * 
     * 使用统一的日志标签和信息级别输出
     * 
     * @param msg Object - 日志消息对象，会自动调用toString()方法
     */
    public static void log(Object msg) {
        // 使用统一的日志标签（HLog）和信息级别（i）输出
        Log.i("HLog", msg.toString());
    }
}
