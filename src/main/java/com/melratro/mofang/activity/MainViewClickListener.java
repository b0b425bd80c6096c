/*
 * Opens the messages screen on click, but only when CloudService.checkLoggedIn reports a logged-in
 * user; otherwise the click ends here.
 */
package com.melratro.mofang.activity;

import android.view.View;

import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.launcher.Navigator;

class MainViewClickListener implements View.OnClickListener{

    final MainActivity host;

    MainViewClickListener(MainActivity mainActivity) {
        host = mainActivity;
    }

    @Override
    public void onClick(View v) {
        if (!CloudService.checkLoggedIn(host.context)) {
            return;
        }
        Navigator.openMessages(host.context);
    }
}
