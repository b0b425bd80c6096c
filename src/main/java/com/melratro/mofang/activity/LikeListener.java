/*
 * Handles the result of a like request by re-enabling likeView, then logging "like" when
 * CommunityHelper.handleErrorCode accepts the error code.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.util.Logger;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.SimpleResponse;

class LikeListener extends Listeners.SimpleFetchListener<SimpleResponse> {

    final FeedDetailActivity activity;

    LikeListener(final FeedDetailActivity feedDetailActivity) {
        activity = feedDetailActivity;
    }

    @Override
    public void onComplete(SimpleResponse response) {
        onLikeResponse(response);
    }

    /**
     * 点赞请求回调。
     */
    public void onLikeResponse(SimpleResponse simpleResponse) {
        // The view is re-enabled before the error check, so it becomes clickable again whether the
        // request succeeded or failed.
        activity.likeView.setEnabled(true);
        if (CommunityHelper.handleErrorCode(simpleResponse.errCode)) {
            Logger.logError("like");
        }
    }
}
