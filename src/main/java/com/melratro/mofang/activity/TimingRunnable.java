/*
 * Repeating tick for CounterActivity's timer: each run re-posts itself on the activity's handler
 * and hands the display update to TimerUiRunnable on the UI thread.
 */
package com.melratro.mofang.activity;

class TimingRunnable implements Runnable {

    final CounterActivity activity;

    TimingRunnable(final CounterActivity counterActivity) {
        activity = counterActivity;
    }

    @Override
    public void run() {
        // Reschedules itself every 10 ms before updating; it runs until removed from the handler.
        activity.handler.postDelayed(this, 10L);
        activity.runOnUiThread(new TimerUiRunnable(this));
    }
}
