/*
 * Handles LeanCloud's answer to the SMS code check started by RegisterActivity.attemptRegister; it
 * either continues the registration or ends the attempt at the code field.
 */
package com.melratro.mofang.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVMobilePhoneVerifyCallback;
import com.melratro.mofang.dialog.ProgressDialogHelper;

class SmsCodeVerifyCallback extends AVMobilePhoneVerifyCallback
{
  final RegisterActivity activity;

  SmsCodeVerifyCallback(RegisterActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void done(AVException e)
  {
    // A right code goes on to the nickname check, which keeps the progress dialog open.
    if (e == null)
    {
      activity.checkNickname();
    }
    else
    {
      ProgressDialogHelper.getInstance().dismiss();
      // Focus is requested before setError so the error shows on the field that now has focus.
      activity.smsCodeInput.requestFocus();
      activity.smsCodeInput.setError("验证码错误");
    }
  }
}
