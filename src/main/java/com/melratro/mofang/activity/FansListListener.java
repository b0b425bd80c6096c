package com.melratro.mofang.activity;

import com.melratro.mofang.R;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FansResponse;
import com.umeng.comm.core.utils.CommonUtils;

/**
 * Handles the first page of fans. A non-empty page replaces the list, so refetching never
 * duplicates entries.
 */
class FansListListener implements Listeners.FetchListener<FansResponse> {

    final UMUserListActivity activity;

    FansListListener(final UMUserListActivity ac) {
        activity = ac;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(FansResponse feedsResponse) {
        onFansFetched(feedsResponse);
    }

    /**
     * 获取粉丝列表完成后被调用。
     */
    public void onFansFetched(FansResponse feedsResponse) {
        Logger.logError("getDataList fetchFans \n" + feedsResponse.toString());
        if (feedsResponse.errCode == 0) {
            // An empty result only resets nextPageUrl. The list and adapter keep their current
            // data.
            if (CommonUtils.isListEmpty(feedsResponse.result)) {
                // 返回空的feeds列表
                activity.nextPageUrl = "" ;
            } else {
                activity.nextPageUrl = feedsResponse.nextPageUrl;
                Logger.logError("feedsResponse.result \n" + feedsResponse.result.size());
                activity.userList.clear();
                activity.userList.addAll(feedsResponse.result);
                if (activity.userList != null && activity.userList.size() > 0) {
                    activity.adapter.setUsers(activity.userList);
                }
            }

        } else {
            // On a non-zero errCode, nextPageUrl and the list stay unchanged.
            ToastUtil.showCustomToast("网络出现异常", R.color.red);
        }
    }
}
