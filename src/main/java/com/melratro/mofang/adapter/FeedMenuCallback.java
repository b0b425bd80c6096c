/*
 * Handles the choice made in the feed menu opened by FeedMenuClickListener, reading the feed,
 * creator and row position from that parent. A report request (34) needs a login and is refused
 * for posts by a super admin. A delete request (35) is forwarded only when the feed's creator is
 * the logged-in user; it passes the row position to the adapter's actionListener under code 39.
 */
package com.melratro.mofang.adapter;

import android.os.Bundle;

import com.melratro.mofang.R;
import com.melratro.mofang.callback.BundleResultCallback;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.cloud.UserProfile;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.beans.CommUser;

class FeedMenuCallback implements BundleResultCallback {
    final FeedMenuClickListener parent;

    FeedMenuCallback(FeedMenuClickListener _parent) {
        this.parent = _parent;
    }

    @Override
    public void onBundleResult(int code, Bundle data) {
        switch (code) {
            case 34:
                // 举报
                if (!UserProfile.requireLogin(parent.adapter.context)) { // 判断是否登录了
                    return;
                }
                if (parent.user.permisson == CommUser.Permisson.SUPPER_ADMIN) {
                    ToastUtil.showCustomToast("抱歉，本条信息无法举报", R.color.blue);
                    return;
                }
                CommunityHelper.reportFeed(parent.item.id);
                break;
            case 35:
                // 删除：把条目位置交给监听者处理
                if (UserProfile.isLoggedInUserId(parent.adapter.context, parent.item.creator.id)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", parent.position);
                    parent.adapter.actionListener.onBundleResult(39, bundle);
                }
                break;
            // Any other code is ignored.
            default:
                break;
        }
    }
}
