/*
 * Null-tolerant string checks; none of them throws on null input.
 */
package com.melratro.mofang.util;

import android.util.Patterns;

import java.io.File;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isNotBlank(String s) {
        // Whitespace-only text counts as blank, so "  " is false here even though isEmpty calls it
        // non-empty.
        return s != null && s.trim().length() > 0;
    }

    public static boolean isEqual(String a, String b) {
        // Two nulls compare equal here.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Two ids are the same only when both are set and equal.
     */
    public static boolean isSameId(String a, String b) {
        // Unlike isEqual, two nulls or two empty ids are not the same.
        return isNotEmpty(a) && a.equals(b);
    }

    public static boolean isEmail(String s) {
        return s != null && Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }

    /**
     * True for a path naming an existing file.
     */
    public static boolean isValidPath(String path) {
        // A directory or a missing path gives false.
        return isNotEmpty(path) && new File(path).isFile();
    }
}
