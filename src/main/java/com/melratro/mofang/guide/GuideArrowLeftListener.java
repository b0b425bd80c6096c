/*
 * Click handler for the left arrow on the numbered guide pages: a tap shows a blue toast telling
 * the user to swipe right, and does not change pages.
 */
package com.melratro.mofang.guide;

import android.view.View;

import com.melratro.mofang.R;
import com.melratro.mofang.util.ToastUtil;

    class GuideArrowLeftListener implements View.OnClickListener {
        final GuideFragment fragment;
        GuideArrowLeftListener(GuideFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            ToastUtil.showCustomToast("请向右滑动", R.color.blue_bg);
        }
    }
