/*
 * Delayed step of the enter click: it reaches the fragment's context through the listener and
 * opens the main screen, finishing that context, which must be an Activity.
 */
package com.melratro.mofang.guide;

import com.melratro.mofang.launcher.Navigator;

    class EnterDelayedRunnable implements Runnable {
        final EnterClickListener clickListener;
        EnterDelayedRunnable(EnterClickListener clickListener) {
            this.clickListener = clickListener;
        }
        @Override
        public void run() {
            Navigator.openMainAndFinish(clickListener.fragment.context);
        }
    }
