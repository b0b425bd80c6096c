/*
 * Handles a tap on a comment in the feed detail screen: a comment written by the logged-in user
 * opens a delete confirmation, and a comment by anyone else becomes the reply target shown above
 * the input.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;
import android.view.View;

import com.melratro.mofang.callback.BundleResultCallback;
import com.melratro.mofang.dialog.DialogHelper;
import com.melratro.mofang.util.StringUtils;
import com.umeng.comm.core.beans.CommConfig;

/**
 * 评论点击回调
 */
class CommentClickListener implements BundleResultCallback {

    final FeedDetailActivity activity;

    CommentClickListener(final FeedDetailActivity feedDetailActivity) {
        activity = feedDetailActivity;
    }

    @Override
    public void onBundleResult(int which, Bundle para) {
        // A null bundle or any type other than "click" is ignored; which is the index into
        // activity.comments.
        if (para != null) {
            String type = para.getString("type");
            if (StringUtils.isEqual(type, "click")) {
                // Ownership is decided by comparing the comment creator's id with the logged-in
                // user's id.
                if (activity.comments.get(which).creator.id.equals(CommConfig.getConfig().loginedUser.id)) {
                    //is current user
                    //delete comment
                    DialogHelper.getInstance().showConfirm(activity.context, "提示", "确定要删除本条评论吗？", "取消", "确定", new CommentDeleteConfirmListener(this, which));
                } else {
                    //reply to
                    //show at input
                    activity.replyTo = activity.comments.get(which).creator;
                    // The label reads "回复@ " plus the creator's name; SendCommentListener clears
                    // it and replyTo after a successful send.
                    activity.atView.setText("回复@ " + activity.replyTo.name);
                    activity.atView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
