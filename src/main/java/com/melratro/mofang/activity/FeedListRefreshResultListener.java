/*
 * Applies a refreshed feed list to FeedListActivity. On error code 0 with a non-empty result it
 * replaces the feeds list and refreshes the adapter; an empty result keeps the current feeds.
 * Unlike the first-page handler, it does not touch nextPageUrl or call collectFeedIds.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.R;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.core.utils.CommonUtils;

class FeedListRefreshResultListener implements Listeners.FetchListener<FeedsResponse> {
    final FeedListActivity activity;

    FeedListRefreshResultListener(FeedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(FeedsResponse response) {
        handleRefreshResult(response);
    }

    @Override
    public void onStart() {

    }

    public void handleRefreshResult(final FeedsResponse response) {
        Logger.logError("refreshFeedList \n"+response.toString());
        if(response.errCode == 0) {
            // The non-empty check keeps a refresh that returns nothing from clearing the list on
            // screen.
            if(!CommonUtils.isListEmpty(response.result)) {
                Logger.logError("refreshFeedList feedsResponse.result \n"+response.result.size());
                activity.feeds.clear();
                activity.feeds.addAll(response.result);
                if(activity.feeds != null && activity.feeds.size() > 0){
                    activity.feedAdapter.updateData(activity.feeds);
                }
            }
        }else{
            ToastUtil.showCustomToast("网络出现异常", R.color.red);
        }
    }
}
