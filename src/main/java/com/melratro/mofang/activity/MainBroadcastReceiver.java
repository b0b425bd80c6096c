/*
 * Routes broadcasts to MainActivity by their action string. The login-success action loads
 * followees and calls onLoginSuccess, and the unread-message action refreshes the content. The
 * theme-change action closes the drawer if it is open, then recreates the activity 500 ms later
 * through ThemeRecreateRunnable.
 */
package com.melratro.mofang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.GravityCompat;

import com.melratro.mofang.cloud.CloudService;

class MainBroadcastReceiver extends BroadcastReceiver{

    final MainActivity host;

    MainBroadcastReceiver(MainActivity mainActivity) {
        host = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.melratro.mofang.LoginSuccessful")) {
            CloudService.loadFollowees();
            host.onLoginSuccess();
        } else if (intent.getAction().equals("com.melratro.mofang.UnreadMessageReceived")) {
            host.refreshContent();
        } else if (intent.getAction().equals("com.melratro.mofang.ChangeTheme")) {
            // Close the drawer if it is open
            if (host.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                host.drawerLayout.closeDrawer(GravityCompat.START);
            }
            // The 500 ms delay lets the drawer finish closing before recreate() rebuilds the
            // activity.
            new Handler().postDelayed(new ThemeRecreateRunnable(this), 500);
        }

    }
}
