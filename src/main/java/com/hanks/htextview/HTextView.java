/*
 * Animates a single line of text from its previous value to a new one. animateText records the old
 * text, installs the new one, measures both per character, gets character matches from
 * CharDiffUtils and starts a 0-to-1 animator that writes progress and invalidates on each update.
 * While progress is below 1, onDraw paints every character itself from this shared state. At 1 the
 * normal TextView drawing takes over.
 */
package com.hanks.htextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.hanks.htextview.model.CharMatch;
import com.hanks.htextview.util.CharDiffUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line TextView whose animateText(CharSequence) morphs the old text into the new one: characters
 * found in both slide to their new places, the others fade out or in.
 */
public class HTextView extends TextView {
    /**
     * Animation length in milliseconds, as ValueAnimator.setDuration takes it.
     */
    private static final int DURATION = 600;
    private CharSequence oldText = "";
    private float[] oldWidths = new float[0];
    private float[] newWidths = new float[0];
    private List<CharMatch> matches = new ArrayList<CharMatch>();
    /**
     * 1 means idle, and onDraw then defers to TextView; only animateText lowers it.
     */
    private float progress = 1;

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        // getText must be read before setText replaces it.
        oldText = getText();
        setText(text);
        oldWidths = widths(oldText);
        newWidths = widths(text);
        matches = CharDiffUtils.matchCharacters(oldText, text);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // Set to 0 before start so a frame drawn before the first update already takes the
        // animated path.
        progress = 0;
        animator.start();
    }

    private float[] widths(CharSequence text) {
        float[] widths = new float[text.length()];
        // getTextWidths fills one width per char, so the array length matches text.length().
        getPaint().getTextWidths(text.toString(), widths);
        return widths;
    }

    private float startX(float[] widths) {
        float total = 0;
        for (float w : widths) {
            total += w;
        }
        // Only centred gravity is handled; any other horizontal gravity starts at the left
        // compound padding. Example: a view 300 wide with widths summing to 100 starts at 100.
        if ((getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
            return (getWidth() - total) / 2;
        }
        return getCompoundPaddingLeft();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress >= 1) {
            super.onDraw(canvas);
            return;
        }
        CharSequence newText = getText();
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        float y = getBaseline();
        float oldStart = startX(oldWidths);
        float newStart = startX(newWidths);
        for (int i = 0; i < oldText.length(); i++) {
            int target = CharDiffUtils.findTargetIndex(i, matches);
            float x;
            if (target < 0) {
                // A negative target takes the fading branch, with alpha going from 255 to 0; at
                // progress 0.25 that is (int) 191.25 = 191.
                paint.setAlpha((int) (255 * (1 - progress)));
                x = CharDiffUtils.interpolateOffset(0, i, 1, oldStart, newStart, oldWidths, newWidths);
            } else {
                paint.setAlpha(255);
                x = CharDiffUtils.interpolateOffset(target, i, 1 - progress, oldStart, newStart, oldWidths, newWidths);
            }
            canvas.drawText(String.valueOf(oldText.charAt(i)), x, y, paint);
        }
        // New characters with no match fade in with the opposite alpha, 63 at progress 0.25.
        paint.setAlpha((int) (255 * progress));
        for (int j = 0; j < newText.length(); j++) {
            if (!CharDiffUtils.isTargetIndexMatched(j, matches)) {
                float x = CharDiffUtils.interpolateOffset(j, 0, 0, oldStart, newStart, oldWidths, newWidths);
                canvas.drawText(String.valueOf(newText.charAt(j)), x, y, paint);
            }
        }
        // Leaves the TextView's own paint fully opaque for later draws.
        paint.setAlpha(255);
    }
}
