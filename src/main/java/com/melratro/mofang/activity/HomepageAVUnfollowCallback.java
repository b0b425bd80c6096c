/*
 * Unfollow counterpart of HomepageAVFollowCallback with the same body, so the followee list is
 * refreshed through CloudService.loadFollowees once the request returns.
 */
package com.melratro.mofang.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FollowCallback;
import com.melratro.mofang.cloud.CloudService;

class HomepageAVUnfollowCallback extends FollowCallback {
    final HomepageActivity activity;

    HomepageAVUnfollowCallback(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVObject object, AVException e) {
        // Followees are reloaded whatever the outcome; the object and the exception are not
        // examined.
        CloudService.loadFollowees();
    }
}
