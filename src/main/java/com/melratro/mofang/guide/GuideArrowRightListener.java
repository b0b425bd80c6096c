/*
 * Click handler for the right arrow on the numbered guide pages: a tap shows a blue toast telling
 * the user to swipe left, and does not change pages.
 */
package com.melratro.mofang.guide;

import android.view.View;

import com.melratro.mofang.R;
import com.melratro.mofang.util.ToastUtil;

    class GuideArrowRightListener implements View.OnClickListener {
        final GuideFragment fragment;
        GuideArrowRightListener(GuideFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            ToastUtil.showCustomToast("请向左滑动", R.color.blue_bg);
        }
    }
