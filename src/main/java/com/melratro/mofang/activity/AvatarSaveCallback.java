/*
 * Runs after the host's uploadingAvatar file has been saved to the cloud backend. It sends the
 * file's URL two ways: to the community SDK as the user portrait, answered by
 * AvatarUploadListener, and to CloudService.updateAvatar, answered by AvatarUpdateCallback. A
 * failed save only shows a failure toast, and neither update is sent.
 */
package com.melratro.mofang.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.melratro.mofang.R;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.beans.CommConfig;

class AvatarSaveCallback extends SaveCallback {

    final MyDataActivity host;

    AvatarSaveCallback(MyDataActivity myDataActivity) {
        host = myDataActivity;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {

            Logger.logError("touxiang " + CommConfig.getConfig().loginedUser);

            // Both requests are started here with separate callbacks, and nothing controls which
            // one completes first.
            CommunityHelper.getSdk().updateUserProtrait(host.uploadingAvatar.getUrl(), new AvatarUploadListener(this));

            CloudService.updateAvatar(host.context,host.uploadingAvatar.getUrl(), new AvatarUpdateCallback(this));

        } else {
            ToastUtil.showCustomToast("头像修改失败", R.color.red);
        }
    }
}
