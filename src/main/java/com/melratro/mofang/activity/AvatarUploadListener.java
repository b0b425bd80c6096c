/*
 * Handles the community SDK's reply to the portrait update started by AvatarSaveCallback. An error
 * code of 0 shows a success toast, reloads the avatar view from the current backend user's
 * "avatar" field and deletes the activity's local avatarFile. A null reply or any other code logs
 * and shows a failure toast.
 */
package com.melratro.mofang.activity;

import com.avos.avoscloud.AVUser;
import com.melratro.mofang.R;
import com.melratro.mofang.util.ImageLoader;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;

class AvatarUploadListener extends Listeners.SimpleFetchListener{

    final AvatarSaveCallback host;

    AvatarUploadListener(AvatarSaveCallback callback) {
        host = callback;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(Object response) {
        // The cast throws ClassCastException if another type arrives, while a null reply passes
        // the cast and is treated as a failure below.
        PortraitUploadResponse uploadResponse = (PortraitUploadResponse) response;
        handleAvatarUploadResponse(uploadResponse);
    }

    public void handleAvatarUploadResponse(PortraitUploadResponse response) {
        if (response!=null && response.errCode == 0) {
            ToastUtil.showCustomToast("头像修改成功", R.color.green);
            ImageLoader.getInstance().displayImage(host.host.avatarView, AVUser.getCurrentUser().getString("avatar"));
            // A failed delete is printed and swallowed, so the success already shown stands.
            try {
                host.host.avatarFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.logError("onComplete f " );
            ToastUtil.showCustomToast("头像修改失败", R.color.red);
        }
    }
}
