/*
 * Completion handler for a LeanCloud post delete, built by ReportCallback with the post's
 * objectId; it toasts the result in green or red.
 */
package com.melratro.mofang.adapter;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;
import com.melratro.mofang.R;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.util.ToastUtil;

/**
 * Result of deleting a post. On success it also removes the post's comments and notifies the
 * adapter's listener with code 32.
 */
class DeletePostCallback extends DeleteCallback {
    /**
     * Through parent.parent.owner.listener it reaches the listener that gets code 32.
     */
    final ReportCallback parent;
    final String objectId;

    DeletePostCallback(ReportCallback _parent, String objectId) {
        this.parent = _parent;
        // Id of the deleted post; CloudService.deleteCommentsByTarget uses it as the comment
        // target.
        this.objectId = objectId;
    }

    @Override
    public void done(AVException e) {
        if(e == null) {
            ToastUtil.showCustomToast("删除成功", R.color.green);
            // Runs only after the post itself was deleted. On failure the comments are left as
            // they are.
            CloudService.deleteCommentsByTarget(objectId);
            // 通知监听者删除已完成
            parent.parent.owner.listener.onBundleResult(32, null);
        }else {
            ToastUtil.showCustomToast("删除失败", R.color.red);
        }
    }
}
