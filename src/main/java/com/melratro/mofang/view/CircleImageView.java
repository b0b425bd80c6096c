/*
 * Adds no behaviour of its own; only the two-argument constructor exists, the one used by layout
 * inflation.
 */
package com.melratro.mofang.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's round avatar view; the de.hdodenhof CircleImageView does the work.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
