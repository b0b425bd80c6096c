/*
 * Posted task that runs KeyboardUtils.animateView on CounterActivity's timer screen views.
 * timeView goes through the overload with a null third argument, tipView is always animated, and
 * the other two depend on hideDisruption.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.util.KeyboardUtils;

class ShowCounterViewsRunnable implements Runnable {

    final CounterActivity activity;

    ShowCounterViewsRunnable(final CounterActivity counterActivity) {
        activity = counterActivity;
    }

    @Override
    public void run() {
        KeyboardUtils.animateView(activity.timeView, 500, null);
        KeyboardUtils.animateView(activity.tipView, 500);
        // The scramble text and image are animated only when they are not hidden.
        if (!activity.hideDisruption) {
            KeyboardUtils.animateView(activity.disruptionView, 500);
            KeyboardUtils.animateView(activity.scrambleImage, 500);
        }
    }
}
