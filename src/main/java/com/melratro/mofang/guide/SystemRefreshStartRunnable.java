/*
 * Shows the notification list's spinner when the fragment is created and schedules
 * SystemRefreshStopRunnable to hide it 1024 ms later, independent of the actual fetch.
 */
package com.melratro.mofang.guide;

import android.os.Handler;

class SystemRefreshStartRunnable implements Runnable {
    final SystemMessageFragment fragment;

    SystemRefreshStartRunnable(SystemMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        new Handler().postDelayed(new SystemRefreshStopRunnable(this), 1024);
    }
}
