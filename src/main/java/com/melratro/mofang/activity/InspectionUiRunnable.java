package com.melratro.mofang.activity;

class InspectionUiRunnable implements Runnable {

    final InspectionRunnable task;

    InspectionUiRunnable(final InspectionRunnable r) {
        task = r;
    }

    @Override
    public void run() {
        // Runs on the UI thread, posted by InspectionRunnable.
        task.activity.enterArmedState();
    }
}
