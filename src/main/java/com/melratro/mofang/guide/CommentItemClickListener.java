/*
 * Opens the feed that a tapped comment belongs to. The clicked position is used directly as an
 * index into fragment.comments, so that list must keep the adapter's row order.
 */
package com.melratro.mofang.guide;

import android.view.View;
import android.widget.AdapterView;

import com.melratro.mofang.launcher.Navigator;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final CommentMessageFragment fragment;

    CommentItemClickListener(CommentMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Navigator.openFeedDetail(fragment.context, fragment.comments.get(position).feedItem);
    }
}
