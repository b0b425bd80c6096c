package com.melratro.mofang.guide;

import com.melratro.mofang.R;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;

/**
 * Removes the deleted feed from the local list once the server response is accepted.
 */
class FeedDeleteListener implements Listeners.CommListener {

    final FeedDeleteActionListener parent;
    final int position;

    FeedDeleteListener(FeedDeleteActionListener mParent, int index) {
        parent = mParent;
        position = index;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(Response response) {
        handleDeleteResponse(response);
    }

    public void handleDeleteResponse(Response response) {
        // A true result from handleErrorCode counts as success. Anything else leaves feeds
        // unchanged.
        if (CommunityHelper.handleErrorCode(response.errCode)) {
            ToastUtil.showCustomToast("删除成功", R.color.green);
            // Uses the index captured when the delete was requested, so feeds must not be
            // reordered or replaced before this runs.
            parent.fragment.feeds.remove(position);
            parent.fragment.adapter.updateData(parent.fragment.feeds);
        } else {
            ToastUtil.showCustomToast("删除失败", R.color.red);
        }
    }
}
