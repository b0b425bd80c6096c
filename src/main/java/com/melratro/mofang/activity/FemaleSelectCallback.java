/*
 * Applies the result of the female gender update to the MyDataActivity, reached through
 * GenderSelectCallback. Code 129 sets the label and the female icon, 130 shows a failure toast,
 * 131 runs CloudService.checkLoggedIn, and other codes do nothing.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.R;
import com.melratro.mofang.callback.ResultCallback;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.util.ToastUtil;

class FemaleSelectCallback implements ResultCallback {

    final GenderSelectCallback host;

    FemaleSelectCallback(GenderSelectCallback genderSelectCallback) {
        host = genderSelectCallback;
    }

    @Override
    public void onResult(int code) {
        switch (code) {
            case 129:
                // The views change only after the server reports 129, so a failed update leaves
                // the old gender on screen.
                host.host.genderView.setText("女生");
                host.host.genderImage.setImageResource(R.mipmap.female_icon);
                break;
            case 130:
                ToastUtil.showToast("性别修改失败");
                break;
            case 131:
                CloudService.checkLoggedIn(host.host.context);
                break;
        }
    }
}
