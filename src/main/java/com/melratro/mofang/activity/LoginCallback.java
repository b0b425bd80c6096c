/*
 * Completes a cloud login started from LoginActivity. On success it signs in to the community SDK,
 * reusing the community user already logged in if there is one and otherwise building one from the
 * current cloud user's nickname, object id and gender. It then updates the user's location,
 * broadcasts a login-success action, shows a toast and saves the installation. A null user shows a
 * failure toast instead.
 */
package com.melratro.mofang.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.melratro.mofang.R;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.cloud.BroadcastManager;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.dialog.ProgressDialogHelper;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.utils.CommonUtils;

class LoginCallback extends LogInCallback<AVUser> {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVUser user, AVException e) {
        // The dialog is dismissed first, so it closes whether the login succeeded or failed.
        ProgressDialogHelper.getInstance().dismiss();
        if (user != null) {
            //友盟登录
            CommUser umengUser;
            if (CommonUtils.isLogin(activity.context)) {
                umengUser = CommConfig.getConfig().loginedUser;
            } else {
                umengUser = new CommUser();
                umengUser.name = AVUser.getCurrentUser().getString("nickname");
                umengUser.id = AVUser.getCurrentUser().getObjectId();
                // A true gender field maps to FEMALE; anything else maps to MALE.
                umengUser.gender = AVUser.getCurrentUser().getBoolean("gender") ? CommUser.Gender.FEMALE : CommUser.Gender.MALE;
            }
            CommunityHelper.getSdk().loginToUmengServer(activity.context, umengUser, new LoginCompleteListener(this));

            CloudService.updateUserLocation(activity);

            BroadcastManager.getInstance().sendBroadcast("com.melratro.mofang.LoginSuccessful");
            //弹出登录成功提示
            ToastUtil.showCustomToast("登录成功!", R.color.green);

            CloudService.saveInstallation();
        } else {
            ToastUtil.showCustomToast("登录失败", R.color.red);
        }
    }
}
