/*
 * Receives the server result of a feed deletion requested by FeedDeleteActionListener. If
 * CommunityHelper.handleErrorCode returns true for the response code, it shows a success toast,
 * removes the feed captured at request time from the fragment's feeds, and pushes the list to the
 * adapter. Otherwise it shows a failure toast and the list stays unchanged.
 */
package com.melratro.mofang.guide;

import com.melratro.mofang.R;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;

class FeedDeleteListener implements Listeners.CommListener {

    final FeedDeleteActionListener parent;
    final FeedItem feed;

    FeedDeleteListener(FeedDeleteActionListener mParent, FeedItem item) {
        parent = mParent;
        feed = item;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(Response response) {
        handleDeleteResponse(response);
    }

    public void handleDeleteResponse(Response response) {
        if (CommunityHelper.handleErrorCode(response.errCode)) {
            ToastUtil.showCustomToast("删除成功", R.color.green);
            // Removes the deleted feed itself (feeds match by id), wherever it sits in feeds now.
            parent.fragment.feeds.remove(feed);
            parent.fragment.adapter.updateData(parent.fragment.feeds);
        } else {
            ToastUtil.showCustomToast("删除失败", R.color.red);
        }
    }
}
