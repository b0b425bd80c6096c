/*
 * Appends a later page of comments to FeedDetailActivity's comments list and replaces the
 * activity's nextPageUrl with the server's next link. Entries already in the list are dropped from
 * the page before the append. The adapter then receives the merged list together with the feed's
 * commentCount.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.R;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.CommentResponse;
import com.umeng.comm.core.utils.CommonUtils;

class FeedDetailNextPageListener implements Listeners.FetchListener<CommentResponse> {
    final FeedDetailActivity activity;

    FeedDetailNextPageListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(CommentResponse response) {
        handleNextPage(response);
    }

    @Override
    public void onStart() {

    }

    public void handleNextPage(final CommentResponse response) {
        Logger.logError("fetchNextPageData \n"+response.toString());
        if(response.errCode == 0) {
            if(CommonUtils.isListEmpty(response.result)){
                // An empty page ends paging by setting nextPageUrl to the empty string.
                activity.nextPageUrl = "";
            }else{
                activity.nextPageUrl = response.nextPageUrl;
                Logger.logError("fetchNextPageData feedsResponse.result \n"+response.result.size());
                // removeAll compares with equals: if the list holds A and B and the page returns B
                // and C, only C is appended.
                response.result.removeAll(activity.comments);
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
