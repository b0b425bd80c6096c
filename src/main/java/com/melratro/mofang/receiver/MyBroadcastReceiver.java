/*
 * Copies the latitude and longitude from the "data" bundle of a location-updated broadcast into
 * AppPreferences, and logs each step; any other action is ignored.
 */
package com.melratro.mofang.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.melratro.mofang.cloud.AppPreferences;

/**
 * @description 接收定位更新和登录成功的自定义广播
 */
public class MyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.melratro.mofang.LocationUpdated")) {
            Log.e("TTTT location", "定位成功~");
            Bundle bundle = intent.getBundleExtra("data");
            // Without a bundle nothing is stored; a missing latitude or longitude key inside it
            // reads as 0.0 through Bundle.getDouble.
            if (bundle != null) {
                AppPreferences.setLocation(context, bundle.getDouble("latitude"), bundle.getDouble("longitude"));

                Log.e("TTTT location", "保存定位数据成功~");
            }

        }
    }
}
