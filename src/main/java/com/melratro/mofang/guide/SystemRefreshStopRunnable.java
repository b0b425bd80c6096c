/*
 * Hides the notification list's spinner at the end of the timed display; it leaves the fragment's
 * refreshing flag unchanged.
 */
package com.melratro.mofang.guide;

class SystemRefreshStopRunnable implements Runnable {
    final SystemRefreshStartRunnable parent;

    SystemRefreshStopRunnable(SystemRefreshStartRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.refreshLayout.setRefreshing(false);
    }
}
