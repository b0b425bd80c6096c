/*
 * Receiver tied to one LoginActivity. onReceive ignores the context and the intent and finishes
 * that activity, so the registration's filter alone limits what triggers it.
 */
package com.melratro.mofang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the login screen on "com.melratro.mofang.LoginSuccessful" (login or sign-up), the one
 * action LoginActivity registers it for.
 */
class LoginSuccessReceiver extends BroadcastReceiver {

    final LoginActivity host;

    LoginSuccessReceiver(LoginActivity loginActivity) {
        host = loginActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        host.finish();
    }
}
