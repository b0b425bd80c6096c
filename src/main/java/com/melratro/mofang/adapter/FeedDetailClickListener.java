/*
 * Opens the detail screen for the feed item bound to a card when that card is tapped, through
 * Navigator with the adapter's context.
 */
package com.melratro.mofang.adapter;

import android.view.View;

import com.melratro.mofang.launcher.Navigator;
import com.umeng.comm.core.beans.FeedItem;

class FeedDetailClickListener implements View.OnClickListener {
    final FeedListAdapter adapter;
    final FeedItem item;

    FeedDetailClickListener(FeedListAdapter adapter, FeedItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Navigator.openFeedDetail(adapter.context, item);
    }
}
