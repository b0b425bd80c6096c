/*
 * Loads the first page of the feed list into FeedListActivity's shared feeds list, nextPageUrl and
 * feed adapter. A non-empty page replaces the list, stores the next-page link, refreshes the
 * adapter and has the activity gather feed ids through collectFeedIds. An empty page sets
 * nextPageUrl to the empty string and keeps the old feeds.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.R;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.core.utils.CommonUtils;

class FeedListFirstPageListener implements Listeners.FetchListener<FeedsResponse> {
    final FeedListActivity activity;

    FeedListFirstPageListener(FeedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(FeedsResponse response) {
        handleFirstPage(response);
    }

    @Override
    public void onStart() {

    }

    public void handleFirstPage(FeedsResponse response){
        Logger.logError("getFeedList \n"+response.toString());
        // Error code 0 counts as success; any other code shows a red network-error toast and
        // changes nothing.
        if (response.errCode == 0) {
            if(CommonUtils.isListEmpty(response.result)){
                activity.nextPageUrl = "";
            } else{
                activity.nextPageUrl = response.nextPageUrl;
                Logger.logError("feedsResponse.result \n"+response.result.size());
                activity.feeds.clear();
                activity.feeds.addAll(response.result);
                if(null != activity.feeds && activity.feeds.size() > 0){
                    activity.feedAdapter.updateData(activity.feeds);
                    activity.collectFeedIds();
                }
            }
        } else {
            ToastUtil.showCustomToast("网络出现异常", R.color.red);
        }
    }
}
