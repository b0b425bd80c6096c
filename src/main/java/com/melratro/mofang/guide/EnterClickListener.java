/*
 * Runs when the last guide page's enter card is tapped: it starts KeyboardUtils animations on the
 * card, the background, the logo and both text views, then schedules the move to the main screen.
 */
package com.melratro.mofang.guide;

import android.os.Handler;
import android.view.View;

import com.melratro.mofang.R;
import com.melratro.mofang.util.KeyboardUtils;

    class EnterClickListener implements View.OnClickListener {
        final GuideEndFragment fragment;
        EnterClickListener(GuideEndFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            KeyboardUtils.animateOut(fragment.enterCard, null);
            KeyboardUtils.animateOut(fragment.context, fragment.enterCard);
            KeyboardUtils.animateIn(fragment.enterCard, 500);
            KeyboardUtils.fadeOut(fragment.guideBackground);
            KeyboardUtils.animateIn(fragment.rootView.findViewById(R.id.guide_logo), 500);
            KeyboardUtils.animateIn(fragment.rootView.findViewById(R.id.guide_text_big), 500);
            KeyboardUtils.animateIn(fragment.rootView.findViewById(R.id.guide_text_small), 500);

            // The 500 ms delay equals the animateIn durations above; the no-argument Handler posts
            // to this thread's looper, the UI thread for a click.
            new Handler().postDelayed(new EnterDelayedRunnable(this), 500);
        }
    }
