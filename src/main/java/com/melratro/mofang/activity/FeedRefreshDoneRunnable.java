/*
 * Ends a pull-to-refresh on FeedDetailActivity: it clears isLoading so the next pull can load
 * again and stops the refresh spinner.
 */
package com.melratro.mofang.activity;

class FeedRefreshDoneRunnable implements Runnable {

    final FeedRefreshListener listener;

    FeedRefreshDoneRunnable(final FeedRefreshListener feedRefreshListener) {
        listener = feedRefreshListener;
    }

    @Override
    public void run() {
        listener.activity.isLoading = false;
        listener.activity.refreshLayout.setRefreshing(false);
    }

}
