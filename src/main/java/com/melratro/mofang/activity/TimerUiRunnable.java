/*
 * Recomputes the running solve time from startTime and shows it on CounterActivity.
 */
package com.melratro.mofang.activity;

class TimerUiRunnable implements Runnable {

    final TimingRunnable tick;

    TimerUiRunnable(TimingRunnable timingRunnable) {
        tick = timingRunnable;
    }

    @Override
    public void run() {
        // elapsed time in hundredths of a second
        tick.activity.elapsedTime = (System.currentTimeMillis() - tick.activity.startTime) / 10L;
        // Integer division truncates; for example, 12,345 ms after start gives an elapsedTime of
        // 1234.
        tick.activity.showTime(tick.activity.elapsedTime);
    }

}
