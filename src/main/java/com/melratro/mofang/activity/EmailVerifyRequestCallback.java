/*
 * After the "email" field update reports code 129, this asks AVUser to send a verification mail to
 * the stored address, and EmailVerifyCallback reports the outcome. Any other code shows a failure
 * toast and sends nothing.
 */
package com.melratro.mofang.activity;

import com.avos.avoscloud.AVUser;
import com.melratro.mofang.R;
import com.melratro.mofang.callback.ResultCallback;
import com.melratro.mofang.util.ToastUtil;

class EmailVerifyRequestCallback implements ResultCallback {

    final EmailChangeCallback parentCallback;
    /**
     * The address is carried over from EmailChangeCallback, because the result code alone does not
     * include it.
     */
    final String email;

    EmailVerifyRequestCallback(EmailChangeCallback emailChangeCallback, String emailAddress) {
        parentCallback = emailChangeCallback;
        email = emailAddress;
    }

    @Override
    public void onResult(int code) {
        if (code == 129) {
            AVUser.requestEmailVerfiyInBackground(email, new EmailVerifyCallback(this));
        } else {
            ToastUtil.showCustomToast("邮箱提交失败", R.color.red);
        }
    }
}
