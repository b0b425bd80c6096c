/*
 * Appends a further page of feeds to FeedListFragment when it arrives. Items already held are
 * dropped, the rest go after the feeds already shown, and the adapter, next-page URL and collected
 * ids are updated. Failures and empty pages follow the same rules as FeedLoadListener.
 */
package com.melratro.mofang.guide;

import com.melratro.mofang.R;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.core.utils.CommonUtils;

class NextPageListener implements Listeners.FetchListener<FeedsResponse> {
        final FeedListFragment fragment;
        NextPageListener(FeedListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onComplete(FeedsResponse feedsResponse) {
            handleNextPage(feedsResponse);
        }
        public void handleNextPage(FeedsResponse feedsResponse) {
            Logger.logError("fetchNextPageData \n" + feedsResponse.toString());
            if (feedsResponse.errCode == 0) {
                if (CommonUtils.isListEmpty(feedsResponse.result)) {
                    fragment.nextPageUrl = "";
                } else {
                    fragment.nextPageUrl = feedsResponse.nextPageUrl;
                    Logger.logError("fetchNextPageData feedsResponse.result \n" + feedsResponse.result.size());
                    // Strips items the fragment already holds before appending, comparing them
                    // with the feed item type's equals; this changes the response's own list in
                    // place. A page of 10 sharing 2 items with 20 shown feeds adds 8, for 28 in
                    // all; a page made only of known items adds nothing, yet the adapter still
                    // gets the list again.
                    feedsResponse.result.removeAll(fragment.feeds);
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
