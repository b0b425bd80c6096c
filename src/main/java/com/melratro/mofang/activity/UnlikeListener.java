/*
 * Handles the result of an unlike request by re-enabling likeView, then logging "unlike" when
 * CommunityHelper.handleErrorCode accepts the error code.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.util.Logger;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.SimpleResponse;

class UnlikeListener extends Listeners.SimpleFetchListener<SimpleResponse> {

    final FeedDetailActivity activity;

    UnlikeListener(final FeedDetailActivity feedDetailActivity) {
        activity = feedDetailActivity;
    }

    @Override
    public void onComplete(SimpleResponse response) {
        onUnlikeResponse(response);
    }

    /**
     * 取消赞请求回调。
     */
    public void onUnlikeResponse(SimpleResponse simpleResponse) {
        // The view is re-enabled before the error check, so it becomes clickable again whether the
        // request succeeded or failed.
        activity.likeView.setEnabled(true);
        if (CommunityHelper.handleErrorCode(simpleResponse.errCode)) {
            Logger.logError("unlike");
        }
    }

}
