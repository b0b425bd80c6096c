/*
 * Handles the response to an edit-profile request: on success it shows a green toast and closes
 * EditDataActivity with a slide-out animation, otherwise it shows a red toast.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.R;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;

class EditDataListener implements Listeners.CommListener {

    final EditDataActivity activity;

    EditDataListener(final EditDataActivity editDataActivity) {
        activity = editDataActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(Response response) {
        onEditDataResponse(response);
    }

    /**
     * 编辑个人信息请求回调.
     */
    public void onEditDataResponse(Response response) {
        // On failure the screen stays open with the edited data.
        if (CommunityHelper.handleErrorCode(response.errCode)) {
            ToastUtil.showCustomToast("修改成功", R.color.green);
            activity.finish();
            // overridePendingTransition is called right after finish so it replaces the exit
            // animation of this closing activity.
            activity.overridePendingTransition(R.anim.no_animation, R.anim.slide_out_right);
        } else {
            ToastUtil.showCustomToast("修改失败", R.color.red);
        }

    }
}
