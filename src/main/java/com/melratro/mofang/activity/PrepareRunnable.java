/*
 * First half of CounterActivity's switch to the armed state: it may run on any thread, checks
 * state, then uses runOnUiThread to reach enterArmedState through PrepareUiRunnable.
 */
package com.melratro.mofang.activity;

class PrepareRunnable implements Runnable {

    final CounterActivity activity;

    PrepareRunnable(final CounterActivity counterActivity) {
        activity = counterActivity;
    }

    @Override
    public void run() {
        // Acts only if the activity is still in STATE_READY when this runs. Otherwise the post is
        // ignored.
        if (activity.state == CounterActivity.STATE_READY) {
            activity.runOnUiThread(new PrepareUiRunnable(this));
        }
    }
}
