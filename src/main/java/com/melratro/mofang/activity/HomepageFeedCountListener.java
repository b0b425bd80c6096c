/*
 * Sets the homepage feed count from a fetched list of feeds once CommunityHelper.handleErrorCode
 * accepts the response code.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.cloud.CommunityHelper;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedsResponse;

class HomepageFeedCountListener implements Listeners.FetchListener<FeedsResponse> {
    final HomepageActivity activity;
    HomepageFeedCountListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(FeedsResponse response) {
        onFeedsLoaded(response);
    }

    public void onFeedsLoaded(final FeedsResponse response) {
        if (CommunityHelper.handleErrorCode(response.errCode)) {
            // The count is the size of the returned list, stored in feedCount and shown in
            // feedCountView; for example, 5 returned feeds show 5.
            activity.feedCount = response.result.size();
            activity.feedCountView.setText(String.valueOf(activity.feedCount));
        }
    }
}
