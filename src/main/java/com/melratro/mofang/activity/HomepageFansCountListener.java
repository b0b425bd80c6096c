/*
 * Updates the homepage fan count from a fetched fans list. When CommunityHelper.handleErrorCode
 * accepts the response, the count becomes the number of returned entries and is written to both
 * fansCount and fansCountView. A rejected response changes nothing.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.cloud.CommunityHelper;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FansResponse;

class HomepageFansCountListener implements Listeners.FetchListener<FansResponse> {
    final HomepageActivity activity;
    HomepageFansCountListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(FansResponse response) {
        onFansLoaded(response);
    }

    public void onFansLoaded(final FansResponse response) {
        if (CommunityHelper.handleErrorCode(response.errCode)) {
            // The count is the size of the returned list, written to fansCount and shown in
            // fansCountView.
            activity.fansCount = response.result.size();
            // For 12 returned entries the view reads 12.
            activity.fansCountView.setText(String.valueOf(activity.fansCount));
        }
    }
}
