/*
 * Finishes a follow request from the homepage. On an accepted response it marks the shown user as
 * followed, swaps the follow button icon, and refetches the following and fans lists through the
 * activity so the count listeners rewrite both numbers. A rejected response only shows a failure
 * toast. The progress dialog is dismissed in both cases.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.R;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.dialog.ProgressDialogHelper;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;

class HomepageFollowListener extends Listeners.SimpleFetchListener<Response> {
    final HomepageActivity activity;

    HomepageFollowListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Response response) {
        onFollowResult(response);
    }

    public void onFollowResult(final Response response) {
        if (CommunityHelper.handleErrorCode(response.errCode)) {
            ToastUtil.showCustomToast("关注成功", R.color.green);
            //设置关注状态
            activity.user.isFollowed = true;
            //设置关注按钮显示
            activity.followFab.setImageResource(R.mipmap.ic_sub);

            //刷新关注,粉丝列表数量
            activity.loadFollowing();
            activity.loadFans();
        } else {
            ToastUtil.showCustomToast("关注失败", R.color.red);
        }
        //关注好友显示进度条
        ProgressDialogHelper.getInstance().dismiss();
    }
}
