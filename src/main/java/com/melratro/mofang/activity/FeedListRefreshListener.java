/*
 * Starts a pull-to-refresh reload of the feeds unless one is already running. It then schedules
 * FeedListRefreshStopTask 3000 ms later to clear the loading flag and the spinner.
 */
package com.melratro.mofang.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class FeedListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FeedListActivity activity;

    FeedListRefreshListener(FeedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if(!activity.isLoading) {
            activity.isLoading = true;
            activity.loadFeeds();
            new Handler().postDelayed(new FeedListRefreshStopTask(this), 3000);
        }
    }
}
