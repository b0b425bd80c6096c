/*
 * Last step of the email change chain: it reports whether the backend accepted the request to send
 * a verification mail. A null exception shows a success toast; otherwise the exception message is
 * both toasted and logged.
 */
package com.melratro.mofang.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.RequestEmailVerifyCallback;
import com.melratro.mofang.R;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;

class EmailVerifyCallback extends RequestEmailVerifyCallback{

    final EmailVerifyRequestCallback host;

    EmailVerifyCallback(EmailVerifyRequestCallback emailVerifyRequestCallback) {
        host = emailVerifyRequestCallback;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            ToastUtil.showCustomToast("邮箱提交成功,请前往查收", R.color.green);
        } else {
            ToastUtil.showCustomToast("邮件发送失败" + e.getMessage(), R.color.red);
            Logger.logError(e.getMessage());
        }
    }
}
