/*
 * Animates in the fourth entrance card through KeyboardUtils.animateInDelayed, with a 500 ms delay
 * and no end callback.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.util.KeyboardUtils;

class ShowFourthViewRunnable implements Runnable{

    final MainActivity host;

    ShowFourthViewRunnable(MainActivity mainActivity) {
        host = mainActivity;
    }

    @Override
    public void run() {
        KeyboardUtils.animateInDelayed(host.entrance4Card, 500, null);
    }
}
