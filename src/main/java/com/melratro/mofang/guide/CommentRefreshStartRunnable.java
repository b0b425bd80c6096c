/*
 * Shows the comment list's spinner when the fragment is created and schedules
 * CommentRefreshStopRunnable to hide it 2048 ms later, independent of the real fetch.
 */
package com.melratro.mofang.guide;

import android.os.Handler;

class CommentRefreshStartRunnable implements Runnable {
    final CommentMessageFragment fragment;

    CommentRefreshStartRunnable(CommentMessageFragment mFragment) {
        fragment = mFragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        new Handler().postDelayed(new CommentRefreshStopRunnable(this), 2048);
    }
}
