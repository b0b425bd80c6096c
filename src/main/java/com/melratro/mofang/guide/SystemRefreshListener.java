/*
 * Handles the pull gesture on the notification list. The first pull refetches page one and locks
 * out further pulls. A reset posted 3000 ms later unlocks pulls and hides the spinner, whether or
 * not the fetch has finished.
 */
package com.melratro.mofang.guide;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class SystemRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SystemMessageFragment fragment;

    SystemRefreshListener(SystemMessageFragment mFragment) {
        fragment = mFragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.refreshing) {
            fragment.refreshing = true;
            fragment.fetchNotifications();

            new Handler().postDelayed(new SystemRefreshResetRunnable(this), 3000L);
        }
    }
}
