/*
 * Handles a further page of received comments, requested by CommentMessageFragment.loadMore. On a
 * zero error code it advances or clears the fragment's nextPageUrl. It drops entries already in
 * fragment.comments and those written by the current user, appends the rest, and passes the list
 * to the adapter. Unlike CommentFetchListener it appends rather than replaces, so earlier pages
 * stay visible. Any other error code shows a red toast.
 */
package com.melratro.mofang.guide;

import com.melratro.mofang.R;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedCommentResponse;
import com.umeng.comm.core.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class CommentPageListener implements Listeners.FetchListener<FeedCommentResponse> {
    final CommentMessageFragment fragment;

    CommentPageListener(CommentMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(FeedCommentResponse feedCommentResponse) {
        handleResponse(feedCommentResponse);
    }

    public void handleResponse(FeedCommentResponse feedCommentResponse) {

        Logger.logError("fetchNextPageData \n" + feedCommentResponse.toString());

        if (feedCommentResponse.errCode == 0) {

            if (CommonUtils.isListEmpty(feedCommentResponse.commentArrayList)) {
                // An empty page ends paging: loadMore will refuse further requests until a refresh
                // sets a new cursor.
                fragment.nextPageUrl = "";
            } else {
                //更新offset参数
                fragment.nextPageUrl = feedCommentResponse.nextPageUrl;

                Logger.logError("fetchNextPageData feedCommentResponse.result \n" + feedCommentResponse.commentArrayList.size());
                // Drops comments that are already listed (by Comment.equals); for example, a page
                // of 10 that repeats 2 shown rows adds at most 8.
                feedCommentResponse.commentArrayList.removeAll(fragment.comments);
                // skip comments written by the current user
                List<Comment> commentList = new ArrayList<>();
                for (Comment comment : feedCommentResponse.commentArrayList) {
                    if (CommunityHelper.isCurrentUser(comment.creator.id)) {
                        commentList.add(comment);
                    }
                }
                feedCommentResponse.commentArrayList.removeAll(commentList);
                fragment.comments.addAll(feedCommentResponse.commentArrayList);
                // 正常返回服务器数据

                if (fragment.comments == null || fragment.comments.size() <= 0) {
                    // Reached only when the list is still empty after filtering; the adapter is
                    // then left untouched.
                    return;
                }

                fragment.adapter.setComments(fragment.comments);
            }
        } else {
            ToastUtil.showCustomToast("网络出现异常", R.color.red);
        }
    }
}
