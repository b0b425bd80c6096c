package com.melratro.mofang.activity;

import com.melratro.mofang.R;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;

/**
 * Finishes a feed deletion by removing the feed that was asked to be deleted from the list.
 */
class FeedItemDeleteCallback implements Listeners.CommListener {
    final FeedItemDeleteActionListener parent;
    final FeedItem feed;

    FeedItemDeleteCallback(FeedItemDeleteActionListener parent, FeedItem feed) {
        this.parent = parent;
        this.feed = feed;
    }

    @Override
    public void onComplete(Response response) {
        handleDeleteResult(response);
    }

    @Override
    public void onStart() {

    }

    public void handleDeleteResult(final Response response) {
        if (CommunityHelper.handleErrorCode(response.errCode)) {
            ToastUtil.showCustomToast("删除成功", R.color.green);
            // The feed itself is removed, wherever a refresh or another delete has moved it.
            parent.activity.feeds.remove(feed);
            parent.activity.feedAdapter.updateData(parent.activity.feeds);
        } else {
            ToastUtil.showCustomToast("删除失败", R.color.red);
        }
    }
}
