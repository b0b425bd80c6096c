/*
 * Hides the comment list's spinner at the end of the timed display; it leaves the fragment's
 * refreshing flag alone.
 */
package com.melratro.mofang.guide;

class CommentRefreshStopRunnable implements Runnable {
    final CommentRefreshStartRunnable parent;

    CommentRefreshStopRunnable(CommentRefreshStartRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.refreshLayout.setRefreshing(false);
    }
}
