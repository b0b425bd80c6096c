/*
 * Forwards a tap on a comment card to the adapter's actionListener as a Bundle whose "type" is
 * "click", tagged with the row position captured when the row was bound.
 */
package com.melratro.mofang.adapter;

import android.os.Bundle;
import android.view.View;

class CommentItemClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final int position;

    CommentItemClickListener(CommentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "click");
        adapter.actionListener.onBundleResult(position, bundle);
    }
}
