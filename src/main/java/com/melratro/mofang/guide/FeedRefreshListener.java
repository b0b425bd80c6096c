/*
 * Handles the pull gesture on a feed list. It refetches page one for the fragment's type and
 * ignores further pulls until a reset, posted for 3000 ms later, clears the flag and hides the
 * spinner.
 */
package com.melratro.mofang.guide;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FeedListFragment fragment;

    FeedRefreshListener(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.refreshing) {
            fragment.refreshing = true;
            fragment.fetchFeeds();

            new Handler().postDelayed(new FeedRefreshResetRunnable(this), 3000L);
        }
    }
}
