/*
 * Receives the profile of the user shown on the homepage and fills HomepageActivity with it: the
 * user object, the bound user info, and the fans, follow and like counts. If the response carries
 * a source user id, it then fetches that user through CloudService and hands the result to
 * HomepageUserLoadListener to fill the detail fields. A rejected response or a null profile shows
 * an error toast and closes the screen.
 */
package com.melratro.mofang.activity;

import android.text.TextUtils;

import com.melratro.mofang.R;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.ProfileResponse;

class HomepageProfileListener implements Listeners.FetchListener<ProfileResponse> {
    final HomepageActivity activity;

    HomepageProfileListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(ProfileResponse response) {
        handleProfile(response);
    }

    @Override
    public void onStart() {

    }

    public void handleProfile(final ProfileResponse response) {
        if (CommunityHelper.handleErrorCode(response.errCode)) {
            activity.user = response.result;
            // A null result is handled like an error even when the code is accepted, because every
            // later step reads from the user.
            if (activity.user == null) {
                ToastUtil.showCustomToast("网络异常", R.color.red);
                activity.finish();
            } else {
                activity.bindUserInfo();
                // fansCount holds the fans number shown in fansCountView, and followCount holds
                // the follow number. The two count listeners write the same pairs, so keep them in
                // step.
                activity.fansCount = response.result.fansCount;
                activity.fansCountView.setText(String.valueOf(activity.fansCount));
                activity.followCount = response.result.followCount;
                activity.followCountView.setText(String.valueOf(activity.followCount));
                // The like count is shown with an "x " prefix; for example, 7 likes read "x 7".
                activity.likeCountView.setText("x " + response.result.likedCount);

                String thirdUserId = response.sourceUid;
                if (!TextUtils.isEmpty(thirdUserId)) {
                    CloudService.getUserById(thirdUserId, new HomepageUserLoadListener(this));
                }
            }
        } else {
            //错误提示
            ToastUtil.showCustomToast("网络异常", R.color.red);
            activity.finish();
        }
    }
}
