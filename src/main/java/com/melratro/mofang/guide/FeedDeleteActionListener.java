package com.melratro.mofang.guide;

import android.os.Bundle;

import com.melratro.mofang.callback.BundleResultCallback;
import com.melratro.mofang.cloud.CommunityHelper;

/**
 * Receives actions from the feed adapter. Only result code 39 is acted on, deleting the feed at
 * the bundle's "index".
 */
class FeedDeleteActionListener implements BundleResultCallback {
    final FeedListFragment fragment;

    FeedDeleteActionListener(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBundleResult(int resultCode, Bundle bundle) {
        // 39: delete action
        if (resultCode == 39) {
            // A missing "index" reads as 0. The feed at the index is passed on so it can be
            // removed locally later.
            int position = bundle.getInt("index");
            //删除feed
            CommunityHelper.getSdk().deleteFeed(fragment.feeds.get(position).id,  new FeedDeleteListener(this, fragment.feeds.get(position)));
        }
    }
}
