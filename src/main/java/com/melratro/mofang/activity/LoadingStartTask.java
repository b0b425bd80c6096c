/*
 * First step of the loading animation. While showingLoading is set, it switches the phrase and
 * schedules LoadingSecondTask 1588 ms later; once the flag is cleared, the chain stops.
 */
package com.melratro.mofang.activity;

import android.os.Handler;

class LoadingStartTask implements Runnable {
    final LoadingActivity activity;

    LoadingStartTask(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.showingLoading) {
            activity.switchPhrase();
            new Handler().postDelayed(new LoadingSecondTask(this), 1588);
        }
    }
}
