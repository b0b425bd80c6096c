/*
 * Handles the first page of feeds from accounts the user follows, requested by
 * FeedListFragment.fetchFeeds. On a zero error code with items, it updates the paging cursor,
 * replaces the fragment's feeds, pushes them to the adapter and rebuilds the id list used by
 * onResume. On a zero code with no items it only clears the cursor, leaving the old list on
 * screen. Any other error code shows a red toast and changes nothing.
 */
package com.melratro.mofang.guide;

import com.melratro.mofang.R;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.core.utils.CommonUtils;

class MyFollowedFeedListener implements Listeners.FetchListener<FeedsResponse> {
    final FeedListFragment fragment;

    MyFollowedFeedListener(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(FeedsResponse feedsResponse) {
        handleResponse(feedsResponse);
    }

    public void handleResponse(FeedsResponse feedsResponse) {
        Logger.logError("getFeedList \n" + feedsResponse.toString());

        if (feedsResponse.errCode == 0) {

            if (CommonUtils.isListEmpty(feedsResponse.result)) {
                fragment.nextPageUrl = "";
            } else {
                //更新offset参数
                fragment.nextPageUrl = feedsResponse.nextPageUrl;
                Logger.logError("feedsResponse.result \n" + feedsResponse.result.size());
                // Cleared first because this is page one, so a refresh replaces the list instead
                // of growing it.
                fragment.feeds.clear();
                fragment.feeds.addAll(feedsResponse.result);
                // 正常返回服务器数据

                if (fragment.feeds == null || fragment.feeds.size() <= 0) {
                    return;
                }

                fragment.adapter.updateData(fragment.feeds);
                fragment.collectIds();
            }
        } else {
            ToastUtil.showCustomToast("网络出现异常", R.color.red);
        }
    }
}
