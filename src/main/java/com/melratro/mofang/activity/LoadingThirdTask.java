/*
 * Last step of the loading animation. If loading is still showing, it hides appNameView and
 * htextView over 300 ms. The htextView animation reports to LoadingAnimationListener, which may
 * then open the main screen.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.util.KeyboardUtils;

class LoadingThirdTask implements Runnable {
    final LoadingSecondTask parent;

    LoadingThirdTask(LoadingSecondTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.parent.activity.showingLoading) {
            KeyboardUtils.hideAnimated(parent.parent.activity.appNameView, 300, null);
            KeyboardUtils.hideAnimated(parent.parent.activity.htextView, 300, new LoadingAnimationListener(this));
        }
    }
}
