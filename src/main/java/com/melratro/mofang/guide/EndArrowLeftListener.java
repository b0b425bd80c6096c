/*
 * Click handler for the left arrow on the last guide page: a tap only shows a blue toast telling
 * the user to swipe right.
 */
package com.melratro.mofang.guide;

import android.view.View;

import com.melratro.mofang.R;
import com.melratro.mofang.util.ToastUtil;

    class EndArrowLeftListener implements View.OnClickListener {
        final GuideEndFragment fragment;
        EndArrowLeftListener(GuideEndFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            ToastUtil.showCustomToast("请向右滑动", R.color.blue_bg);
        }
    }
