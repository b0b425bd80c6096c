/*
 * Static helpers around a context. The application context stored by init serves callers that have
 * none, such as the image cache folder and the image loader setup; the other methods take the
 * caller's context. Network state comes from the active NetworkInfo, screen facts from display
 * metrics in pixels, and version and device strings from PackageManager, Build and Settings.
 */
package com.melratro.mofang.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

/**
 * Device, network and screen facts. init is called once from the Application.
 */
public class DeviceUtils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context;
    }

    /**
     * Returns null until init has been called.
     */
    public static Context getContext() {
        return appContext;
    }

    private static NetworkInfo activeNetwork(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // No active network counts as unavailable rather than failing.
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the result is an empty string rather than an exception.
            return "";
        }
    }

    public static String getDeviceInfo(Context context) {
        // Width and height are in pixels, giving for example "<maker> <model>, Android <release>,
        // 1080x1920".
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + ", "
                + getScreenWidth(context) + "x" + context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getDeviceType() {
        return "android";
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
