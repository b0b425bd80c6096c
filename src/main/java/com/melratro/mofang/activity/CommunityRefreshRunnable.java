package com.melratro.mofang.activity;

import com.melratro.mofang.util.KeyboardUtils;

class CommunityRefreshRunnable implements Runnable {

    final CommunityActivity activity;

    CommunityRefreshRunnable(final CommunityActivity communityActivity) {
        activity = communityActivity;
    }

    @Override
    public void run() {
        // Both views get the same 500 duration so they animate together.
        KeyboardUtils.animateView(activity.fab, 500);
        KeyboardUtils.animateView(activity.viewPager, 500);
    }
}
