/*
 * Recreates MainActivity, reached through the broadcast receiver that posted this after a theme
 * change.
 */
package com.melratro.mofang.activity;

class ThemeRecreateRunnable implements Runnable{

    final MainBroadcastReceiver host;

    ThemeRecreateRunnable(MainBroadcastReceiver mainBroadcastReceiver) {
        host = mainBroadcastReceiver;
    }

    @Override
    public void run() {
        host.host.recreate();
    }
}
