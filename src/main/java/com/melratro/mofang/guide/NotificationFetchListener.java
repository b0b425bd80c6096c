/*
 * Handles the first page of system notifications requested by SystemMessageFragment. A zero error
 * code with items sets the fragment's nextPageUrl, replaces its notifications with the result, and
 * hands them to the adapter. A zero code with no items only clears the cursor, so later scrolls
 * stop paging while the current rows stay shown. Any other error code shows a red toast and leaves
 * the fragment untouched.
 */
package com.melratro.mofang.guide;

import com.melratro.mofang.R;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.NotificationResponse;
import com.umeng.comm.core.utils.CommonUtils;

class NotificationFetchListener extends Listeners.SimpleFetchListener<NotificationResponse> {
    final SystemMessageFragment fragment;

    NotificationFetchListener(SystemMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(NotificationResponse  notificationResponse) {
        handleResponse(notificationResponse);
    }

    public void handleResponse(NotificationResponse notificationResponse) {
        Logger.logError("fetchNotifications \n" + notificationResponse.toString());

        if (notificationResponse.errCode == 0) {

            if (CommonUtils.isListEmpty(notificationResponse.result)) {
                fragment.nextPageUrl = "";
            } else {
                //更新offset参数
                fragment.nextPageUrl = notificationResponse.nextPageUrl;
                Logger.logError("feedsResponse.result \n" + notificationResponse.result.size());
                // Cleared first so that a refresh replaces the list instead of appending a second
                // copy of page one.
                fragment.notifications.clear();
                fragment.notifications.addAll(notificationResponse.result);
                // 正常返回服务器数据

                if (fragment.notifications == null || fragment.notifications.size() <= 0) {
                    return;
                }

                fragment.adapter.setNotifications(fragment.notifications);
            }
        } else {
            ToastUtil.showCustomToast("网络出现异常", R.color.red);
        }
    }
}
