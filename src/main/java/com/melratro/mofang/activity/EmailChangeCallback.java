/*
 * Receives a bundle result and goes on only for code -2 with a non-null Bundle, reading the
 * address under the key "data". An empty address shows a failure toast. Otherwise the address is
 * written to the user's "email" field through CloudService.updateUserField, and the outcome goes
 * to EmailVerifyRequestCallback together with the address.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.melratro.mofang.R;
import com.melratro.mofang.callback.BundleResultCallback;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.util.ToastUtil;

class EmailChangeCallback implements BundleResultCallback {

    final MyDataActivity host;

    EmailChangeCallback(MyDataActivity myDataActivity) {
        host = myDataActivity;
    }

    @Override
    public void onBundleResult(int code, Bundle data) {
        if (code == -2 && data != null) {
            String email = data.getString("data");
            if (TextUtils.isEmpty(email)) {
                ToastUtil.showCustomToast("邮箱提交失败", R.color.red);
            } else {
                CloudService.updateUserField(host.context, "email", email, new EmailVerifyRequestCallback(this, email));
            }
        }
    }
}
