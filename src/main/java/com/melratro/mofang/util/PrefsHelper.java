/*
 * Static read and write helpers over one private SharedPreferences file named by PREF_NAME. Every
 * call opens that file through the given context, and each write commits synchronously. Each
 * method first rejects a null context or an empty key, and then returns a fallback or does
 * nothing. putString and putInt read the current value first and skip the commit when it already
 * matches.
 */
package com.melratro.mofang.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *
 * Description 保存某些数据在sharePreference中
 */
public class PrefsHelper {
    public static final String PREF_NAME = "data";

    private static boolean isEmpty(String s) {
        // Treats null and "" alike; a key that fails this is never read or written.
        return s == null || s.length() <= 0;
    }

    public static void remove(Context context, String key) {
        if (!isEmpty(key) && context != null) {
            SharedPreferences prefs = context
                    .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

            // commit() writes synchronously and returns whether it succeeded, which is ignored
            // here.
            prefs.edit().remove(key).commit();
        }
    }

    public static void clear(Context context) {
        if (context != null) {
            SharedPreferences.Editor sharedata = context
                    .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .edit();
            // Removes every entry in the PREF_NAME file, not just one key.
            sharedata.clear();
            sharedata.commit();
        }
    }

    public static String getString(Context context, String key) {
        if (!isEmpty(key) && context != null) {
            SharedPreferences sharedata = context
                    .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

            return sharedata.getString(key, "");
        }

        // The same "" as a missing key, so a rejected call and an unset value look alike to
        // callers.
        return "";
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (!isEmpty(key) && context != null) {
            SharedPreferences sharedata = context
                    .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

            return sharedata.getString(key, defaultValue);
        }

        // On rejected input defaultValue is ignored and "" is returned, unlike a missing key,
        // which returns defaultValue.
        return "";
    }

    public static void putString(Context context, String key, String value) {
        // An empty value is dropped, so an entry that already exists keeps its old string when
        // value is "".
        if (!isEmpty(key) && !isEmpty(value) && context != null) {
            String obValue = getString(context, key);
            // A missing key reads as "", which can't equal the non-empty value, so the first write
            // commits; with "a" stored and value "a", the commit is skipped.
            if (obValue == null || obValue.compareTo(value) != 0) {
                SharedPreferences.Editor sharedata = context
                        .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                        .edit();
                sharedata.putString(key, value);
                sharedata.commit();
            }
        }
    }

    public static boolean getBoolean(Context context, String key) {
        boolean b = false;
        if (!isEmpty(key) && context != null) {
            SharedPreferences sharedata = context
                    .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

            // A missing key reads as false.
            b = sharedata.getBoolean(key, false);
        }

        return b;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (!isEmpty(key) && context != null) {
            SharedPreferences.Editor sharedata = context
                    .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .edit();
            // Unlike putString and putInt, this commits on every call without comparing to the
            // stored value.
            sharedata.putBoolean(key, value);
            sharedata.commit();
        }
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (!isEmpty(key) && context != null) {
            SharedPreferences sharedata = context
                    .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

            return sharedata.getInt(key, defaultValue);
        }
        // Rejected input returns 0, not defaultValue.
        return 0;
    }

    public static void putInt(Context context, String key, int value) {
        if (!isEmpty(key) && context != null) {
            // An absent key reads as ~value, which never equals value, so its first write always
            // happens; only a write of the value already stored is skipped.
            int obValue = getInt(context, key, ~value);
            if (obValue != value) {
                SharedPreferences.Editor sharedata = context
                        .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                        .edit();
                sharedata.putInt(key, value);
                sharedata.commit();
            }
        }
    }

}
