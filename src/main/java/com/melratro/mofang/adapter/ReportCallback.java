/*
 * Handles the choice made in the post menu opened by ReportClickListener, reading the post, its
 * creator and the owning adapter from that parent. Code 33 (favorite) only shows a notice. Code 34
 * (report) shows a thank-you toast, increments the post's "reportCount" and saves it in the
 * background. Code 35 (delete) removes the post in the background, but only when the creator is
 * the current user and the post exists.
 */
package com.melratro.mofang.adapter;

import android.os.Bundle;

import com.melratro.mofang.R;
import com.melratro.mofang.callback.BundleResultCallback;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.util.StringUtils;
import com.melratro.mofang.util.ToastUtil;

class ReportCallback implements BundleResultCallback {
    final ReportClickListener parent;

    ReportCallback(ReportClickListener _parent) {
        this.parent = _parent;
    }

    @Override
    public void onBundleResult(int code, Bundle data) {
        switch (code) {
            case 33:
                // 收藏功能
                ToastUtil.showCustomToast("收藏功能暂未开通", R.color.blue);
                break;
            case 34:
                // 举报功能
                ToastUtil.showCustomToast("举报成功！\n感谢您为正义事业又贡献了一份力量！", R.color.green);
                // The toast is shown even when there is no post to count the report against.
                if (parent.target != null) {
                    parent.target.increment("reportCount");
                    parent.target.saveInBackground();
                }
                break;
            case 35:
                // 删除功能
                final String objectId = parent.target != null ? parent.target.getObjectId() : null;
                String creatorId = parent.user.getObjectId();
                boolean isEqualToCurrentUser = StringUtils.isSameId(
                        creatorId,
                        CloudService.getCurrentUserId(parent.owner.context));
                if (isEqualToCurrentUser && parent.target != null) {
                    parent.target.deleteInBackground(new DeletePostCallback(this, objectId));
                }
                break;
            default:
                break;
        }
    }
}
