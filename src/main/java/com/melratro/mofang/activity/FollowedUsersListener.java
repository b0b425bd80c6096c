/*
 * Loads the first page of users the profile owner follows into UMUserListActivity. With errCode 0
 * and a non-empty result, it replaces userList, stores the next page URL and passes the list to
 * the adapter. An empty result only sets nextPageUrl to the empty string, and a nonzero errCode
 * shows a red network-error toast.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.R;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FansResponse;
import com.umeng.comm.core.utils.CommonUtils;

class FollowedUsersListener implements Listeners.FetchListener<FansResponse> {

    final UMUserListActivity activity;

    FollowedUsersListener(final UMUserListActivity userListActivity) {
        activity = userListActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(FansResponse fansResponse) {
        onFollowedUsersFetched(fansResponse);
    }

    /**
     * 获取关注用户列表完成后被调用。
     */
    public void onFollowedUsersFetched(FansResponse fansResponse) {
        Logger.logError("getDataList fetchFollowedUser \n" + fansResponse.toString());
        if (fansResponse.errCode == 0) {
            if (CommonUtils.isListEmpty(fansResponse.result)) {
                // 返回空的feeds列表
                activity.nextPageUrl = "" ;
            } else {
                activity.nextPageUrl = fansResponse.nextPageUrl;
                Logger.logError("feedsResponse.result \n" + fansResponse.result.size());
                // Clearing before addAll means a repeated fetch replaces the list instead of
                // appending duplicates.
                activity.userList.clear();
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
