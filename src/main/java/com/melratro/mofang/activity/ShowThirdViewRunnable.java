/*
 * Animates in the third entrance card through KeyboardUtils.animateInDelayed, with a 500 ms delay
 * and no end callback.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.util.KeyboardUtils;

class ShowThirdViewRunnable implements Runnable{

    final MainActivity host;

    ShowThirdViewRunnable(MainActivity mainActivity) {
        host = mainActivity;
    }

    @Override
    public void run() {
        KeyboardUtils.animateInDelayed(host.entrance3Card, 500, null);
    }
}
