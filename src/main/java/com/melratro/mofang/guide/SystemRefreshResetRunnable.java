/*
 * Ends one notification refresh cycle: it clears the fragment's refreshing flag so the next pull
 * is accepted, and hides the spinner.
 */
package com.melratro.mofang.guide;

class SystemRefreshResetRunnable implements Runnable {
    final SystemRefreshListener parent;

    SystemRefreshResetRunnable(SystemRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.refreshing = false;
        parent.fragment.refreshLayout.setRefreshing(false);
    }
}
