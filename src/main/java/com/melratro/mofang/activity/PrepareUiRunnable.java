/*
 * UI-thread half of the prepare step; it reaches the activity through the PrepareRunnable that
 * created it.
 */
package com.melratro.mofang.activity;

class PrepareUiRunnable implements Runnable {

    final PrepareRunnable task;

    PrepareUiRunnable(final PrepareRunnable prepareRunnable) {
        task = prepareRunnable;
    }

    @Override
    public void run() {
        // Runs on the UI thread, posted by PrepareRunnable.
        task.activity.enterArmedState();
    }
}
