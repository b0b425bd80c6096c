/*
 * Receives the result of requesting an SMS code during registration, and the progress dialog is
 * dismissed either way.
 */
package com.melratro.mofang.activity;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.melratro.mofang.R;
import com.melratro.mofang.dialog.ProgressDialogHelper;
import com.melratro.mofang.util.ToastUtil;

class SendCodeCallback extends RequestMobileCodeCallback
{
  final RegisterActivity activity;

  SendCodeCallback(RegisterActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void done(AVException e)
  {
    ProgressDialogHelper.getInstance().dismiss();
    if (e == null)
    {
      // sentPhone records the number the code went to. VerifyUserNameListener later uses it as the
      // username, so edits to the phone field after this point do not change the account.
      activity.sentPhone = activity.phoneInput.getText().toString();
      activity.smsCodeInput.requestFocus();
      ToastUtil.showCustomToast("短信验证码发送成功", R.color.green);
    }
    else
    {
      Log.e("Home.OperationVerify", e.getMessage());
      ToastUtil.showCustomToast("短信验证码发送失败", R.color.red);
    }
  }
}
