/*
 * Toggles the like state of one feed item when its like button is tapped. After a login check and
 * a guard against liking one's own feed, it updates the FeedItem and the button at once and
 * disables the button. It then posts the like or unlike to the community SDK. LikeFetchListener or
 * UnlikeFetchListener re-enables the button when the response arrives.
 */
package com.melratro.mofang.adapter;

import android.view.View;
import android.widget.TextView;

import com.melratro.mofang.R;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.cloud.UserProfile;
import com.melratro.mofang.util.KeyboardUtils;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.beans.FeedItem;

class FeedLikeClickListener implements View.OnClickListener {
    final FeedListAdapter adapter;
    final FeedItem item;

    FeedLikeClickListener(FeedListAdapter adapter, FeedItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        // A false result from requireLogin ends the tap with no change to the item or button.
        if (!UserProfile.requireLogin(adapter.context)) { // 判断是否登录了
            return;
        }
        if (CommunityHelper.isCurrentUser(item.creator.id)) {
            ToastUtil.showCustomToast("亲，不许给自己点赞哦！", R.color.blue);
            KeyboardUtils.hide(adapter.context, v);
        } else {
            TextView tView = (TextView) v;
            // Stays disabled until the server reply arrives, so a second tap cannot toggle again
            // while the request is pending.
            tView.setEnabled(false);
            if (item.isLiked) {
                item.isLiked = false;
                item.likeCount -= 1;
                tView.setText(String.valueOf(item.likeCount));
                tView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_dislike, 0, 0, 0);
                CommunityHelper.getSdk().postUnLike(item.id, new UnlikeFetchListener(this, tView));
            } else {
                item.isLiked = true;
                item.likeCount += 1;
                tView.setText(String.valueOf(item.likeCount));
                tView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_like, 0, 0, 0);
                CommunityHelper.getSdk().postLike(item.id, new LikeFetchListener(this, tView));

            }
            // 点击完点赞后将输入法隐藏掉
            KeyboardUtils.hide(v, null);
        }
    }
}
