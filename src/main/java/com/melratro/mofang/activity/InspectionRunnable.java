package com.melratro.mofang.activity;

class InspectionRunnable implements Runnable {

    final CounterActivity activity;

    InspectionRunnable(final CounterActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        // Acts only if the activity is still in state 18 when this runs. Otherwise the post is
        // ignored.
        if (activity.state == 18) {
            activity.runOnUiThread(new InspectionUiRunnable(this));
        }
    }
}
