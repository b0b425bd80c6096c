/*
 * Listener holding a CommentListAdapter and the CommUser it was built with; each click passes them
 * to CommunityHelper.openUserProfile.
 */
package com.melratro.mofang.adapter;

import android.view.View;

import com.melratro.mofang.cloud.CommunityHelper;
import com.umeng.comm.core.beans.CommUser;

/**
 * Opens the profile of the comment author captured when the row was bound.
 */
class CommentListAvatarClickListener implements View.OnClickListener  {
     final CommentListAdapter adapter;
     final CommUser user;

    CommentListAvatarClickListener(CommentListAdapter adapter, CommUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // adapter.context is read at click time rather than stored here.
        CommunityHelper.openUserProfile(adapter.context, user);
    }
}
