/*
 * Completion handler for a follow request made from HomepageActivity; whether the request
 * succeeded or failed, it asks CloudService to load the followees again.
 */
package com.melratro.mofang.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FollowCallback;
import com.melratro.mofang.cloud.CloudService;

class HomepageAVFollowCallback extends FollowCallback {
    final HomepageActivity activity;

    HomepageAVFollowCallback(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVObject object, AVException e) {
        // Runs for every outcome, errors included, so the followee list is always reloaded.
        CloudService.loadFollowees();
    }
}
