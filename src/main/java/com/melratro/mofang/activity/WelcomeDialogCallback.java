/*
 * Records that the welcome dialog was answered: code -2 stores true under the preference key
 * "first_open_main" in the main activity's context, and other codes store nothing.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;

import com.melratro.mofang.callback.BundleResultCallback;
import com.melratro.mofang.util.PrefsHelper;

class WelcomeDialogCallback implements BundleResultCallback {

    final WelcomeDialogRunnable host;

    WelcomeDialogCallback(WelcomeDialogRunnable welcomeDialogRunnable) {
        host = welcomeDialogRunnable;
    }

    @Override
    public void onBundleResult(int code, Bundle data) {
        if (code == -2) {
            PrefsHelper.putBoolean(host.host.context, "first_open_main", true);
        }
    }
}
