/*
 * Inflates the closing guide page and wires its three click targets: two arrows that only show
 * hint toasts, and the enter card that animates the page away and opens the main screen. The
 * background, card and root view are package-private so EnterClickListener can reach them.
 */
package com.melratro.mofang.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melratro.mofang.R;
import com.melratro.mofang.base.BaseFragment;

public class GuideEndFragment extends BaseFragment {

    RelativeLayout guideBackground;
    CardView enterCard;
    private ImageView arrowLeft, arrowRight;
    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept so EnterClickListener can later look up the logo and both text views in
        // it.
        rootView = inflater.inflate(R.layout.fragment_guide_end, container, false);

        arrowLeft = (ImageView) rootView.findViewById(R.id.arrow_left);
        arrowRight = (ImageView) rootView.findViewById(R.id.arrow_right);
        // Only the left arrow shows here; the right one is invisible, and an invisible view takes
        // no clicks, so its listener cannot fire while it stays hidden.
        arrowLeft.setVisibility(View.VISIBLE);
        arrowRight.setVisibility(View.INVISIBLE);
        arrowLeft.setOnClickListener(new EndArrowLeftListener(this));
        arrowRight.setOnClickListener(new EndArrowRightListener(this));

        guideBackground = (RelativeLayout) rootView.findViewById(R.id.guide_background);

        enterCard = (CardView) rootView.findViewById(R.id.fragment_end_enter_cardview);
        enterCard.setOnClickListener(new EnterClickListener(this));


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
