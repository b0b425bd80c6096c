/*
 * Handles a tap on the homepage avatar once the cloud user has been loaded. An empty avatar field
 * shows a notice toast; a non-empty one opens the avatar in the photo viewer.
 */
package com.melratro.mofang.activity;

import android.text.TextUtils;
import android.view.View;

import com.melratro.mofang.R;
import com.melratro.mofang.launcher.Navigator;
import com.melratro.mofang.util.ToastUtil;

class HomepageAvatarClickListener implements View.OnClickListener {
    final HomepageActivity activity;

    HomepageAvatarClickListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // While leancloudUser is null, the tap is ignored.
        if (activity.leancloudUser != null) {
            if (TextUtils.isEmpty(activity.leancloudUser.getString("avatar"))) {
                ToastUtil.showCustomToast("头像暂未设置", R.color.blue);
            }else {
                Navigator.openPhotoView(activity.context, activity.leancloudUser.getString("avatar"));
            }
        }
    }
}
