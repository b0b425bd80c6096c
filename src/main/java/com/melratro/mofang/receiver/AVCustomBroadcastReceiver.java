/*
 * A broadcast receiver whose onReceive ignores every intent it gets; the class only exposes a
 * public action string and an integer code as constants.
 */
package com.melratro.mofang.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * @filename AVCustomBroadcastReceiver.java
 * @description 自定义广播接收器，收到广播后不做处理
 */
public class AVCustomBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.melratro.mofang.customaction";

    public static final int CODE = 1;

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
