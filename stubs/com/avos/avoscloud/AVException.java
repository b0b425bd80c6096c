// Stand-in for the cloud SDK's class AVException, written from the app's calls.
package com.avos.avoscloud;

/** getMessage() is the server's JSON text: {"code":..,"error":".."}. */
public class AVException extends Exception {
    public static final int OBJECT_NOT_FOUND = 101;
    public static final int DUPLICATE_VALUE = 137;
    public static final int USERNAME_TAKEN = 202;
    public static final int EMAIL_NOT_FOUND = 205;
    public static final int USERNAME_PASSWORD_MISMATCH = 210;
    public static final int USER_DOESNOT_EXIST = 211;

    private final int code;

    public AVException(int code, String error) {
        // The message is wrapped as JSON text here, while the SDK's constructor keeps the given
        // message as it is.
        super("{\"code\":" + code + ",\"error\":\"" + error + "\"}");
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
