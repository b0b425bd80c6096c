/*
 * Posted task that runs KeyboardUtils.animateView on CommunityActivity's fab and viewPager, using
 * the two-argument overload for both.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.util.KeyboardUtils;

class ShowCommunityViewsRunnable implements Runnable {

    final CommunityActivity activity;

    ShowCommunityViewsRunnable(final CommunityActivity communityActivity) {
        activity = communityActivity;
    }

    @Override
    public void run() {
        // Both views get the same 500 duration so they animate together.
        KeyboardUtils.animateView(activity.fab, 500);
        KeyboardUtils.animateView(activity.viewPager, 500);
    }
}
