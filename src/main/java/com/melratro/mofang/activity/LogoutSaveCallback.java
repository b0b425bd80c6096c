/*
 * Completes logout once the installationId save returns: the local session ends, a toast shows and
 * SettingActivity closes with a slide-right exit.
 */
package com.melratro.mofang.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.melratro.mofang.R;
import com.melratro.mofang.cloud.UserProfile;
import com.melratro.mofang.util.ToastUtil;

class LogoutSaveCallback extends SaveCallback
{
  final LogoutDialogListener owner;

  LogoutSaveCallback(LogoutDialogListener logoutDialogListener)
  {
    owner = logoutDialogListener;
  }

  @Override
  public void done(AVException e)
  {
    // A failed save is only printed and logout still proceeds, so a network error does not block
    // logging out.
    if (e != null)
    {
      e.printStackTrace();
    }
    UserProfile.logout(owner.activity.context);
    ToastUtil.showToast("您已退出登录~");
    owner.activity.finish();
    owner.activity.overridePendingTransition(R.anim.static_animation, R.anim.base_slide_right_out);
  }
}
