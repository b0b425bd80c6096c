/*
 * Listens for feed-update broadcasts and copies the category of the updated feed into
 * FeedDetailActivity's feedItem, but only when the ids match.
 */
package com.melratro.mofang.activity;

import android.content.Intent;

import com.melratro.mofang.util.Logger;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.ui.utils.BroadcastUtils;

class FeedUpdateReceiver extends BroadcastUtils.DefalutReceiver {
    final FeedDetailActivity activity;

    FeedUpdateReceiver(final FeedDetailActivity feedDetailActivity ) {
        activity = feedDetailActivity;
    }

    @Override
    public void onReceiveUpdateFeed(Intent intent) {
        Logger.logError("onReceiveUpdateFeed");
        // Update the same feeds
        FeedItem theFeed = getFeed(intent);
        // Updates to other feeds are ignored, and category is the only field copied.
        if (theFeed.id.equals(activity.feedItem.id)) {
            activity.feedItem.category = theFeed.category;
        }
    }
}
