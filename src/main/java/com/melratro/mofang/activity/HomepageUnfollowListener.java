/*
 * Finishes an unfollow request from the homepage, mirroring HomepageFollowListener. On an accepted
 * response it marks the shown user as not followed, switches the button back to the add icon, and
 * refetches the following and fans lists so their listeners rewrite both numbers. Otherwise it
 * shows a failure toast. The progress dialog is dismissed either way.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.R;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.dialog.ProgressDialogHelper;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;

class HomepageUnfollowListener extends Listeners.SimpleFetchListener<Response> {
    final HomepageActivity activity;

    HomepageUnfollowListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Response response) {
        onUnfollowResult(response);
    }

    public void onUnfollowResult(final Response response) {
        if (CommunityHelper.handleErrorCode(response.errCode)) {
            ToastUtil.showCustomToast("已取消关注", R.color.green);
            //设置关注状态
            activity.user.isFollowed = false;
            //设置关注按钮显示
            activity.followFab.setImageResource(R.mipmap.ic_add);

            //刷新关注，粉丝数量
            activity.loadFollowing();
            activity.loadFans();
        } else {
            ToastUtil.showCustomToast("取消失败", R.color.red);
        }
        //取消好友显示进度条
        ProgressDialogHelper.getInstance().dismiss();
    }
}
