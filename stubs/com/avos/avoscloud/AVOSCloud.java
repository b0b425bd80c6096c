// Stand-in for the cloud SDK's class AVOSCloud, written from the app's calls.
package com.avos.avoscloud;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class AVOSCloud {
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

    /** The code is "sent" to the log, which stands in for the phone. */
    public static void requestSMSCodeInBackground(String phone, final RequestMobileCodeCallback callback) {
        String code = String.format(Locale.US, "%06d", new Random().nextInt(1000000));
        smsCodes.put(phone, code);
        Log.i("AVOSCloudSMS", "SMS code for " + phone + ": " + code);
        AVObject.post(() -> callback.done(null));
    }

    /** Right when code is the last one sent to phone. */
    public static void verifySMSCodeInBackground(String code, String phone, final AVMobilePhoneVerifyCallback callback) {
        // A code here never expires and stays valid after a match, unlike the service's codes,
        // which expire.
        final AVException e = code != null && code.equals(smsCodes.get(phone)) ? null
                : new AVException(603, "Invalid SMS code.");
        AVObject.post(() -> callback.done(e));
    }
}
