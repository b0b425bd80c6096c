/*
 * Click handler for the right arrow on the last guide page: a tap only shows a blue toast telling
 * the user to swipe left.
 */
package com.melratro.mofang.guide;

import android.view.View;

import com.melratro.mofang.R;
import com.melratro.mofang.util.ToastUtil;

    class EndArrowRightListener implements View.OnClickListener {
        final GuideEndFragment fragment;
        EndArrowRightListener(GuideEndFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            ToastUtil.showCustomToast("请向左滑动", R.color.blue_bg);
        }
    }
