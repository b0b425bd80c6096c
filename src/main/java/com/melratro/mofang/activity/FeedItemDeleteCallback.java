package com.melratro.mofang.activity;

import com.melratro.mofang.R;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;

/**
 * Finishes a feed deletion using the list position captured when the delete was requested.
 */
class FeedItemDeleteCallback implements Listeners.CommListener {
    final FeedItemDeleteActionListener parent;
    final int index;

    FeedItemDeleteCallback(FeedItemDeleteActionListener parent, int index) {
        this.parent = parent;
        this.index = index;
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
            // Assumes the deleted item is still at index in feeds; remove(int) throws if index is
            // out of range.
            parent.activity.feeds.remove(index);
            parent.activity.feedAdapter.updateData(parent.activity.feeds);
        } else {
            ToastUtil.showCustomToast("删除失败", R.color.red);
        }
    }
}
