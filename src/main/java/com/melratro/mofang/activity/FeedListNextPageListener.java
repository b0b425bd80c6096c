/*
 * Appends a later page of feeds to FeedListActivity's feeds list and replaces nextPageUrl with the
 * server's next link. Feeds already in the list are dropped from the page first. The adapter is
 * then refreshed, and collectFeedIds runs over the grown list.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.R;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.core.utils.CommonUtils;

class FeedListNextPageListener implements Listeners.FetchListener<FeedsResponse> {
    final FeedListActivity activity;

    FeedListNextPageListener(FeedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(FeedsResponse response) {
        handleNextPage(response);
    }

    @Override
    public void onStart() {

    }

    public void handleNextPage(final FeedsResponse response) {
        Logger.logError("fetchNextPageData \n"+response.toString());
        if(response.errCode == 0) {
            // An empty page marks the end of paging by setting nextPageUrl to the empty string.
            if(CommonUtils.isListEmpty(response.result)){
                activity.nextPageUrl = "";
            }else{
                activity.nextPageUrl = response.nextPageUrl;
                Logger.logError("fetchNextPageData feedsResponse.result \n"+response.result.size());
                // With feeds A and B held and a page of B and C, only C is appended.
                response.result.removeAll(activity.feeds);
                activity.feeds.addAll(response.result);
                if(activity.feeds != null && activity.feeds.size() > 0){
                    activity.feedAdapter.updateData(activity.feeds);
                    activity.collectFeedIds();
                }
            }
        } else {
            ToastUtil.showCustomToast("网络出现异常", R.color.red);
        }
    }
}
