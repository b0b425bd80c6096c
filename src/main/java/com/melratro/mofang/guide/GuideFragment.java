/*
 * Shows one numbered page of the guide. The page index comes from the constructor or, after
 * recreation, from the "index" argument. onCreateView looks up the views and then updateContent
 * fills them per index. For indexes 0 to 2 that sets the colour, arrows, screenshot and two text
 * lines. Both arrows only show swipe hints through their listeners, and onResume and onPause log
 * the index.
 */
package com.melratro.mofang.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melratro.mofang.R;
import com.melratro.mofang.base.BaseFragment;
import com.melratro.mofang.util.ImageLoader;
import com.melratro.mofang.util.Logger;

public class GuideFragment extends BaseFragment {

    private View rootView;
    private RelativeLayout guideBackground;
    private ImageView phoneImage;
    private TextView titleText, subtitleText;
    private ImageView arrowLeft, arrowRight;
    /**
     * Selects the page content; the no-argument constructor leaves it at 0, and onCreateView
     * overwrites it from the arguments when they exist.
     */
    private int pageIndex = 0;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. A
     * fragment built this way shows page 0, unless it is recreated with the arguments below.
     */
    public GuideFragment() {
    }

    public GuideFragment(int index) {
        pageIndex = index;
        // Kept in the arguments too, which the framework hands back to a recreated page.
        Bundle args = new Bundle();
        args.putInt("index", index);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_guide, container, false);
        // The argument wins over the field. This matters after recreation, when only the
        // no-argument constructor ran and the field would still read 0; a bundle without "index"
        // also yields 0.
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("index");
        }

        arrowLeft = (ImageView) rootView.findViewById(R.id.arrow_left);
        arrowRight = (ImageView) rootView.findViewById(R.id.arrow_right);
        guideBackground = (RelativeLayout) rootView.findViewById(R.id.guide_background);
        arrowLeft.setOnClickListener(new GuideArrowLeftListener(this));
        arrowRight.setOnClickListener(new GuideArrowRightListener(this));

        phoneImage = (ImageView) rootView.findViewById(R.id.image_phone);
        titleText = (TextView) rootView.findViewById(R.id.guide_text_big);
        subtitleText = (TextView) rootView.findViewById(R.id.guide_text_small);


        // This call must come after every lookup above, because updateContent dereferences those
        // views. An index outside 0 to 2 matches no case and leaves the layout's own background,
        // image and text.
        updateContent();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The index in the message tells apart the pages, which share this class, in the log.
        Logger.logError("onResume" + pageIndex);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.logError("onPause" + pageIndex);
    }

    /**
     * Page 0 is the only case that hides the left arrow; pages 1 and 2 show both arrows. Each case
     * also picks its own background colour, screenshot and pair of text lines. For example, index
     * 1 gives the red background, screen2 and the second title.
     */
    private void updateContent() {

        switch (pageIndex) {
            case 0:
                // Colours are read through the inherited context field, which must already be set
                // by the time onCreateView runs.
                guideBackground.setBackgroundColor(context.getResources().getColor(R.color.green_bg));
                arrowLeft.setVisibility(View.INVISIBLE);
                arrowRight.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(phoneImage, R.mipmap.screen1);
                titleText.setText("速度");
                subtitleText.setText("是我们追逐的信仰");

                break;
            case 1:
                guideBackground.setBackgroundColor(context.getResources().getColor(R.color.red_bg));
                arrowLeft.setVisibility(View.VISIBLE);
                arrowRight.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(phoneImage, R.mipmap.screen2);
                titleText.setText("交流");
                subtitleText.setText("使我们不再孤单");
                break;
            case 2:
                guideBackground.setBackgroundColor(context.getResources().getColor(R.color.orange_bg));
                arrowLeft.setVisibility(View.VISIBLE);
                arrowRight.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(phoneImage, R.mipmap.screen3);
                titleText.setText("分享");
                subtitleText.setText("让未来充满希望");
                break;

        }
    }

}
