/*
 * Appends the next page of fans to UMUserListActivity's userList and pushes the grown list to the
 * adapter. An empty page sets nextPageUrl to the empty string, and a nonzero errCode shows a red
 * network-error toast.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.R;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FansResponse;
import com.umeng.comm.core.utils.CommonUtils;

class NextPageFansListener implements Listeners.FetchListener<FansResponse> {

    final UMUserListActivity activity;

    NextPageFansListener(final UMUserListActivity userListActivity) {
        activity = userListActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(FansResponse fansResponse) {
        onNextPageFansFetched(fansResponse);
    }

    public void onNextPageFansFetched(FansResponse fansResponse) {
        Logger.logError("fetchNextPageData \n" + fansResponse.toString());
        if (fansResponse.errCode == 0) {
            if (CommonUtils.isListEmpty(fansResponse.result)) {
                activity.nextPageUrl = "";
            } else {
                activity.nextPageUrl = fansResponse.nextPageUrl;
                Logger.logError("fetchNextPageData feedsResponse.result \n" + fansResponse.result.size());
                // removeAll drops users already present (by equals) from the response list itself,
                // so overlapping pages add no duplicates. For example, a page of 20 sharing 2
                // users with userList adds 18.
                fansResponse.result.removeAll(activity.userList);
                activity.userList.addAll(fansResponse.result);
                if (activity.userList != null && activity.userList.size() > 0) {
                    activity.adapter.setUsers(activity.userList);
                }
            }

        } else {
            ToastUtil.showCustomToast("网络出现异常", R.color.red);
        }
    }
}
