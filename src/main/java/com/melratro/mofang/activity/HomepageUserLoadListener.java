/*
 * Fills the homepage detail fields from the cloud user fetched by HomepageProfileListener. Result
 * code 129 means the lookup succeeded. The object is cast to AVUser and stored as leancloudUser,
 * which the avatar click handler reads. Its age, city, school, career, mark, signature and
 * registration date are then copied into the views.
 */
package com.melratro.mofang.activity;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.melratro.mofang.callback.AVObjectResultCallback;

class HomepageUserLoadListener implements AVObjectResultCallback {
    final HomepageProfileListener parent;

    HomepageUserLoadListener(HomepageProfileListener parent) {
        this.parent = parent;
    }

    @Override
    public void onObjectResult(int resultCode, AVObject object) {
        if (resultCode == 129) {
            // A null object passes the cast and is caught by the check below.
            AVUser user = (AVUser) object;
            parent.activity.leancloudUser = user;
            if (parent.activity.leancloudUser != null) {
                parent.activity.ageView.setText(user.getString("age"));
                parent.activity.cityView.setText(user.getString("city"));
                parent.activity.schoolView.setText(user.getString("school"));
                parent.activity.jobView.setText(user.getString("career"));
                parent.activity.markView.setText(user.getString("mark"));
                // An empty sign field falls back to a fixed placeholder text.
                parent.activity.signView.setText(TextUtils.isEmpty(user.getString("sign")) ? "这个人比较懒，啥都没写~╮(╯▽╰)╭~" : user.getString("sign"));
                //获得注册时间
                parent.activity.regDateView.setText(DateUtils.formatDateTime(parent.activity.context, user.getCreatedAt().getTime(), DateUtils.FORMAT_ABBREV_WEEKDAY));
            }
        }
    }
}
