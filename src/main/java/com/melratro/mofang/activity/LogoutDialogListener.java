/*
 * On a -2 dialog result, blanks the current user's installationId and saves it in the background,
 * and LogoutSaveCallback then performs the logout. With no current user nothing happens.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;

import com.avos.avoscloud.AVUser;
import com.melratro.mofang.callback.BundleResultCallback;

class LogoutDialogListener implements BundleResultCallback
{
  final SettingActivity activity;

  LogoutDialogListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onBundleResult(int index, Bundle bundle)
  {
    if (-2 == index)
    {
      AVUser user = AVUser.getCurrentUser();
      if (user != null)
      {
        user.put("installationId", "");
        user.saveInBackground(new LogoutSaveCallback(this));
      }
    }
  }
}
