/*
 * Logs the outcome of saving the Umeng id into the user's umId field. Code 129 counts as success
 * and any other code as failure, with no further effect.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.callback.ResultCallback;
import com.melratro.mofang.util.Logger;

class UmIdUpdateListener implements ResultCallback
{
  final UmengLoginListener owner;
  UmIdUpdateListener(UmengLoginListener loginListener)
  {
    owner = loginListener;

  }

  @Override
  public void onResult(int code)
  {
    if (code == 129)
    {
      Logger.logInfo("updateUserData umId  SUCCESS");
    }
    else
    {
      Logger.logError("updateUserData umId  FAIL");
    }
  }
}
