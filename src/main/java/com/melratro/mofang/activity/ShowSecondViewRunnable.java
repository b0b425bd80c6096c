/*
 * Animates in the second entrance card through KeyboardUtils.animateInDelayed, with a 500 ms delay
 * and no end callback.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.util.KeyboardUtils;

class ShowSecondViewRunnable implements Runnable{

    final MainActivity host;

    ShowSecondViewRunnable(MainActivity mainActivity) {
        host = mainActivity;
    }

    @Override
    public void run() {
        KeyboardUtils.animateInDelayed(host.entrance2Card, 500, null);
    }
}
