/*
 * Handles a refresh fetch for FeedListFragment: a successful, non-empty response replaces the
 * shown feeds and updates the adapter. Unlike FeedLoadListener, it leaves nextPageUrl alone and
 * does not call collectIds.
 */
package com.melratro.mofang.guide;

import com.melratro.mofang.R;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.core.utils.CommonUtils;

class RefreshListener implements Listeners.FetchListener<FeedsResponse> {
        final FeedListFragment fragment;
        RefreshListener(FeedListFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onStart() {

        }

        @Override
        public void onComplete(FeedsResponse feedsResponse) {
            handleRefresh(feedsResponse);
        }
        public void handleRefresh(FeedsResponse feedsResponse) {
            Logger.logError("refreshFeedList \n" + feedsResponse.toString());
            if (feedsResponse.errCode == 0) {
                // A successful empty response changes nothing, so the old list stays on screen
                // instead of being cleared. A nonzero errCode shows the red network-error toast.
                // With 15 fresh items over 40 loaded ones, 15 remain and any later pages are gone.
                if (!CommonUtils.isListEmpty(feedsResponse.result)) {
                    Logger.logError("refreshFeedList feedsResponse.result \n" + feedsResponse.result.size());
                    fragment.feeds.clear();
                    fragment.feeds.addAll(feedsResponse.result);
                    if (fragment.feeds != null && fragment.feeds.size() > 0) {
                        fragment.adapter.updateData(fragment.feeds);
                    }
                }
            } else {
                ToastUtil.showCustomToast("网络出现异常", R.color.red);
            }
        }

    }
