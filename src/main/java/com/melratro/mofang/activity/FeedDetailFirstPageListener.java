/*
 * Handles the first page of comments for the feed detail screen and writes the result into
 * FeedDetailActivity's shared state: nextPageUrl, the comments list and the comment adapter. A
 * non-empty page replaces the whole comments list and stores the server's next-page link for later
 * paging. An empty page only sets nextPageUrl to the empty string.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.R;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.CommentResponse;
import com.umeng.comm.core.utils.CommonUtils;

class FeedDetailFirstPageListener extends Listeners.SimpleFetchListener<CommentResponse> {
    final FeedDetailActivity activity;

    FeedDetailFirstPageListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(CommentResponse response) {
        handleFirstPage(response);
    }

    @Override
    public void onStart() {

    }

    public void handleFirstPage(CommentResponse response){
        if (response != null && response.errCode == 0) {
            // An empty page leaves the current comments on screen untouched and only clears the
            // paging link.
            if(CommonUtils.isListEmpty(response.result)){
                activity.nextPageUrl = "";
            } else{
                activity.nextPageUrl = response.nextPageUrl;
                Logger.logError("feedsResponse.result \n"+response.result.size());
                activity.comments.clear();
                activity.comments.addAll(response.result);
                if(null != activity.comments && activity.comments.size() > 0){
                    activity.commentAdapter.updateData(activity.comments, activity.feedItem.commentCount);
                }
            }
        } else {
            ToastUtil.showCustomToast("网络出现异常", R.color.red);
        }
    }
}
