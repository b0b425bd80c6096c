/*
 * Handles the result of sending a comment. When NetworkUtils.handleResponseComm returns true, the
 * send counts as failed and a red toast shows the errCode. Otherwise the comments and feed reload,
 * the keyboard hides, the input empties, and reply mode ends.
 */
package com.melratro.mofang.activity;

import android.util.Log;
import android.view.View;

import com.melratro.mofang.R;
import com.melratro.mofang.util.CommonUtil;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.SimpleResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;

class SendCommentListener implements Listeners.FetchListener<SimpleResponse> {

    final FeedDetailActivity activity;

    SendCommentListener(final FeedDetailActivity feedDetailActivity) {
        activity = feedDetailActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SimpleResponse response) {
        onSendCommentResponse(response);
    }

    /**
     * 发送评论请求回调。
     */
    public void onSendCommentResponse(final SimpleResponse simpleResponse) {
        // isSending is cleared before either branch, so a new send is possible after both success
        // and failure.
        activity.isSending = false;
        if (NetworkUtils.handleResponseComm(simpleResponse)) {
            Log.e("", "sendComment error . code = " + simpleResponse.errCode);
            ToastUtil.showCustomToast("评论发布失败" + simpleResponse.errCode, R.color.red);
        } else {
            Log.e("TAG", " @@@ my sendComment successful");
            ToastUtil.showCustomToast("评论发布成功", R.color.green);
            // The comment list and feed reload only after a successful send.
            activity.loadComments();
            activity.refreshFeed();
            CommonUtil.hideKeyboard(activity.context, activity.commentInput);
            activity.commentInput.setText("");
            // Clearing replyTo and hiding atView undoes what CommentClickListener set, so the next
            // comment is not addressed to the previous user.
            activity.replyTo = null;
            activity.atView.setText("");
            activity.atView.setVisibility(View.GONE);
        }
    }
}
