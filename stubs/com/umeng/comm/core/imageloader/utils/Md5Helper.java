// Stand-in for the hosted community SDK's class Md5Helper, written from the app's calls.
package com.umeng.comm.core.imageloader.utils;

import java.security.MessageDigest;

public class Md5Helper {
    /** The MD5 of the text's UTF-8 bytes, in lower-case hex. */
    public static String toMD5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
