/*
 * Handles the community SDK's reply to an age change: onComplete passes the response to
 * handleAgeUpdateResponse, which asks CommunityHelper.handleErrorCode whether the error code
 * counts as success, then shows a green or red toast.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.R;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;

class AgeUpdateListener implements Listeners.CommListener {

    final MyDataActivity host;

    AgeUpdateListener(MyDataActivity myDataActivity) {
        host = myDataActivity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(Response response) {
        handleAgeUpdateResponse(response);
    }

    public void handleAgeUpdateResponse(Response response) {
        if (CommunityHelper.handleErrorCode(response.errCode)) {
            ToastUtil.showCustomToast("修改成功", R.color.green);
            // The age view is filled from host.age as it stands when the reply arrives, not from
            // the response itself.
            host.ageView.setText(String.valueOf(host.age));
        } else {
            ToastUtil.showCustomToast("年龄修改失败", R.color.red);
        }
    }
}
