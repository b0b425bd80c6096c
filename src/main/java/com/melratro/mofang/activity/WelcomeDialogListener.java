/*
 * Stores first_open_study as true through PrefsHelper when the welcome dialog returns -2. Other
 * results leave the flag unchanged, so the preference is written only for that result.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;

import com.melratro.mofang.callback.BundleResultCallback;
import com.melratro.mofang.util.PrefsHelper;

class WelcomeDialogListener implements BundleResultCallback {
    final ShowWelcomeDialogRunnable owner;

    WelcomeDialogListener(ShowWelcomeDialogRunnable dialogRunnable) {
        owner = dialogRunnable;
    }

    @Override
    public void onBundleResult(int index, Bundle bundle) {
        if (-2 == index) {
            PrefsHelper.putBoolean(owner.activity.context, "first_open_study", true);
        }
    }
}
