package com.melratro.mofang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the login screen once "com.melratro.mofang.LoginSuccessful" arrives (login or sign-up).
 */
class LoginSuccessReceiver extends BroadcastReceiver {

    final LoginActivity host;

    LoginSuccessReceiver(LoginActivity loginActivity) {
        host = loginActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.melratro.mofang.LoginSuccessful".equals(intent.getAction())) {
            host.finish();
        }
    }
}
