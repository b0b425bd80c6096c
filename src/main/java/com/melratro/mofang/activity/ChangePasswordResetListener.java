/*
 * Receives the result of a password reset request made from ChangePasswordActivity. On success it
 * shows a green toast; on failure it logs the error message and shows a red toast. The shared
 * progress dialog is dismissed in both cases.
 */
package com.melratro.mofang.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.RequestPasswordResetCallback;
import com.melratro.mofang.R;
import com.melratro.mofang.dialog.ProgressDialogHelper;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;

class ChangePasswordResetListener extends RequestPasswordResetCallback {
    final ChangePasswordActivity activity;

    ChangePasswordResetListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        // A null exception means the reset request went through.
        if (e == null) {
            //发送邮件成功
            ToastUtil.showCustomToast("重置密码的邮件已成功发出，请及时查收", R.color.green);
        } else {
            Logger.logError("requestPasswordResetBySmsCodeInBackground" + e.getMessage());
            ToastUtil.showCustomToast("重置密码的邮件发送失败", R.color.red);
        }
        //去除显示进度条
        ProgressDialogHelper.getInstance().dismiss();
    }
}
