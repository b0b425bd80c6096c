/*
 * Sets the homepage following count from a fetched list of users once
 * CommunityHelper.handleErrorCode accepts the response code. A rejected response leaves the count
 * untouched.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.cloud.CommunityHelper;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FansResponse;

class HomepageFollowCountListener implements Listeners.FetchListener<FansResponse> {
    final HomepageActivity activity;
    HomepageFollowCountListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(FansResponse response) {
        onFollowingLoaded(response);
    }

    public void onFollowingLoaded(final FansResponse response) {
        if (CommunityHelper.handleErrorCode(response.errCode)) {
            // The count is the size of the returned list, written to followCount and shown in
            // followCountView.
            activity.followCount = response.result.size();
            // For 3 returned entries, followCount becomes 3 and followCountView shows 3, replacing
            // the value HomepageProfileListener set from the profile.
            activity.followCountView.setText(String.valueOf(activity.followCount));
        }
    }
}
