/*
 * Receives the result of a single-feed fetch for the detail screen. On success it stores the
 * returned item on the activity, then asks the activity to bind the feed data and load its
 * comments, in that order; on failure it shows a red network-error toast.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.R;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedItemResponse;

class FeedDetailFetchListener extends Listeners.SimpleFetchListener<FeedItemResponse> {
	final FeedDetailActivity feedDetailActivity;

	FeedDetailFetchListener(FeedDetailActivity feedDetailActivity) {
		this.feedDetailActivity = feedDetailActivity;
	}

	@Override
	public void onComplete(FeedItemResponse response) {
		handleResponse(response);
	}

	public void handleResponse(FeedItemResponse response) {
		Logger.logError("getFeedList \n" + response.toString());

		// errCode 0 is the only value treated as success; any other code shows the toast and
		// leaves the activity's current feedItem as it was.
		if (response.errCode == 0) {

			this.feedDetailActivity.feedItem = response.result;
			this.feedDetailActivity.bindFeedData();
			this.feedDetailActivity.loadComments();
		}
		else {
			ToastUtil.showCustomToast("网络出现异常", R.color.red);
		}
	}
}
