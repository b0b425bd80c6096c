/*
 * Finishes login to the community SDK. On result code 0 it stores the returned user as the SDK's
 * current user. It then saves that user's id into the backend field "umId", reported by
 * UmIdUpdateCallback, and sends the backend user's "avatar" as the community portrait, reported by
 * PortraitUpdateListener. Any other code is only logged.
 */
package com.melratro.mofang.activity;

import com.avos.avoscloud.AVUser;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.util.Logger;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.utils.Log;

class LoginCompleteListener implements LoginListener{

    final LoginCallback loginHost;

    LoginCompleteListener(LoginCallback loginCallback) {
        loginHost = loginCallback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int resultCode, CommUser user) {
        Log.e("tag","login result is" + resultCode);
        Logger.logError("login = " + user);
        if (resultCode == 0) {
            CommConfig.getConfig().setCurrentUser(user);
            // 设置用户友盟id

            CloudService.updateUserField(loginHost.activity.context,"umId", user.id, new UmIdUpdateCallback(this));

            // The portrait URL comes from AVUser.getCurrentUser(), so a backend user must already
            // be logged in when this runs.
            CommunityHelper.getSdk().updateUserProtrait(AVUser.getCurrentUser().getString("avatar"), new PortraitUpdateListener(this));

        } else {
            Logger.logError("loginToUmengServer  FAIL");
        }
    }
}
