package com.melratro.mofang.activity;

import android.os.Bundle;

import com.melratro.mofang.callback.BundleResultCallback;

class SolveTimeSelectListener implements BundleResultCallback {

    final CounterActivity activity;
    final int position;

    SolveTimeSelectListener(final CounterActivity a, int pos) {
        activity = a;
        position = pos;
    }

    @Override
    public void onBundleResult(int which, Bundle para) {
        // elapsedTime is in hundredths of a second, so +200 adds 2 seconds. DNF is stored as 0.
        // Other values save nothing.
        switch (which) {
            case 38:
                //OK
                activity.saveRecord(activity.elapsedTime, position);
                break;
            case 36:
                //+2
                activity.saveRecord(activity.elapsedTime + 200, position);
                break;
            case 37:
                //DNF
                activity.saveRecord(0, position);
                break;
        }
    }
}
