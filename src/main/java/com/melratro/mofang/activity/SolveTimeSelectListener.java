/*
 * Saves the solve just timed according to the button picked in the result dialog, using the mode
 * captured at construction.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;

import com.melratro.mofang.callback.BundleResultCallback;

class SolveTimeSelectListener implements BundleResultCallback {

    final CounterActivity activity;
    final int mode;

    SolveTimeSelectListener(final CounterActivity counterActivity, int mode) {
        activity = counterActivity;
        this.mode = mode;
    }

    @Override
    public void onBundleResult(int which, Bundle para) {
        switch (which) {
            // Only codes 38, 36 and 37 save a record; any other code saves nothing.
            case 38:
                //OK
                activity.saveRecord(activity.elapsedTime, mode);
                break;
            case 36:
                //+2
                activity.saveRecord(activity.elapsedTime + 200, mode);
                break;
            case 37:
                //DNF
                activity.saveRecord(0, mode);
                break;
        }
    }
}
