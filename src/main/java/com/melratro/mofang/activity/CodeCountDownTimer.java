/*
 * Drives the SMS resend button on RegisterActivity: each tick shows the whole seconds left, and
 * the finish re-enables the button with its original label.
 */
package com.melratro.mofang.activity;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer
{
  final RegisterActivity activity;
  CodeCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval)
  {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onTick(long millisUntilFinished)
  {
    // Integer division truncates, e.g. 59,400 ms left shows 59.
    activity.smsButton.setText(millisUntilFinished / 1000 + "秒后可重发");
  }

  @Override
  public void onFinish()
  {
    activity.smsButton.setEnabled(true);
    activity.smsButton.setText("获取验证码");
  }
}
