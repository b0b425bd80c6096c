/*
 * Recomputes the text size whenever the box or the text changes. fitText lays the text out at
 * smaller and smaller sizes until its wrapped height fits. Each pass restarts at maxSize, so
 * shorter text grows back.
 */
package com.melratro.mofang.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text, from the size it was given down to a floor, until the text
 * fits its box (long scrambles).
 */
public class SizeAdjustingTextView extends TextView {
    private final float maxSize;
    private final float minSize;

    public SizeAdjustingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxSize = getTextSize();
        // This is 8 sp in pixels; scaledDensity includes the user's font scale.
        minSize = 8 * getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    private void fitText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Nothing to fit before the first layout (the constructor sets the text before maxSize).
        if (width <= 0 || height <= 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        float size = maxSize;
        while (size > minSize) {
            paint.setTextSize(size);
            // A throwaway StaticLayout on a copied paint measures the wrapped height at this size
            // without touching the view's own paint.
            if (new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true).getHeight() <= height) {
                break;
            }
            // Steps are 1 px. With maxSize 26.5 and minSize 24, the sizes 26.5, 25.5 and 24.5 are
            // measured; then 23.5 ends the loop unmeasured and is clamped to 24.
            size -= 1;
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minSize));
        }
    }
}
