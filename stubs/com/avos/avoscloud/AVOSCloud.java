// Stand-in for the LeanCloud-style cloud SDK class AVOSCloud, written from the app's calls.
package com.avos.avoscloud;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class AVOSCloud {
    /** Logs the SMS codes as "SMS code for <phone>: <6 digits>" (the log stands in for the phone). */
    public static final String SMS_TAG = "AVOSCloudSMS";
    static Context context;
    private static final Map<String, String> smsCodes = new HashMap<>();

    /** Keys are ignored: starts an empty in-process store with nobody logged in. */
    public static void initialize(Context context, String applicationId, String clientKey) {
        AVOSCloud.context = context.getApplicationContext();
        AVObject.store.clear();
        AVUser.current = null;
        AVInstallation.current = null;
        smsCodes.clear();
    }

    public static void requestSMSCodeInBackground(String phone, final RequestMobileCodeCallback callback) {
        String code = String.format(Locale.US, "%06d", new Random().nextInt(1000000));
        smsCodes.put(phone, code);
        Log.i(SMS_TAG, "SMS code for " + phone + ": " + code);
        AVObject.post(() -> callback.done(null));
    }

    /** Right when code is the last one sent to phone. */
    public static void verifySMSCodeInBackground(String code, String phone, final AVMobilePhoneVerifyCallback callback) {
        final AVException e = code != null && code.equals(smsCodes.get(phone)) ? null
                : new AVException(603, "Invalid SMS code.");
        AVObject.post(() -> callback.done(e));
    }
}
