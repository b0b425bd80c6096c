/*
 * Receives the server reply to a like request. It re-enables the like button that
 * FeedLikeClickListener disabled and logs "like" when CommunityHelper.handleErrorCode reports an
 * error code.
 */
package com.melratro.mofang.adapter;

import android.widget.TextView;

import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.util.Logger;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.SimpleResponse;

class LikeFetchListener extends Listeners.SimpleFetchListener<SimpleResponse> {
    final TextView button;
    final FeedLikeClickListener parent;

    LikeFetchListener(FeedLikeClickListener _parent, TextView tv ) {
        this.parent = _parent;
        button=tv;
    }

    @Override
    public void onComplete(SimpleResponse response) {
        onResponse(response);
    }

    public void onResponse(SimpleResponse response) {
        // Re-enabled before the error check, so the button recovers whether or not the request
        // failed.
        button.setEnabled(true);
        if (CommunityHelper.handleErrorCode(response.errCode)) {
            Logger.logError("like");
        }
    }
}
