/*
 * Second step of the loading animation. If loading is still showing, it switches the phrase, shows
 * the app name with a 500 ms animation, and schedules LoadingThirdTask 1888 ms later.
 */
package com.melratro.mofang.activity;

import android.os.Handler;

import com.melratro.mofang.util.KeyboardUtils;

class LoadingSecondTask implements Runnable {
    final LoadingStartTask parent;

    LoadingSecondTask(LoadingStartTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.activity.showingLoading) {
            parent.activity.switchPhrase();
            KeyboardUtils.showAnimated(parent.activity.appNameView, 500, null);
            new Handler().postDelayed(new LoadingThirdTask(this), 1888);
        }
    }
}
