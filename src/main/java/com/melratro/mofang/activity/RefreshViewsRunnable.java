/*
 * Refreshes the main content, then asks KeyboardUtils.showDelayed to bring back the app bar and
 * the toolbar after 500 ms each.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.util.KeyboardUtils;

class RefreshViewsRunnable implements Runnable{

    final MainActivity host;

    RefreshViewsRunnable(MainActivity mainActivity) {
        host = mainActivity;
    }

    @Override
    public void run() {
        host.refreshContent();
        KeyboardUtils.showDelayed(host.appBarLayout, 500);
        KeyboardUtils.showDelayed(host.toolbar, 500);

    }
}
