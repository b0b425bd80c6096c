// Stands in for the ORM library's Log helper: hands its messages on to android.util.Log.
package com.activeandroid.util;

public final class Log {
    private static final String TAG = "ActiveAndroid";

    /**
     * Every message is always written here, unlike ActiveAndroid's Log, which writes only when
     * logging was enabled.
     */
    public static int e(String msg) {
        return android.util.Log.e(TAG, msg);
    }

    public static int i(String msg) {
        return android.util.Log.i(TAG, msg);
    }
}
