/*
 * Handles the first page of feeds fetched for FeedListFragment. On success it replaces the
 * fragment's feeds with the response, stores the next-page URL, refreshes the adapter and calls
 * collectIds. onStart does nothing, so all work waits for the response.
 */
package com.melratro.mofang.guide;

import com.melratro.mofang.R;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.core.utils.CommonUtils;

class FeedLoadListener implements Listeners.FetchListener<FeedsResponse> {
    final FeedListFragment fragment;
    FeedLoadListener(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }
    @Override
    public void onComplete(FeedsResponse feedsResponse) {
        handleFeedList(feedsResponse);
    }
    public void handleFeedList(FeedsResponse feedsResponse) {
        Logger.logError("getFeedList \n" + feedsResponse.toString());
        // errCode 0 is success; any other code shows a red network-error toast and leaves the
        // feeds, adapter and nextPageUrl as they were. A successful empty result keeps the old
        // list and only sets nextPageUrl to an empty string, while 12 new items shown over 30 old
        // ones leave exactly 12.
        if (feedsResponse.errCode == 0) {
            if (CommonUtils.isListEmpty(feedsResponse.result)) {
                fragment.nextPageUrl = "";
            } else {
                fragment.nextPageUrl = feedsResponse.nextPageUrl;
                Logger.logError("feedsResponse.result \n" + feedsResponse.result.size());
                fragment.feeds.clear();
                fragment.feeds.addAll(feedsResponse.result);
                if (fragment.feeds != null && fragment.feeds.size() > 0) {
                    fragment.adapter.updateData(fragment.feeds);
                    fragment.collectIds();
                }
            }
        } else {
            ToastUtil.showCustomToast("网络出现异常", R.color.red);
        }
    }
}
