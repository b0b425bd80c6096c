/*
 * Handles the lookup of users already registered with the entered phone number. A match shows an
 * error on the phone field. Otherwise the SMS button is locked, the resend countdown starts and a
 * code is requested.
 */
package com.melratro.mofang.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.melratro.mofang.R;
import com.melratro.mofang.dialog.ProgressDialogHelper;
import com.melratro.mofang.util.KeyboardUtils;

import java.util.List;

class PhoneCheckCallback extends FindCallback<AVUser>
{
  final RegisterActivity activity;

  PhoneCheckCallback(RegisterActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void done(List<AVUser> list, AVException e)
  {
    if (e == null && list != null && list.size() > 0)
    {
      ProgressDialogHelper.getInstance().dismiss();
      activity.phoneInput.requestFocus();
      KeyboardUtils.showKeyboard(activity.context, activity.phoneInput);
      activity.phoneInput.setError(activity.getString(R.string.error_invalid_phone_is_used));
    }
    else
    {
      // A failed lookup also reaches this branch. The button stays disabled until
      // CodeCountDownTimer finishes.
      activity.smsButton.setEnabled(false);
      activity.countDownTimer.start();
      activity.requestSmsCode();
    }
  }
}
