/*
 * Handles the first page of comments the user has received. On a zero error code with items, it
 * stores the next-page cursor on the fragment, rebuilds fragment.comments from the response minus
 * the current user's own comments, and hands the list to the adapter. A zero code with no items
 * only clears the cursor. Any other code shows a red toast and changes nothing. It writes the
 * fragment's package-visible nextPageUrl, comments and adapter, which CommentPageListener later
 * appends to when more pages arrive.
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

class CommentFetchListener extends Listeners.SimpleFetchListener<FeedCommentResponse> {
    final CommentMessageFragment fragment;

    CommentFetchListener(CommentMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(FeedCommentResponse feedCommentResponse) {
        handleResponse(feedCommentResponse);
    }

    public void handleResponse(FeedCommentResponse feedCommentResponse) {
        Logger.logError("getFeedList \n" + feedCommentResponse.toString());

        if (feedCommentResponse.errCode == 0) {

            if (CommonUtils.isListEmpty(feedCommentResponse.commentArrayList)) {
                // An empty result clears the cursor, so the fragment's loadMore stops requesting
                // and shows its end toast instead; the rows already shown stay as they were.
                fragment.nextPageUrl = "";
            } else {
                //更新offset参数
                fragment.nextPageUrl = feedCommentResponse.nextPageUrl;
                Logger.logError("feedsResponse.result \n" + feedCommentResponse.commentArrayList.size());
                // Cleared before filtering. If every comment is the user's own, the list ends
                // empty and the return below skips setComments, after telling the adapter.
                fragment.comments.clear();
                // skip comments written by the current user
                List<Comment> commentList = new ArrayList<>();
                // Matches are gathered here and removed after the loop, because removing from the
                // list while the for-each walks it would break the iteration.
                for (Comment comment : feedCommentResponse.commentArrayList) {
                    if (CommunityHelper.isCurrentUser(comment.creator.id)) {
                        commentList.add(comment);
                    }
                }
                // This mutates the response's own list, which is then copied into
                // fragment.comments on the next line.
                feedCommentResponse.commentArrayList.removeAll(commentList);
                fragment.comments.addAll(feedCommentResponse.commentArrayList);
                // 正常返回服务器数据

                if (fragment.comments == null || fragment.comments.size() <= 0) {
                    fragment.adapter.notifyDataSetChanged();
                    return;
                }

                fragment.adapter.setComments(fragment.comments);
            }
        } else {
            ToastUtil.showCustomToast("网络出现异常", R.color.red);
        }
    }
}
