/*
 * Applies a choice from the scramble type selector. A which of -1 only refreshes the type label;
 * any other index becomes both ScrambleGenerator.currentMode and activity.typeIndex, the label is
 * refreshed, and then maybeCreatePuzzle runs.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;

import com.melratro.mofang.callback.BundleResultCallback;
import com.melratro.mofang.scramble.ScrambleGenerator;

class ScrambleSelectListener implements BundleResultCallback {

    final CounterActivity activity;

    ScrambleSelectListener(final CounterActivity counterActivity) {
        activity = counterActivity;
    }

    @Override
    public void onBundleResult(int which, Bundle para) {
        if (which == -1) {
            activity.updateTypeText();
        } else {
            // Both indices are set before updateTypeText and maybeCreatePuzzle run.
            ScrambleGenerator.currentMode = which;
            activity.typeIndex = which;
            activity.updateTypeText();

            activity.maybeCreatePuzzle();
        }
    }
}
