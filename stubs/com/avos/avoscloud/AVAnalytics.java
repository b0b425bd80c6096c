// Stand-in for the cloud SDK's class AVAnalytics, written from the app's calls.
package com.avos.avoscloud;

import android.content.Context;

/** Nothing is collected: every call does nothing. */
public class AVAnalytics {
    public static void enableCrashReport(Context context, boolean enabled) {
    }

    public static void setAnalyticsEnabled(boolean enabled) {
    }

    public static void onEvent(Context context, String event) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
