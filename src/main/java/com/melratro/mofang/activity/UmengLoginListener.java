/*
 * Handles the Umeng login started by SignUpDoneCallback. Code 0 means success, and the returned
 * community user id is then saved to the account's umId field, with UmIdUpdateListener logging the
 * result. Other codes only log.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.util.Logger;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.utils.Log;

class UmengLoginListener implements LoginListener
{
  final SignUpDoneCallback owner;
  UmengLoginListener(SignUpDoneCallback signUpDoneCallback)
  {
    owner = signUpDoneCallback;
  }

  @Override
  public void onStart()
  {

  }

  @Override
  public void onComplete(int code, CommUser commUser)
  {
    Log.e("tag", "login result is" + code);
    if (code == 0)
    {
      CloudService.updateUserField(owner.owner.owner.activity.context, "umId", commUser.id, new UmIdUpdateListener(this));
    }
    else
    {
      Logger.logError("loginToUmengServer  FAIL");
    }
  }
}
