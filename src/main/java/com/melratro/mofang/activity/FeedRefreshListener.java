/*
 * Starts loading comments when the user pulls to refresh and schedules FeedRefreshDoneRunnable to
 * reset the refresh state.
 */
package com.melratro.mofang.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FeedDetailActivity activity;

    FeedRefreshListener(final FeedDetailActivity feedDetailActivity) {
        activity = feedDetailActivity;
    }

    @Override
    public void onRefresh() {
        // While isLoading is true, further pulls do nothing. The flag stays set for the full 3000
        // ms delay, however quickly loadComments finishes.
        if (!activity.isLoading) {
            activity.isLoading = true;

            // 加载评论列表
            activity.loadComments();

            // Reset the refresh state after 3 seconds
            new Handler().postDelayed(new FeedRefreshDoneRunnable(this), 3000);
        }
    }
}
