/*
 * Opens the menu dialog for one feed row. It tells DialogHelper whether the logged-in user created
 * the feed, so the menu can differ for one's own posts. It also passes a FeedMenuCallback that
 * reads this listener's captured item, user and position.
 */
package com.melratro.mofang.adapter;

import android.view.View;

import com.melratro.mofang.cloud.UserProfile;
import com.melratro.mofang.dialog.DialogHelper;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;

class FeedMenuClickListener implements View.OnClickListener {
    final FeedListAdapter adapter;
    final FeedItem item;
    final CommUser user;
    final int position;

    FeedMenuClickListener(FeedListAdapter adapter, FeedItem item, CommUser user, int position) {
        this.adapter = adapter;
        this.item = item;
        this.user = user;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        boolean isEqualToCurrentUser = UserProfile.isLoggedInUserId(adapter.context, item.creator.id);
        DialogHelper.getInstance().showMenu(adapter.context,isEqualToCurrentUser , new FeedMenuCallback(this));
    }
}
