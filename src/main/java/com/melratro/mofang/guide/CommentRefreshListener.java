/*
 * Handles the pull gesture on the comment list. The first pull refetches page one and locks out
 * further pulls. A reset posted 3000 ms later unlocks pulls and hides the spinner, whether or not
 * the fetch has finished.
 */
package com.melratro.mofang.guide;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CommentMessageFragment fragment;

    CommentRefreshListener(CommentMessageFragment mFragment) {
        fragment = mFragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.refreshing) {
            fragment.refreshing = true;
            fragment.fetchComments();

            new Handler().postDelayed(new CommentRefreshResetRunnable(this), 3000L);
        }
    }
}
