/*
 * Detects toolbar double taps: a click within 500 ms of the activity's lastClickTime calls
 * onToolbarDoubleClick, and a slower click only records its own time.
 */
package com.melratro.mofang.base;

import android.view.View;

class DoubleClickListener implements View.OnClickListener {
    final BaseActivity activity;
    DoubleClickListener(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        long delta = currentTime - activity.lastClickTime;
        // On a double tap lastClickTime is not updated, so clicks at 1000, 1300 and 1600 ms both
        // fire the callback, at 1300 and at 1600.
        if (delta > 500) {
            activity.lastClickTime = System.currentTimeMillis();
        } else {
            activity.onToolbarDoubleClick();
        }
    }
}
