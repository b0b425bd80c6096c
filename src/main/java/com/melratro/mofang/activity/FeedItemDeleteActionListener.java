package com.melratro.mofang.activity;

import android.os.Bundle;

import com.melratro.mofang.callback.BundleResultCallback;
import com.melratro.mofang.cloud.CommunityHelper;

class FeedItemDeleteActionListener implements BundleResultCallback {
    final FeedListActivity activity;

    FeedItemDeleteActionListener(FeedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBundleResult(int actionId, Bundle bundle) {
        // Only action 39 starts a deletion; every other action is ignored.
        if (actionId == 39) {
            // index is the position in activity.feeds. Its feed is passed on so the callback removes
            // the same entry.
            int index = bundle.getInt("index");
            CommunityHelper.getSdk().deleteFeed(activity.feeds.get(index).id, new FeedItemDeleteCallback(this, activity.feeds.get(index)));
        }
    }
}
