/*
 * Receives the button chosen in the delete-comment confirmation and, only when it is
 * DialogInterface.BUTTON_NEGATIVE, asks FeedDetailActivity to delete the comment at the stored
 * position.
 */
package com.melratro.mofang.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.melratro.mofang.callback.BundleResultCallback;

class CommentDeleteConfirmListener implements BundleResultCallback {

    final CommentClickListener listener;
    /**
     * Index into activity.comments, captured when the confirmation was opened.
     */
    final int position;

    CommentDeleteConfirmListener(final CommentClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onBundleResult(int which, Bundle param) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                listener.activity.deleteComment(listener.activity.comments.get(position));
                break;
        }
    }
}
