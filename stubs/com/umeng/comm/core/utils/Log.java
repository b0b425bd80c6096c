// Stand-in for the hosted community SDK's class Log, written from the app's calls.
package com.umeng.comm.core.utils;

public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
