/*
 * Starts an update check with the update SDK, first allowing the check over any network instead of
 * Wi-Fi only.
 */
package com.melratro.mofang.activity;

import com.umeng.update.UmengUpdateAgent;

class UpdateCheckRunnable implements Runnable{

    final MainActivity host;

    UpdateCheckRunnable(MainActivity mainActivity) {
        host = mainActivity;
    }

    @Override
    public void run() {
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(host.context);
    }
}
