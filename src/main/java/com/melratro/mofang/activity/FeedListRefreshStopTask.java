/*
 * FeedListRefreshListener posts this task. When it runs, it clears the activity's isLoading flag,
 * which lets the next refresh start, and hides the refresh spinner.
 */
package com.melratro.mofang.activity;

class FeedListRefreshStopTask implements Runnable {
    final FeedListRefreshListener listener;

    FeedListRefreshStopTask(FeedListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.isLoading = false;
        listener.activity.refreshLayout.setRefreshing(false);
    }
}
