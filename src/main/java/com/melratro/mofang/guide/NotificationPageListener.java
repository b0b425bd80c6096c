/*
 * Handles a further page of system notifications, requested by SystemMessageFragment.loadMore. On
 * a zero error code it advances the fragment's nextPageUrl, appends the new notifications not
 * already listed, and passes the list to the adapter. An empty page clears the cursor instead,
 * which ends paging. Any other error code shows a red toast and changes nothing.
 */
package com.melratro.mofang.guide;

import com.melratro.mofang.R;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.NotificationResponse;
import com.umeng.comm.core.utils.CommonUtils;

class NotificationPageListener implements Listeners.FetchListener<NotificationResponse> {
    final SystemMessageFragment fragment;

    NotificationPageListener(SystemMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(NotificationResponse notificationResponse) {
        handleResponse(notificationResponse);
    }

    public void handleResponse(NotificationResponse notificationResponse) {

        Logger.logError("fetchNextPageData \n" + notificationResponse.toString());

        if (notificationResponse.errCode == 0) {

            if (CommonUtils.isListEmpty(notificationResponse.result)) {
                fragment.nextPageUrl = "";
            } else {
                //更新offset参数
                fragment.nextPageUrl = notificationResponse.nextPageUrl;

                Logger.logError("fetchNextPageData feedCommentResponse.result \n" + notificationResponse.result.size());
                // Drops notifications already shown (by Notification.equals); for example, a page
                // of 5 that repeats 2 listed rows adds only 3. Note that this mutates the
                // response's own list.
                notificationResponse.result.removeAll(fragment.notifications);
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
