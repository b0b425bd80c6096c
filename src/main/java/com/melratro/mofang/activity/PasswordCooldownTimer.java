/*
 * Counts down a lockout on the reset button, showing the remaining whole seconds on each tick.
 * When time runs out, it enables the button again with its reset label.
 */
package com.melratro.mofang.activity;

import android.os.CountDownTimer;

class PasswordCooldownTimer extends CountDownTimer {

    final ChangePasswordActivity host;

    PasswordCooldownTimer(ChangePasswordActivity changePasswordActivity,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        host = changePasswordActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the value, so 4500 ms left shows 4.
        host.submitButton.setText(millisUntilFinished / 1000 + "秒后可再次操作");
    }

    @Override
    public void onFinish() {
        host.submitButton.setEnabled(true);
        host.submitButton.setText("重置密码");
    }
}
