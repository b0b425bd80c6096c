/*
 * Animates in the first entrance card through KeyboardUtils.animateInDelayed, with a 500 ms delay
 * and no end callback.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.util.KeyboardUtils;

class ShowFirstViewRunnable implements Runnable{

    final MainActivity host;

    ShowFirstViewRunnable(MainActivity mainActivity) {
        host = mainActivity;
    }

    @Override
    public void run() {
        KeyboardUtils.animateInDelayed(host.entrance1Card, 500, null);
    }
}
