/*
 * Opens the profile of the feed creator captured at bind time when its avatar is tapped, using the
 * adapter's context through CommunityHelper.
 */
package com.melratro.mofang.adapter;

import android.view.View;

import com.melratro.mofang.cloud.CommunityHelper;
import com.umeng.comm.core.beans.CommUser;

class FeedAvatarClickListener implements View.OnClickListener {
    final FeedListAdapter adapter;
    final CommUser user;

    FeedAvatarClickListener(FeedListAdapter adapter, CommUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        CommunityHelper.openUserProfile(adapter.context, user);
    }
}
