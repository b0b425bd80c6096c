/*
 * Opens the profile page of the displayed feed's creator when the creator view is clicked, using
 * the activity's context and feedItem.creator.
 */
package com.melratro.mofang.activity;

import android.view.View;

import com.melratro.mofang.cloud.CommunityHelper;

class CreatorClickListener implements View.OnClickListener {

    final FeedDetailActivity activity;

    CreatorClickListener(final FeedDetailActivity feedDetailActivity) {
        activity = feedDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // Open UserProfilePage
        CommunityHelper.openUserProfile(activity.context, activity.feedItem.creator);
    }
}
