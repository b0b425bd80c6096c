package com.melratro.mofang.activity;

import com.melratro.mofang.callback.ActionCallback;
import com.melratro.mofang.launcher.Navigator;

class LoadingAnimationListener implements ActionCallback {
    final LoadingThirdTask parent;

    LoadingAnimationListener(LoadingThirdTask parent) {
        this.parent = parent;
    }

    @Override
    public void onAction(int resultCode) {
        // Code 23 or 24 opens the main screen and finishes this one, unless a tap or back has
        // already ended the loading; any other code does nothing.
        if ((resultCode == 23 || resultCode == 24) && parent.parent.parent.activity.showingLoading) {
            Navigator.openMainAndFinish(parent.parent.parent.activity.context);
        }
    }
}
