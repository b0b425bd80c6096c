/*
 * Runs when CommunityHelper.handleErrorCode accepts the finished request's error code and then
 * calls the activity's loadComments, refreshFeed and bindFeedData in that order. A rejected code
 * leaves the screen as it is.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.cloud.CommunityHelper;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;

class FeedDetailRefreshListener implements Listeners.CommListener {
    final FeedDetailActivity activity;

    FeedDetailRefreshListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Response response) {
        handleRefreshResult(response);
    }

    @Override
    public void onStart() {

    }

    public void handleRefreshResult(final Response response) {
        if (CommunityHelper.handleErrorCode(response.errCode)) {
            activity.loadComments();
            activity.refreshFeed();
            activity.bindFeedData();
        }
    }
}
