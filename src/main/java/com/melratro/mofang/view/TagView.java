/*
 * Builds a styled chip entirely in code; create is the only way in because the constructor is
 * private, and each call makes a new background drawable. Sizes are dp times density, truncated to
 * int, so at density 2 the padding is 12 px by 2 px, the corners 16 px and the right margin 8 px.
 */
package com.melratro.mofang.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melratro.mofang.R;

/**
 * A small rounded tag chip for a user's tag row.
 */
public class TagView extends TextView {

    private TagView(Context context) {
        super(context);
    }

    public static TagView create(Context context, String tag) {
        float density = context.getResources().getDisplayMetrics().density;
        TagView view = new TagView(context);
        view.setText(tag);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        view.setTextColor(Color.WHITE);
        view.setPadding((int) (6 * density), (int) density, (int) (6 * density), (int) density);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8 * density);
        background.setColor(context.getResources().getColor(R.color.blue_bg));
        view.setBackgroundDrawable(background);
        // These are LinearLayout params, so the 4 dp gap applies when the chip is added to a
        // LinearLayout row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = (int) (4 * density);
        view.setLayoutParams(params);
        return view;
    }
}
