// Stands in for the app's logging library (static c = debug, a = info, b = warning): formats the
// message with its arguments, when there are any, and hands it on to android.util.Log.
package com.e.a;

import android.util.Log;

public final class c {
    private static final String TAG = "Logger";

    public static void c(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void a(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void b(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(message, args);
    }
}
