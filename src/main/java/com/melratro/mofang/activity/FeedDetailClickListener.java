/*
 * Opens the photo viewer on tap, passing the owning detail activity's context and its imageUrl as
 * read at click time, not at construction.
 */
package com.melratro.mofang.activity;

import android.view.View;

import com.melratro.mofang.launcher.Navigator;

class FeedDetailClickListener implements android.view.View.OnClickListener {
	final FeedDetailActivity feedDetailActivity;

	FeedDetailClickListener(FeedDetailActivity feedDetailActivity) {
		this.feedDetailActivity = feedDetailActivity;
	}

	@Override
	public void onClick(View v) {
		Navigator.openPhotoView(feedDetailActivity.context, feedDetailActivity.imageUrl);
	}
}
